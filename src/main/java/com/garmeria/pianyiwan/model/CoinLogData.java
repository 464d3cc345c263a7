package com.garmeria.pianyiwan.model;

/**
 * One row of the record tabs of CoinDetailActivity (wallet, expense and points logs). Same keys as
 * AccountDetail plus the id that opens the detail page. coin is signed numeric text: above 0 is
 * income, 0 or below is an expense.
 */
public class CoinLogData {

    private String id;
    private String goodsname;
    private String remark;
    private String coin;
    private String result;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
