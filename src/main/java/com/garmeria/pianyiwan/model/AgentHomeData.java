/*
 * Holds an agent's summary figures as plain String fields, each with a getter and a setter:
 * available, drawn and total money, total coin, total orders, total members and members for the
 * month. Because every value is a String, callers must parse any figure they need as a number.
 */
package com.garmeria.pianyiwan.model;

/**
 * Only the default constructor exists, so each field is null until its setter runs or a mapper
 * fills it.
 */
public class AgentHomeData {
    private String avaliable_money;
    private String total_coin;
    private String draw_money;
    private String total_money;
    private String total_order;
    private String total_member;
    private String month_member;

    public String getAvaliable_money() {
        return avaliable_money;
    }

    public void setAvaliable_money(String avaliable_money) {
        this.avaliable_money = avaliable_money;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public String getDraw_money() {
        return draw_money;
    }

    public void setDraw_money(String draw_money) {
        this.draw_money = draw_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_order() {
        return total_order;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }

    public String getTotal_member() {
        return total_member;
    }

    public void setTotal_member(String total_member) {
        this.total_member = total_member;
    }

    public String getMonth_member() {
        return month_member;
    }

    public void setMonth_member(String month_member) {
        this.month_member = month_member;
    }
}
