/*
 * Holds a bank name and a bank number as text, each set and read through a plain setter and getter
 * with no checks, so either field stays null until it is set.
 */
package com.garmeria.pianyiwan.model;

import java.io.Serializable;

/**
 * The account withdrawals go to.
 */
public class AgentBank implements Serializable {

    private String bankname;
    private String bankno;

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
}
