package com.garmeria.pianyiwan.model;

/**
 * One SVIP card purchase: a row of the VIP log list and the body of its detail page. All fields
 * are text shown as they come; paytype_name is the pay method's name.
 */
public class VipLogData {

    private String id;
    private String name;
    private String amount;
    private String paytype_name;
    private String bizno;
    private String expirate;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaytype_name() {
        return paytype_name;
    }

    public void setPaytype_name(String paytype_name) {
        this.paytype_name = paytype_name;
    }

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }

    public String getExpirate() {
        return expirate;
    }

    public void setExpirate(String expirate) {
        this.expirate = expirate;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
