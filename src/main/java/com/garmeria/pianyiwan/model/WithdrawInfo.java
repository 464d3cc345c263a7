/*
 * Describes one withdrawal for a detail view: fee, bankname, bankno, statusName, addtime and
 * bizno, all kept as text. It implements Serializable, so it can be passed in an Intent or Bundle
 * as a single extra.
 */
package com.garmeria.pianyiwan.model;

import java.io.Serializable;

/**
 * A withdrawal.
 */
public class WithdrawInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * changing a field makes copies serialized before the change fail to deserialize.
     */
    private String fee;
    private String bankname;
    private String bankno;
    private String statusName;
    private String addtime;
    private String bizno;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }
}
