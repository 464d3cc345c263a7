/*
 * One row of the withdrawal record list: fee, bank name, status text and time, all held as text.
 * Unlike WithdrawInfo it carries an id but no bankno or bizno, and it is not Serializable.
 */
package com.garmeria.pianyiwan.model;

/**
 * A row of the withdrawal records.
 */
public class WithdrawLogsData {

    /**
     * The row's identifier, held as text.
     */
    private String id;
    private String fee;
    private String bankname;
    private String statusName;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
