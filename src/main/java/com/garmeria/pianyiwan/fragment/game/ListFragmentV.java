/*
 * Pages through the game list from HttpUtils.getGameList. page is the only paging state, shared by
 * the refresh, load-more and response callbacks. Pull-to-refresh resets page to 1 and re-enables
 * load-more, while loading more increments page first and a failed request rolls that back. Page 1
 * replaces the adapter's data, later pages append, and a page of fewer than 10 games turns
 * load-more off. Callbacks return early once the views are unbound, since ButterKnife leaves the
 * fields null then.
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
import com.garmeria.pianyiwan.adapter.GameHomeAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * List page of CategoryFragment1 (page 1, beside CategoryFragmentV): every game, hottest first,
 * paged like CategoryFragment's list with the same defaults (all publish types, all os).
 */
public class ListFragmentV extends BaseFragment {
    private int page = 1;
    private BaseActivity activity;
    private GameHomeAdapter adapter;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    Unbinder unbinder;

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
        adapter = new GameHomeAdapter(activity);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // The empty view's no_rl stays hidden until the first reply arrives, so the no-games
        // notice doesn't show before any data has loaded.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText("主人，暂时没有游戏哟~");
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables loading more, which a short last page may have turned off.
                refreshview.setNoMoreData(false);
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the response callback sees which page it is
                // for.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // Every argument except page is the same on each request, so refresh and load-more differ
        // only in page.
        HttpUtils.getGameList(activity, 3, "0", "0", page, "hot", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The fields are null after onDestroyView unbinds, so a late callback stops here.
                if (refreshview == null) {
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshview == null || recycler == null) {
                    return;
                }
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // Shown from the first reply on, so an empty list now shows the notice.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // A page shorter than 10 games is the last one.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    }
                    // A refresh or the first load replaces the rows. For example, after two
                    // load-mores page is 3, and its games are appended.
                    if (page == 1) {
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
