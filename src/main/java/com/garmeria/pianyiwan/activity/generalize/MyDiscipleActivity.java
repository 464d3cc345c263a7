/*
 * Shows a paged list. onCreate binds the layout, sets up the list and asks for page 1 behind a
 * loading dialog. Each answer hides the dialog, reveals the empty view, parses the rows and
 * appends them to the adapter. Only load-more fetches further pages: it steps the shared page
 * counter first, and a failed request steps it back. request, title, emptyText and newAdapter are
 * the points a subclass replaces to show another list through the same paging.
 */
package com.garmeria.pianyiwan.activity.generalize;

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
import com.garmeria.pianyiwan.adapter.DiscipleAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GeneralizeListData;
import com.garmeria.pianyiwan.model.Result;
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

/**
 * 我的徒弟: the users who joined through this user's referral (GeneralizeActivity rl_disciple).
 * Loaded page by page through load-more, as ExchangeLogActivity does. MyGeneralizeOrderActivity
 * is the same list over another request, title, empty text and rows.
 */
public class MyDiscipleActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    private DiscipleAdapter adapter;
    /**
     * The next page to ask for, counted from 1. Load-more raises it before the request, and a
     * failure lowers it again, but never below 1.
     */
    private int page = 1;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyDiscipleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        initView();
        getData();
        // The request answers through its callback, so the dialog shown here stays up until
        // onResponse or onError dismisses it.
        DialogUIUtils.showTie(this);
    }

    private void getData() {
        request(page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from load-more: if page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishLoadMore();
                DialogUIUtils.dismssTie();
                // The empty view is hidden in initView and shown only once an answer came.
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                ((TextView) recyclerView.getEmptyView().findViewById(R.id.no_tv)).setText(emptyText());
                Result<List<GeneralizeListData>> rows = JsonUtil.fromJsonArray(response, GeneralizeListData.class);
                // A page shorter than ten is the last one.
                if (rows.getData().size() < 10) {
                    // For example, a page of 7 rows marks the list as having no more data, while a
                    // full page of 10 leaves load-more on.
                    refreshLayout.setNoMoreData(true);
                }
                // Rows are appended; nothing here clears the adapter, so each page adds to the
                // ones already shown.
                adapter.addData(rows.getData());
            }
        });
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText(title());
        // Pull-to-refresh is off: page 1 comes only from onCreate, and later pages come only from
        // load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built through newAdapter so a subclass can put its own row type in the
        // same list.
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
    }

    /** Asks for one page of the list. */
    protected void request(int page, StringCallback callback) {
        // The session token and page number go to HttpUtils.agentMembers, which answers through
        // the given callback.
        HttpUtils.agentMembers(this, getToken(), page, callback);
    }

    protected String title() {
        return "我的徒弟";
    }

    protected String emptyText() {
        return "主人，还没有徒弟哟~";
    }

    protected DiscipleAdapter newAdapter() {
        return new DiscipleAdapter(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics sees when this screen starts and
        // stops being shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
