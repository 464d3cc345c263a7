package com.garmeria.pianyiwan.fragment.mine;

import android.os.Bundle;

import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 积分 tab of CoinDetailActivity: the paged points records (what earned or spent points, and
 * how many).
 */
public class FragmentTBRecord extends FragmentCoinRecord {

    public static FragmentTBRecord newInstance() {
        FragmentTBRecord fragment = new FragmentTBRecord();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String emptyText() {
        return "主人，积分记录是空的哟~";
    }

    @Override
    protected void load(int page, StringCallback callback) {
        HttpUtils.getScoreLogs(this, activity.getToken(), page, callback);
    }
}
