/*
 * Supplies the spending tab's three hooks to FragmentCoinRecord: its empty text, a page request
 * through HttpUtils.getExpense with the activity's token, and a row listener.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.garmeria.pianyiwan.activity.mine.ExpenseDetailActivity;
import com.garmeria.pianyiwan.model.CoinLogData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 消费 tab of CoinDetailActivity: the paged spending records. A row opens ExpenseDetailActivity
 * with the record's id.
 */
public class FragmentExpenseRecord extends FragmentCoinRecord {

    public static FragmentExpenseRecord newInstance() {
        FragmentExpenseRecord fragment = new FragmentExpenseRecord();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String emptyText() {
        return "主人，消费记录是空的哟~";
    }

    @Override
    protected void load(int page, StringCallback callback) {
        // Passing the fragment as tag lets onDestroyView cancel the request.
        HttpUtils.getExpense(this, activity.getToken(), page, callback);
    }

    @Override
    protected View.OnClickListener rowClick() {
        // The row's tag must hold a CoinLogData, or the cast fails on click.
        return v -> ExpenseDetailActivity.openActivity(activity, ((CoinLogData) v.getTag()).getId());
    }
}
