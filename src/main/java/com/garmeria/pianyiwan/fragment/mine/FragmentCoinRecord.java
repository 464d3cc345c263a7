/*
 * Drives a paged list of records for tabs that differ only in empty text, request and row click,
 * which subclasses supply through the three hooks. onCreateView binds the views, builds the
 * adapter and asks for page 1. Refresh resets page to 1 and load-more raises it, and both go
 * through getData. Each answer ends both the refresh and load-more animations. It then either
 * replaces or extends the adapter's rows, or undoes the page step and shows the server's errmsg.
 * onDestroyView cancels this fragment's requests and clears the bindings.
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
import com.garmeria.pianyiwan.adapter.CoinLogAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.CoinLogData;
import com.garmeria.pianyiwan.model.Result;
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

/**
 * A tab of CoinDetailActivity's records (wallet, spending, points): the server's records, 10 a
 * page; a row opens the record's detail where the tab has one.
 */
public abstract class FragmentCoinRecord extends BaseFragment {
    /**
     * Next page getData asks for; load-more raises it before the request and a failed later page
     * lowers it again, so the next load-more retries that page.
     */
    private int page = 1;
    /**
     * Subclasses read the token from it in load and open details with it.
     */
    protected BaseActivity activity;
    private CoinLogAdapter adapter;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    Unbinder unbinder;

    /** The text of the empty list. */
    protected abstract String emptyText();

    /** Asks the server for a page of the tab's records. */
    protected abstract void load(int page, StringCallback callback);

    /** Opens a row's record (the row's tag); null where the tab has no detail. */
    protected View.OnClickListener rowClick() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyeler, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before getData, since every subclass's load calls activity.getToken().
        activity = (BaseActivity) getActivity();
        initView();
        getData();
        return view;
    }

    private void initView() {
        // rowClick is read only here, once per view.
        adapter = new CoinLogAdapter(getActivity(), rowClick());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // no_rl stays hidden until the first answer, so the empty text does not show while loading.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText(emptyText());
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 replaces the rows; later pages append.
                page = 1;
                // A short or failed page switched load-more off; refresh turns it back on.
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
        load(page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Page 1 is never lowered; both animations are ended since either gesture may have
                // sent the request.
                if (page > 1) page--;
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
                recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                Result<List<CoinLogData>> result = JsonUtil.fromJsonArray(response, CoinLogData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // Fewer than 10 rows is the last page.
                    if (result.getData().size() < 10) {
                        // E.g. 23 records: pages 1 and 2 bring 10 each, and page 3 brings 3 and
                        // ends load-more. Exactly 20 records need an empty page 3 to end it.
                        refreshview.setNoMoreData(true);
                    }
                    if (page == 1) {
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                } else {
                    // Also covers a missing list with errcode 0; load-more stays off until a
                    // refresh.
                    if (page > 1) page--;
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
        // Runs after cancelTag, so requests are stopped before recycler and refreshview become
        // null.
        unbinder.unbind();
    }
}
