/*
 * Loads the user's coupons from the server page by page into a SuperRecyclerView inside a
 * SmartRefreshLayout. A pull to refresh resets page to 1, and a load-more raises it; both then
 * call getData. getData's callback replaces the adapter data on page 1 and appends it on later
 * pages. Requests are tagged with this fragment, so OkHttpUtils can cancel them when the view or
 * the fragment is destroyed.
 */
package com.garmeria.pianyiwan.fragment.game;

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
import com.garmeria.pianyiwan.adapter.CouponAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.MyCouponListData;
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

import java.util.List;

import okhttp3.Call;

public class FragmentCoupon extends BaseFragment {
    /**
     * 1-based page sent with the next request; shared by the refresh, load-more and error paths.
     */
    private int page = 1;
    private BaseActivity activity;
    private CouponAdapter adapter;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    Unbinder unbinder;

    public static FragmentCoupon newInstance() {
        FragmentCoupon fragment = new FragmentCoupon();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        // activity has to be set before getData runs, because the request reads its token.
        activity = (BaseActivity) getActivity();
        initView();
        // The loading dialog is shown once here; both getData callbacks dismiss it.
        DialogUIUtils.showTie(activity);
        getData();
        return view;
    }

    private void initView() {
        adapter = new CouponAdapter(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // The empty-state content stays hidden until the first response, when onResponse shows it.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView)recycler.getEmptyView().findViewById(R.id.no_tv)).setText("主人，优惠券是空的哟~");
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and is lowered again if it fails.
                page++;
                getData();
            }
        });
    }
    private void getData(){
        HttpUtils.getMyCouponList(this, activity.getToken(), page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // Rolls back the failed load-more so the next attempt asks for the same page, e.g.
                // a failed page 3 leaves page at 2; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Null data ends handling here, after the loading indicators have already been
                // stopped.
                Result<List<MyCouponListData>> result = JsonUtil.fromJsonArray(response, MyCouponListData.class);
                if (result.getData()==null){
                    return;
                }
                // A page with fewer than 10 coupons is taken as the last, so load-more is turned
                // off; e.g. 7 coupons on page 2 stops paging.
                if (result.getData().size()<10){
                    refreshview.setNoMoreData(true);
                }
                // A non-zero errcode leaves the list untouched and shows the server's errmsg
                // instead.
                if (result.getErrcode()==0) {
                    // Page 1 replaces the list, so a refresh drops any earlier pages; later pages
                    // are appended.
                    if (page == 1) {
                        adapter.setData(result.getData());
                    }else {
                        adapter.addData(result.getData());
                    }
                }else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getData passes this fragment as the tag, so this cancels its coupon requests before the
        // bound views are cleared.
        OkHttpUtils.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
