/*
 * Runs the teen-mode game list: onCreate binds the views, sets up the list and pull-to-refresh,
 * then loads page 1 and shows a dialog that either network callback dismisses. Pull-to-refresh and
 * load-more both change the shared page counter and then call getData. Its callbacks use that
 * counter to decide whether to replace the list or append to it, and to step it back when a
 * request fails. The close button hands control to SetqsnPWActivity. onDestroy cancels requests
 * tagged with this activity.
 */
package com.garmeria.pianyiwan.teenager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameListTeenAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Home screen of teen mode, in place of MainActivity: the paged game list (GameListTeenAdapter,
 * rows open TeenDetailActivity) and the way out of teen mode, which asks for the teen-mode
 * password on SetqsnPWActivity. BaseActivity gives it the double back press to exit.
 */
public class TeenListActivity extends BaseActivity {

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.btn_close_teen)
    TextView btnCloseTeen;

    /**
     * Holds every page loaded so far; page 1 replaces its rows and later pages are appended.
     */
    private GameListTeenAdapter adapter;
    /**
     * Number of the next page to request. It starts at 1, goes back to 1 on refresh, is raised by
     * load-more and is stepped back when a load-more request fails.
     */
    private int page = 1;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, TeenListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_list);
        ButterKnife.bind(this);
        initView();
        getData();
        DialogUIUtils.showTie(this);
    }

    private void initView() {
        // Shows the right-hand title text and sets it to the teen-mode label.
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("青少年模式");
        adapter = new GameListTeenAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The empty view's no_rl is hidden until the first response arrives, so the empty message
        // does not flash while the first page is still loading.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recycler.getEmptyView().findViewById(R.id.no_tv)).setText("暂时没有游戏哟~");
        refreshview.setEnableNestedScroll(true);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 and clearing the no-more-data flag makes load-more work
                // again after a previous page was marked as the last one.
                page = 1;
                refreshview.setNoMoreData(false);
                getData();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onError undoes this, so the next
                // load-more asks for the same page again.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // Both callbacks end the refresh and load-more animations, whichever one was running, and
        // dismiss the dialog opened in onCreate.
        HttpUtils.getGameListhome(this, 3, page, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On page 1 nothing is rolled back; for example, a failed load of page 3 sets page
                // back to 2, so the next load-more asks for 3 again.
                if (page > 1) page--;
                DialogUIUtils.dismssTie();
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // From the first response on, an empty adapter shows the no_rl part of the empty
                // view.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result<List<GamelistBean>> result = JsonUtil.fromJsonArray(response, GamelistBean.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // A page shorter than 10 games is the last one.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    }
                    // Page 1 comes from onCreate or a refresh, so it replaces the old rows; any
                    // other page is added to them.
                    if (page == 1) {
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                } else {
                    // On a server error or a missing data list, load-more is turned off and the
                    // server's message is shown.
                    refreshview.setNoMoreData(true);
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    /**
     * Leaving teen mode needs the password set when it was turned on.
     */
    @OnClick(R.id.btn_close_teen)
    public void onViewClicked() {
        // The true flag is passed to SetqsnPWActivity for this exit path.
        SetqsnPWActivity.openActivity(this, true);
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity, so that their callbacks stop
        // after the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page's resume and pause to Umeng analytics, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
