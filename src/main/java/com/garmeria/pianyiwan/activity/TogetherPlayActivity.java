/*
 * Shows a paged list of QQ groups for playing together, optionally narrowed by "groupid" and
 * "gameid" extras. initView sets up the adapter and the refresh layout. Pull-to-refresh resets
 * page to 1, and load-more increments page, before each calls getData. getData replaces the
 * adapter data for page 1 and appends otherwise; a page with fewer than 10 items turns off further
 * loading. A failed load steps page back. Join buttons in the rows route through onClick and carry
 * their group as the view tag.
 */
package com.garmeria.pianyiwan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.garmeria.pianyiwan.adapter.TogethPlayAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.QQJoinBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class TogetherPlayActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;

    private TogethPlayAdapter adapter;
    /**
     * The page number starts at 1 and is shared by the refresh listener, the load-more listener
     * and the request callbacks.
     */
    int page = 1;
    /**
     * Both fields stay null when the activity is started through the no-argument openActivity.
     */
    private String groupid;
    private String gameid;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, TogetherPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        groupid = getIntent().getStringExtra("groupid");
        gameid = getIntent().getStringExtra("gameid");
        // initView must run before getData, because the callbacks use the adapter and the refresh
        // layout it sets up.
        initView();
        getData();
        // The loading dialog is closed in both callbacks.
        DialogUIUtils.showTie(TogetherPlayActivity.this);
    }

    private void getData() {

        HttpUtils.getGameTogetherDetail(page, this, groupid,gameid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DialogUIUtils.dismssTie();
                // This undoes the increment from onLoadMore, so the next load-more asks for the
                // same page again; for example, a failed page 3 sets page back to 2, and the next
                // load-more requests 3. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The empty view and its no_rl child, hidden in initView, are only revealed once a
                // response arrives, so the empty message does not show while loading.
                recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                DialogUIUtils.dismssTie();
                ArrayList<QQJoinBean.DataBean.QQBean> qqData = JsonUtil.getQQData(response);
                // A short page is treated as the last one; for example, 7 items stop load-more,
                // while exactly 10 leave it on.
                if (qqData.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
                // Page 1 replaces the list, so a refresh drops earlier pages; later pages are
                // appended.
                if (page == 1) {
                    adapter.setData(qqData);
                } else {
                    adapter.addData(qqData);
                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initView() {
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        barTitle.setText("集结号 一起玩");
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        adapter = new TogethPlayAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.getEmptyView().setVisibility(View.GONE);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page.
                page = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, and onError takes it back if the
                // request fails.
                page++;
                getData();
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_add:
                // The clicked view's tag must be a QQBean; any other tag makes this cast throw.
                QQJoinBean.DataBean.QQBean tag = (QQJoinBean.DataBean.QQBean) v.getTag();
                Utils.joinQQGroup(this, tag.getAndroid_key());
                break;
        }
    }

    /**
     * 检测该包名所对应的应用是否存在
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name gives false without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // With GET_UNINSTALLED_PACKAGES, apps that were uninstalled but kept their data also
            // count as found; an unknown name throws NameNotFoundException, which returns false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openActivity(Context context, String groupid) {
        Intent intent = new Intent(context, TogetherPlayActivity.class);
        intent.putExtra("groupid", groupid);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, long gameId, String groupid) {
        Intent intent = new Intent(context, TogetherPlayActivity.class);
        // The numeric id is stored as a string, e.g. 42 becomes "42", matching the string extra
        // that onCreate reads.
        intent.putExtra("gameid", String.valueOf(gameId));
        intent.putExtra("groupid", groupid);
        context.startActivity(intent);
    }

    @OnClick(2131689661)
    public void onViewClicked() {
        recyclerView.smoothScrollBy(0,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
