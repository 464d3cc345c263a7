/*
 * Shows a game's notice articles in a vertical list and, in some cases, a VIP promotion panel.
 * onCreateView binds the layout views, sets up the list and the empty-state text, then asks the
 * server for the user's VIP data unless the TeenMode preference is on. The panel layoutVip is made
 * visible for logged-out users, or when the returned VIP record has no expiry; otherwise it keeps
 * the visibility the layout gives it. The host supplies articles later through setData, which
 * needs the views bound by onCreateView.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.adapter.GameNoticeAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.VipData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AtcFragment extends BaseFragment {

    @BindView(R.id.recycler_notice)
    RecyclerView recyclerNotice;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.no_tv)
    TextView no_tv;
    @BindView(R.id.layout_vip)
    FrameLayout layoutVip;

    private BaseActivity activity;
    private GameNoticeAdapter noticeAdapter;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dea_opens_fragment, null);
        // Binding fills the @BindView fields; the returned Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();
        // With TeenMode stored as true no request is made, so this fragment never shows layoutVip.
        if (!Prefs.getBoolean("TeenMode", false)) {
            getData();
        }
        return view;
    }

    private void getData() {
        // isLogin and getToken come from the host activity; a logged-out user skips the request
        // and sees the VIP panel at once.
        if (activity.isLogin()) {
            HttpUtils.getVipData(activity.getToken(), activity,
                    new StringCallback() {
                        // Network or server errors are ignored, leaving the panel in its layout
                        // state.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The reply can arrive after onDestroyView has unbound the views,
                            // leaving layoutVip null; returning here avoids touching a released
                            // view.
                            if (layoutVip == null) {
                                return;
                            }
                            Result<VipData> vipData = JsonUtil.fromJsonObject(response, VipData.class);
                            initData(vipData);
                        }
                    });
        } else {
            layoutVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the panel when the VIP data has no viplog or its expiration string is null or empty; a
     * record with an expiry leaves the panel unchanged. getData() on the result must not be null.
     */
    private void initData(Result<VipData> vipData) {

        if (vipData.getData().getViplog() == null
                || TextUtils.isEmpty(vipData.getData().getViplog().getExpirate())) {
            layoutVip.setVisibility(View.VISIBLE);
        }

    }


    private void initView() {
        noticeAdapter = new GameNoticeAdapter(getActivity());
        recyclerNotice.setAdapter(noticeAdapter);
        recyclerNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        no_tv.setText("暂时没有开服，请联系客服咨询");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Called by the host with game details; only a null article list shows the empty layout, while
     * an empty list goes to the adapter and layoutEmpty is left as it is.
     */
    public void setData(Result<GameDetailBean> gameDetail) {
        if (gameDetail.getData().getArticlelist() != null) {
            noticeAdapter.setData(gameDetail.getData().getArticlelist());
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.no_btn, R.id.btn_svip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_btn: {
                HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT, "客服与帮助");
                break;
            }
            case R.id.btn_svip: {
                // The VIP introduction screen is opened through loginGoOn, inherited from
                // BaseFragment, which is handed the action to run.
                loginGoOn(getActivity(), new Action() {
                    @Override
                    public void call() {
                        VipIntrActivity.openActivity(getActivity());
                    }
                });
                break;
            }
        }
    }

}
