/*
 * Shows a paged list of the user's items, fetched with the host activity's token, in a
 * SuperRecyclerView wrapped by a SmartRefreshLayout. Pull-to-refresh resets page to 1 and
 * load-more increments it, and both then call getData. Its callback replaces the adapter's data on
 * page 1 and appends it on later pages. The page counter is shared by the two listeners and the
 * callback: a failed request rolls it back, so the next load-more asks for the same page again.
 * onCreateView binds the views and stores the activity before initView and getData run, because
 * both use them.
 */
package com.garmeria.pianyiwan.fragment.mall;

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
import com.garmeria.pianyiwan.adapter.MyGameAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.MyGameListData;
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

public class FragmentGoodsFravorite extends BaseFragment {



    /**
     * Bound by ButterKnife in onCreateView and released by unbinder in onDestroyView.
     */
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;


    Unbinder unbinder;
    private BaseActivity activity;
    private MyGameAdapter adapter;
    /**
     * One-based number of the page last requested. It is changed before each request and stepped
     * back on an error above page 1.
     */
    private int page=1;

    public static FragmentGoodsFravorite newInstance() {
        FragmentGoodsFravorite fragment = new FragmentGoodsFravorite();
        Bundle args=new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_recyeler,container,false);
        unbinder= ButterKnife.bind(this,view);
        // The cast requires the host to be a BaseActivity; getData reads the token from it and
        // passes it to the request.
        activity=(BaseActivity)getActivity();
        initView();
        // The loading dialog shown here is dismissed in both onError and onResponse.
        DialogUIUtils.showTie(activity);
        getData();
        return view;
    }

    private void initView() {

        adapter=new MyGameAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The empty-state container stays hidden until a response arrives, so the empty message
        // cannot appear during the first load; onResponse makes it visible again.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        TextView emptyView=recyclerView.getEmptyView().findViewById(R.id.no_tv);
        emptyView.setText("主人，您还没有收藏商品呢~");
        //父容器嵌套滚动控制
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response replaces the list instead of
                // appending to it.
                page=1;
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request. onError undoes it: if page 3
                // fails, page drops back to 2, and the next load-more requests 3 again.
                page++;
                getData();
            }
        });
    }

    private void getData(){

        HttpUtils.getMyGameList(activity.getToken(), activity, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // Both indicators are finished whichever gesture started the request, so neither
                // keeps spinning.
                refreshview.finishRefresh();
                refreshview.finishLoadMore();
                // Page 1 is never decremented, which keeps page at 1 or above.
                if(page>1){
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();

                refreshview.finishRefresh();
                refreshview.finishLoadMore();
                recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                // The body is parsed as an array of MyGameListData; the Result carries the errcode
                // and the list.
                Result object=JsonUtil.fromJsonArray(response, MyGameListData.class);
                if(object.getErrcode()==0&&object.getData()!=null){
                    // A page shorter than 10 items is treated as the last one. A 7-item page
                    // disables further load-more, while a full 10-item page leaves it enabled.
                    if(((List)object.getData()).size()<10){
                        refreshview.setNoMoreData(true);
                    }
                    if(page==1){
                        adapter.setData((List)object.getData());
                    }else {
                        adapter.addData((List)object.getData());
                    }
                }else {
                    // A nonzero errcode or null data also ends paging, and the current list is
                    // kept.
                    refreshview.setNoMoreData(true);
                }

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may survive, so the ButterKnife bindings are released
        // here.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this fragment before it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
