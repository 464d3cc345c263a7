/*
 * Shows one category's game list, page by page, inside a pull-to-refresh list. The category id
 * arrives through the argument bundle. The first search runs 100 ms after the fragment first
 * becomes visible. Pull-down and pull-up gestures then reset or advance the page field before
 * calling search again. The callback from search replaces the adapter's rows on page 1, appends
 * them on later pages, and rolls page back when a request fails. Views are bound in onCreateView
 * and unbound in onDestroyView, which is why the callbacks return early when refreshLayout is
 * null.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.CategoryActivity;
import com.garmeria.pianyiwan.adapter.SeekGameAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.AtrrSearchData;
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

import okhttp3.Call;

public class CategoryListFragment extends BaseFragment {
    /**
     * Bundle key for the category id; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_CATEGORY_ID = "category_id";

    /**
     * 分类id
     */
    private String id;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    /**
     * Current page, starting at 1; page 1 makes the response replace the list, any higher page
     * appends to it.
     */
    int page = 1;
    Unbinder unbinder;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    /**
     * Host activity, cast in onCreateView, so hosting this fragment in any other activity throws
     * ClassCastException; seektabsetData writes its id field.
     */
    private CategoryActivity activity;

    private SeekGameAdapter seekGameAdapter;

    /**
     * Set true only once the delayed task actually starts a search, and reset in onDestroyView so
     * a recreated view loads again.
     */
    private boolean isFirstLoad = false;

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, so the
     * posted task runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;


    /**
     * Builds the fragment with the category id stored in its arguments.
     */
    public static CategoryListFragment newInstance(String id) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments id stays null, and the delayed first load then does nothing.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyeler, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (CategoryActivity) getActivity();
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
        // Every visible hint before the first load succeeds posts a new task; once isFirstLoad is
        // true, later visible hints do nothing.
        if (isVisibleToUser && !isFirstLoad) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // When id is null, isFirstLoad stays false, so the next visible hint tries
                    // again.
                    if (id != null) {
                        //开始执行任务
                        DialogUIUtils.showTie(getActivity());
                        search(id);
                        isFirstLoad = true;
                    }
                }
            };
            handler.postDelayed(runnable, 100);
        }
    }

    private void initView() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the rows instead of appending
                // them.
                page = 1;
                search(id);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request, and onError undoes this if the request
                // fails.
                page++;
                search(id);
            }
        });


        // Hides the no_rl child of the list's empty view.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        seekGameAdapter = new SeekGameAdapter(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(seekGameAdapter);
    }

    /**
     * Copies the search id into the activity, but only when one of the properties has the same id;
     * an empty property list leaves the activity untouched.
     */
    private void seektabsetData(AtrrSearchData dataBeen) {
        if (!dataBeen.getProperties().isEmpty()) {
            for (int i = 0; i < dataBeen.getProperties().size(); i++) {
                if (dataBeen.getSearch().getId().equals(dataBeen.getProperties().get(i).getId())) {
                    activity.id = dataBeen.getProperties().get(i).getId();
                }
            }
        }
    }

    /**
     * Stores the id so that later refresh and load-more gestures reuse it.
     */
    public void search(String id) {
        this.id = id;
        HttpUtils.search(activity, page, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // Decrementing only above 1 keeps page at least 1; for example, a failed load of
                // page 3 returns page to 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                // Both states are finished because the same callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                Result<AtrrSearchData> atrrSearchData = JsonUtil.fromJsonObject(response, AtrrSearchData.class);

                if (atrrSearchData.getErrcode() == 0) {

                    // A null list, or fewer than 10 rows (for example 7), is treated as the last
                    // page and turns off further load-more.
                    if (atrrSearchData.getData().getGamelist() == null || (atrrSearchData.getData().getGamelist().size() < 10)) {
                        refreshLayout.setNoMoreData(true);
                    }
                    // Only a first-page response also updates the activity's id through
                    // seektabsetData.
                    if (page == 1) {
                        seektabsetData(atrrSearchData.getData());
                        seekGameAdapter.setData(atrrSearchData.getData().getGamelist());
                    } else {
                        seekGameAdapter.addData(atrrSearchData.getData().getGamelist());
                    }
                } else {
                    // A nonzero errcode shows the server's message and leaves page and the list
                    // unchanged.
                    DialogUIUtils.showToast(atrrSearchData.getErrmsg());
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Resetting isFirstLoad and page means a recreated view starts again from page 1 on its
        // next visible hint.
        unbinder.unbind();
        isFirstLoad = false;
        page = 1;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels any OkHttpUtils requests whose tag is this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
