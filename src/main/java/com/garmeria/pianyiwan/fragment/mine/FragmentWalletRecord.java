/*
 * Supplies the wallet tab's hooks to FragmentCoinRecord: its empty text, a page request through
 * HttpUtils.getAccountListData, and a row listener that opens the record's detail.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.garmeria.pianyiwan.activity.mine.AccountDetailActivity;
import com.garmeria.pianyiwan.model.CoinLogData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 钱包 tab of CoinDetailActivity: the paged wallet records (recharges and other balance changes).
 * A row opens AccountDetailActivity with the record's id.
 */
public class FragmentWalletRecord extends FragmentCoinRecord {

    public static FragmentWalletRecord newInstance() {
        FragmentWalletRecord fragment = new FragmentWalletRecord();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String emptyText() {
        return "主人，钱包记录是空的哟~";
    }

    @Override
    protected void load(int page, StringCallback callback) {
        // Here the page comes before the token, unlike getExpense; the fragment is the tag that
        // onDestroyView cancels.
        HttpUtils.getAccountListData(this, page, activity.getToken(), callback);
    }

    @Override
    protected View.OnClickListener rowClick() {
        // Assumes the adapter stored the row's CoinLogData as the view's tag.
        return v -> AccountDetailActivity.openActivity(activity, ((CoinLogData) v.getTag()).getId());
    }
}
