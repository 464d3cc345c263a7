package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的推广订单: the recharges of referred users that earn this user a share
 * (GeneralizeActivity rl_generalize_order).
 * HttpUtils has no request for this list (the referral screens are reached from nothing in the
 * app), so the page shows its title and the empty state.
 */
public class MyGeneralizeOrderActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    SuperRecyclerView recyclerView;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyGeneralizeOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("推广订单");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No rows will come, so the empty view is shown at once.
        recyclerView.getEmptyView().setVisibility(View.VISIBLE);
        recyclerView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
        ((TextView) recyclerView.getEmptyView().findViewById(R.id.no_tv)).setText("主人，还没有推广订单哟~");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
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
