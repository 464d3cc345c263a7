/*
 * Shows the user's own comments in a list loaded one page at a time. The page field drives
 * getData: pull-to-refresh resets it to 1 and replaces the adapter data, load-more raises it and
 * appends. A reply with fewer than 10 items turns off further loading, and any failure steps page
 * back so the next load-more asks for the same page again. onDestroy cancels pending requests
 * tagged with this activity.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.MyReMarkAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.MyremarkData;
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

public class MyRemarkActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    private MyReMarkAdapter adapter;
    /**
     * One-based page number sent to the server; shared by refresh, load-more and the callbacks
     * that undo it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);

        initView();
        DialogUIUtils.showTie(this);
        getData();

    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyRemarkActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // Hides the empty-state content until the first reply, so it does not flash while the
        // first page loads.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        right_text.setText("我的评论");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        adapter = new MyReMarkAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.getEmptyView().setVisibility(View.GONE);
        refreshview.setEnableNestedScroll(true);
        refreshview.setEnableLoadMore(true);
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
                // Raised before the request; the callbacks lower it again if the load fails.
                ++page;
                getData();
            }
        });
    }

    private void getData() {
        HttpUtils.getUserComment(page, this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // E.g. a failed load of page 3 sets page back to 2, so the next load-more requests
                // page 3 again.
                if (page > 1) {
                    --page;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshview.finishLoadMore();
                refreshview.finishRefresh();
                // From now on the empty view may show its content if the list has no items.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);

                Result<List<MyremarkData>> result = JsonUtil.fromJsonArray(response, MyremarkData.class);
                if (result.getErrcode() == 0) {
                    // E.g. 7 items means this was the last page and loading stops; exactly 10
                    // leaves load-more enabled.
                    if (result.getData().size() < 10) {
                        refreshview.setNoMoreData(true);
                    }
                    // Page 1 replaces the list, so a refresh drops the older pages; later pages
                    // are added to the end.
                    if (page == 1) {
                        adapter.setData(result.getData());
                    } else {
                        adapter.addData(result.getData());
                    }
                } else {
                    if (page > 1) {
                        --page;
                    }
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests whose tag is this activity before the views are
        // torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
