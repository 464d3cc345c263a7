/*
 * Lists goods for one id in a two-column grid with pull-to-refresh and load-more. newInstance
 * stores the id in the arguments, and onCreate reads it back. The first load does not start in
 * onCreateView: setUserVisibleHint schedules it 100 ms after the fragment becomes visible. It
 * keeps doing so on each visibility until a response is handled while the views are still bound.
 * Refresh and load-more adjust the shared page counter and call getData, whose callback replaces
 * the grid on page 1 and appends on later pages. The pending load and the requests tagged with
 * this fragment are cancelled in onDestroy.
 */
package com.garmeria.pianyiwan.fragment.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.NewGoodsAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GoodsBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.widget.ClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class GoodListFragment extends BaseFragment {


    /**
     * Despite its name, this key holds the id string passed to newInstance.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays null when there are no arguments; the scheduled load then does nothing.
     */
    private String id;


    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private NewGoodsAdapter adapter;
    /**
     * One-based page number shared by the listeners and the request callback.
     */
    int page=1;
    /**
     * Becomes true only once onResponse runs with the views bound. Until then, every visible hint
     * schedules another load.
     */
    private boolean isFirstLoad=false;
    /**
     * Bound to the looper of the thread that constructs the fragment, and the delayed loads run
     * there.
     */
    private Handler handler=new Handler();
    private Runnable loadRunnable;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public GoodListFragment() {
    }

    public static GoodListFragment newInstance(String id) {
        GoodListFragment fragment = new GoodListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_COUNT, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           id = getArguments().getString(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        unbinder= ButterKnife.bind(this,view);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this fires twice before the first runnable runs, both stay queued. onDestroy's
        // removeCallbacksAndMessages(null) removes every pending one, not only the one held in
        // loadRunnable.
        if(isVisibleToUser&&!isFirstLoad){
            loadRunnable=new Runnable() {
                @Override
                public void run() {
                    if(id!=null){
                        DialogUIUtils.showTie(getActivity());
                        getData();
                    }
                }
            };
            // The load is deferred by 100 ms instead of running during the visibility change
            // itself.
            handler.postDelayed(loadRunnable,100);

        }
    }

    private void initView() {
        ClassicsFooter footer=new ClassicsFooter(getActivity());
        footer.setTextSizeTitle(12);
        // Text the footer shows once no more data is flagged.
        footer.setREFRESH_FOOTER_NOTHING("还没有商品上架，看看别的吧~");
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableNestedScroll(true);//父容器嵌套滚动控制
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response replaces the grid.
                page=1;
                getData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request, and onError steps it back when
                // page is above 1.
                page++;
                getData();
            }
        });

        // The empty-state container stays hidden until the first response, which makes it visible.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new NewGoodsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // Inside these callbacks, id means the int request id, which shadows the id field.
        HttpUtils.getGoodsList(this, id, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                if(page>1){
                    page--;
                }
                // An error can arrive after onDestroyView has unbound the views, so refreshLayout
                // is checked first. Passing false marks both finishes as failed.
                if(refreshLayout!=null){
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if(recyclerView==null||refreshLayout==null){
                    return;
                }
                // Once set, later visible hints stop scheduling loads.
                isFirstLoad=true;
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                List data = (List) JsonUtil.fromJsonArray(response,GoodsBean.class).getData();
                // Only pages after the first can end paging. A page-2 response with 6 items sets
                // no more data, while page 1 with 6 items or any page with 10 clears it, so a
                // refresh enables load-more again.
                if(page!=1&&data.size()<10){
                    refreshLayout.setNoMoreData(true);
                }else {
                    refreshLayout.setNoMoreData(false);
                }
                // Page 1 replaces the adapter's data; later pages are appended.
                if(page==1){
                    adapter.setData(data);
                }else {
                    adapter.addData(data);
                }
            }

        });

    }



    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings. Callbacks that run afterwards see null views and
        // return early.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops any load still waiting in the handler so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
