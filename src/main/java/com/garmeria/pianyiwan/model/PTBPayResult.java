/*
 * Holds a bizno string and an is_paid int; is_paid reads 0 until set, and no value is checked.
 */
package com.garmeria.pianyiwan.model;

public class PTBPayResult {
    private String bizno;
    private int is_paid;

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }
}
