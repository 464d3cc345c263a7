/*
 * Holds one wallet record with every value kept as a String, the amount included, so any sign test
 * needs the text parsed first.
 */
package com.garmeria.pianyiwan.model;

/**
 * A wallet record.
 */
public class AccountDetail {

    private String goodsname;
    private String remark;
    /**
     * Signed amount: above 0 income, otherwise spending.
     */
    private String coin;
    private String result;
    private String addtime;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * E.g. "12" counts as income, while "0" and "-5" both count as spending under the rule on
     * coin.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
