package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;

import com.garmeria.pianyiwan.adapter.DiscipleAdapter;
import com.garmeria.pianyiwan.adapter.GeneralizeOrderAdapter;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 我的推广订单: the paid orders of the users this user referred, with this user's share
 * (GeneralizeActivity rl_generalize_order). The list screen of 我的徒弟 over the orders; its
 * views are bound by MyDiscipleActivity's binding.
 */
public class MyGeneralizeOrderActivity extends MyDiscipleActivity {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyGeneralizeOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void request(int page, StringCallback callback) {
        HttpUtils.agentOrders(this, getToken(), page, callback);
    }

    @Override
    protected String title() {
        return "推广订单";
    }

    @Override
    protected String emptyText() {
        return "主人，还没有推广订单哟~";
    }

    @Override
    protected DiscipleAdapter newAdapter() {
        return new GeneralizeOrderAdapter(this);
    }
}
