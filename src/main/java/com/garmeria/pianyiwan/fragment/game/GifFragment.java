/*
 * Shows a game's gift list in a RecyclerView, with an empty-state layout and a link to customer
 * service. onCreateView binds the views and sets up the adapter. The host then pushes data through
 * setData; a null data object or null gift list shows the empty layout instead. Tapping no_tv
 * opens the customer service web page.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.adapter.GiftAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.Result;

public class GifFragment extends BaseFragment {

    @BindView(R.id.recycler_gamegift)
    RecyclerView recyclerGamegift;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    private GiftAdapter giftAdapter;
    @BindView(R.id.no_tv)
    TextView noTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.git_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The host activity must be a BaseActivity for this cast to succeed.
        giftAdapter = new GiftAdapter((BaseActivity) getActivity());
        recyclerGamegift.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerGamegift.setAdapter(giftAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * If called before onCreateView, giftAdapter is still null so data is skipped, and a null
     * layoutEmpty throws inside the try, which swallows it. This method only ever makes the empty
     * layout visible and never hides it.
     */
    public void setData(Result<GameDetailBean> result) {
        try {
            if (result.getData() != null && result.getData().getGiftlist() != null) {
                if (giftAdapter != null) {
                    giftAdapter.setData(result.getData().getGiftlist());
                }
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.no_tv)
    public void onViewClicked() {
        // Opens the service-contact URL from Config with a fixed page title.
        HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT, "客服与帮助");
    }
}
