/*
 * Shows the server's notice list in a pull-to-refresh, load-more list. onCreate binds the views,
 * sets up the adapter and refresh listeners in initView, shows a loading dialog and requests the
 * first page. The page field is shared by the two listeners and the request callback. Refresh
 * resets it to 1 and load-more raises it before calling getData. The callback then replaces the
 * adapter's data for page 1 and appends for any later page.
 */
package com.garmeria.pianyiwan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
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
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 公告
 */
public class AfficheActivity extends BaseActivity {
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent with the next request. 1 means the result replaces the list and anything
     * higher means it is appended. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    private AfficheAdapter afficheAdapter;
    /**
     * Order matters: views must be bound before initView uses them, and the adapter must exist
     * before getData's callback writes into it. The loading dialog shown here is dismissed in both
     * callbacks.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        initView();
        DialogUIUtils.showTie(this);
        getData();
    }

    public static void openActivity(Context context){
        context.startActivity(new Intent(context, AfficheActivity.class));
    }

    private void initView() {
        barTitle.setText("公告");

        afficheAdapter=new AfficheAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(afficheAdapter);
        // Hides the empty-state block until the first response arrives, so the "no notices"
        // message does not flash during the initial load. onResponse makes it visible again.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView)recyclerView.getEmptyView().findViewById(R.id.no_tv)).setText("主人，暂时还没有公告呢~");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from the first page, so the response replaces the
                // list instead of appending.
                page=1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request. onError lowers it again, so a failed load-more does
                // not skip a page.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // The page field is read here when the request is built. The "1" argument is passed
        // through unchanged.
        HttpUtils.getNoticeList("1", page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped whichever gesture started the request, because the
                // callback cannot tell refresh from load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DialogUIUtils.dismssTie();
                // Rolls back a failed load-more. For example, page went from 2 to 3 and the
                // request failed, so it returns to 2 and the next load-more asks for 3 again. Page
                // 1 is never lowered.
                if(page>1){
                    page--;
                }
                DialogUIUtils.showToast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DialogUIUtils.dismssTie();
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result<List<NoticeData>> listResult = JsonUtil.fromJsonArray(response, NoticeData.class);
                // Only errcode 0 changes the list. Any other code stops the indicators and shows
                // no message.
                if(listResult.getErrcode()==0){
                    // A page with fewer than 10 items is taken as the last one. For example, 7
                    // items turns off further load-more through setNoMoreData.
                    if(listResult.getData().size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                    // Page 1 replaces the adapter contents and later pages are appended after the
                    // rows already shown.
                    if(page==1){
                        afficheAdapter.setData(listResult.getData());
                    }else{
                        afficheAdapter.addData(listResult.getData());
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
