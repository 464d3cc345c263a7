/*
 * Shows the purchase list in a pull-to-refresh recycler. onCreate binds the views, configures the
 * list and its empty view, sends the first request and shows a loading dialog. Each pull calls
 * getData again. A response ends the refresh, reveals the empty-state panel and, on success,
 * passes the list to the adapter. An error only ends the refresh and the dialog.
 */
package com.garmeria.pianyiwan.activity.vip;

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
import com.garmeria.pianyiwan.adapter.VipLogAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.VipLogData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 开通记录: the user's SVIP card purchases, one request (the endpoint takes no page). A row opens
 * VipLogDetailActivity.
 */
public class VipLogListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    /**
     * Created in initView, before the first request is sent, so a response always finds it set.
     */
    private VipLogAdapter adapter;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, VipLogListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        initView();
        getData();
        DialogUIUtils.showTie(this);
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("开通记录");
        // Only pull-down refresh is enabled; there is no further page to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipLogAdapter(this);
        recyclerView.setAdapter(adapter);
        // The empty view's panel is hidden until the first response, so the placeholder text does
        // not show while loading.
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.no_tv)).setText("主人，还没有开通记录哟~");
    }

    private void getData() {
        HttpUtils.getVipLogList(this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // finishRefresh runs on both outcomes so the pull header leaves its refreshing
                // state.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshLayout.finishRefresh();
                recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Revealed on each response, so an empty result can show the no-records text.
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result<List<VipLogData>> result = JsonUtil.fromJsonArray(response, VipLogData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    // The whole response list goes to the adapter on each load, including after a
                    // pull.
                    adapter.setData(result.getData());
                } else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before teardown, so a late callback does not
        // touch the unbound views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
