/*
 * Shows the user's withdrawal log as a list that only grows, through pull-up load-more, because
 * pull-down refresh is switched off. onCreate binds the views and sets up the refresh layout and
 * adapter in initView. It then requests page 1 with a loading dialog shown. Each load-more raises
 * the page counter and calls getData again. getData's callbacks end the layout's loading state and
 * hide the dialog. They then either append the parsed rows or undo the page increase on failure.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.ExchangeLogAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.WithdrawLogsData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class ExchangeLogActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    private ExchangeLogAdapter adapter;
    /**
     * Page numbers start at 1 and go up by one per load-more, back down when that load fails. Rows
     * are always appended, never replaced.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        initView();
        getData();
        // The request is already started at this point, and its callbacks call dismssTie to hide
        // this dialog.
        DialogUIUtils.showTie(this);
    }

    private void getData() {
        HttpUtils.withdrawLogs(this, getToken(), page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls are made because one callback serves the first load and later
                // load-mores alike. Passing false marks the attempt as failed.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                DialogUIUtils.dismssTie();
                // Undoes the increase from onLoadMore so the same page is asked for again. For
                // example, a failed load of page 3 sets page back to 2, and the next pull-up asks
                // for 3 again. Page 1 is never lowered, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                DialogUIUtils.dismssTie();
                recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                // The empty view was hidden in initView and is only enabled here, after a real
                // answer. So the "empty" message cannot show while the first request is still
                // pending.
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                ((TextView)recyclerView.getEmptyView().findViewById(R.id.no_tv)).setText("主人，提现记录是空的哟~");
                Result<List<WithdrawLogsData>> withdrawLogs = JsonUtil.fromJsonArray(response, WithdrawLogsData.class);
                // A short page, such as 7 rows, is taken as the last one, and setNoMoreData stops
                // further load-more requests.
                if (withdrawLogs.getData().size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
                // Rows are appended after the existing ones, so the order of the pages is the
                // order of the list.
                adapter.addData(withdrawLogs.getData());
            }
        });
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("提现记录");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onError lowers it again if the
                // request fails.
                page++;
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeLogAdapter(this);
        recyclerView.setAdapter(adapter);
        // Hidden until the first response, which turns it back on.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ExchangeLogActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking needs onResume and onPause to be called in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
