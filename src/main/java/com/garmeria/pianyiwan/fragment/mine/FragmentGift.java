/*
 * Shows the user's taken gifts as a paged list, with its own page counter and a list that gathers
 * every page fetched so far. onCreateView binds the views, builds GiftAdapter and asks for page 1.
 * Refresh resets page to 1 and load-more raises it, both going through getData and
 * HttpUtils.getMyGiftListData with the activity's token. Each answer ends both animations. A good
 * answer stores or extends the gathered list and hands it to the adapter, while an error code
 * closes load-more and shows the server's errmsg. onDestroyView cancels this fragment's requests
 * and clears the bindings.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GiftAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GiftListData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 游戏礼包 tab of PrizeActivity: the paged gifts the user has taken. Rows come from GiftAdapter;
 * a taken gift carries its code, so its button shows "查看" and opens the code dialog.
 */
public class FragmentGift extends BaseFragment {
    /**
     * Next page to request; load-more raises it first and a network error on a later page lowers
     * it back.
     */
    private int page = 1;
    /**
     * Set in onCreateView before getData, which reads the token from it.
     */
    private BaseActivity activity;
    private GiftAdapter adapter;
    /**
     * GiftAdapter has only setData and keeps the list it is given, so pages are gathered here.
     */
    private List<GiftListData> data = new ArrayList<>();
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    Unbinder unbinder;

    /**
     * Arguments stay empty; the tab takes no parameters.
     */
    public static FragmentGift newInstance() {
        FragmentGift fragment = new FragmentGift();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyeler, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();
        getData();
        return view;
    }

    private void initView() {
        adapter = new GiftAdapter(activity);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // no_rl stays hidden until the first answer, so the empty text does not show while loading.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText("主人，礼包是空的哟~");
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Turns load-more back on after a short page closed it.
                refreshview.setNoMoreData(false);
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        HttpUtils.getMyGiftListData(this, activity.getToken(), page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Page 1 stays 1, so a failed first load is simply asked again on refresh.
                if (page > 1) {
                    page--;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // Unhidden by any answer, even one with an error code; a network error leaves it
                // hidden.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                // Once an answer arrives, the inner list no longer shows the overscroll effect.
                recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                Result<List<GiftListData>> result = JsonUtil.fromJsonArray(response, GiftListData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // Fewer than 10 rows is the last page.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    }
                    if (page == 1) {
                        // The parsed list itself becomes the gathered list, dropping all older
                        // pages; later pages are added to it.
                        data = result.getData();
                    } else {
                        data.addAll(result.getData());
                    }
                    // The whole gathered list is handed over each time; e.g. pages of 10 and 4
                    // give the adapter 14 rows.
                    adapter.setData(data);
                } else {
                    // A missing list with errcode 0 lands here too; load-more stays off until a
                    // refresh.
                    refreshview.setNoMoreData(true);
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are tagged with this fragment; cancel them before the views go.
        OkHttpUtils.getInstance().cancelTag(this);
        // After cancelTag, so requests stop before the bound fields are cleared.
        unbinder.unbind();
    }
}
