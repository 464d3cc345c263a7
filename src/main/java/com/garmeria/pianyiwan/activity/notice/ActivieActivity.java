/*
 * Lists activity notices in a SmartRefreshLayout. Pull-to-refresh resets page to 1, and load-more
 * increments it; both then call getData. getData replaces the adapter's rows on page 1 and appends
 * them on later pages. A page with fewer than 10 rows, or none, turns off further loading. A
 * failed request or an error reply steps page back, so the next load-more retries the same page.
 * Row taps come back through onNoticeClickListener, which sends "notice" targets to the activity
 * page and leaves every other target to BaseActivity.
 */
package com.garmeria.pianyiwan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.AfficheAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.NoticeData;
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

/**
 * 活动: the notices of type ACTIVE_TYPE, paged from 1 (fewer than 10 is the last page). A row
 * whose target is "notice" opens that activity's page with its comments (CommentActivityActivity).
 */
public class ActivieActivity extends BaseActivity {
    /**
     * Notice type of activities; the notice screen (AfficheActivity) asks for type "1".
     */
    private static final String ACTIVE_TYPE = "2";

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    /**
     * The 1-based page of the latest request. Load-more raises it before asking, and the failure
     * paths lower it again.
     */
    private int page = 1;
    private AfficheAdapter adapter;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, ActivieActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activie);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("活动");
        // AfficheAdapter is handed this activity, and its row taps come back through
        // onNoticeClickListener.
        adapter = new AfficheAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // Clears the no-more flag that an earlier short page set, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request so getData asks for the next page. For example,
                // after pages 1 and 2 are loaded, a load-more asks for page 3.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        HttpUtils.getNoticeList(ACTIVE_TYPE, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The same callback serves both refresh and load-more, so both indicators are
                // finished.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment. A failed page 3 sets page back to 2, so the next load-more
                // asks for 3 again. Page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Result<List<NoticeData>> result = JsonUtil.fromJsonArray(response, NoticeData.class);
                if (result.getErrcode() != 0) {
                    if (page > 1) page--;
                    DialogUIUtils.showToast(result.getErrmsg());
                    return;
                }
                List<NoticeData> list = result.getData();
                // The end is inferred from size. 10 rows keeps loading on, while 7 rows or a null
                // list turns it off. A last page of exactly 10 therefore costs one more request,
                // which comes back short and turns loading off.
                if (list == null || list.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
                // Page 1 replaces the rows and decides the empty view. A null list on page 1 keeps
                // the old rows but still shows the empty layout.
                if (page == 1) {
                    if (list != null) {
                        adapter.setData(list);
                    }
                    layoutEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (list != null) {
                    adapter.addData(list);
                }
            }
        });
    }

    /**
     * AfficheAdapter hands its row taps here. As for home cards, "notice" opens that activity's
     * page (toval = notice id); other targets route as notices do.
     */
    @Override
    public void onNoticeClickListener(Context context, NoticeData data) {
        // The constant comes first in equals, so a null target falls through to the base routing
        // instead of throwing.
        if ("notice".equals(data.getTo())) {
            CommentActivityActivity.oponActivity(context, data.getToval());
        } else {
            super.onNoticeClickListener(context, data);
        }
    }

    /**
     * Only the back button is bound to a click here; list rows are handled through the adapter.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // getNoticeList tags its requests with its URL.
        OkHttpUtils.getInstance().cancelTag(Config.NOTICE_INDEX);
        super.onDestroy();
    }
}
