/*
 * Holds one recharge record of the user as five strings. The accessors neither check nor convert
 * anything, so amount and addtime stay as text and any arithmetic or formatting falls to the code
 * that reads them. A field that was never set stays null.
 */
package com.garmeria.pianyiwan.model;

/**
 * A recharge record of the user in one game.
 */
public class MyGameExpense {

    private String id;
    private String goodsname;
    private String amount;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
