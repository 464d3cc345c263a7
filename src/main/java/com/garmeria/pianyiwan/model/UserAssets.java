/*
 * Holds five String balance fields with plain accessors. Because it implements Serializable and
 * every field is a String, whole instances can go through Java object serialization.
 */
package com.garmeria.pianyiwan.model;

import java.io.Serializable;

public class UserAssets implements Serializable {
    /**
     * Amounts are text, so sums or comparisons need parsing first. Nothing keeps an available
     * value at or below its matching total.
     */
    private String availablemoney;
    private String availablecoin;
    private String totalcoin;
    private String availablescore;
    private String totalscore;

    public String getAvailablemoney() {
        return availablemoney;
    }

    public void setAvailablemoney(String availablemoney) {
        this.availablemoney = availablemoney;
    }

    public String getAvailablecoin() {
        return availablecoin;
    }

    public void setAvailablecoin(String availablecoin) {
        this.availablecoin = availablecoin;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }

    public String getAvailablescore() {
        return availablescore;
    }

    public void setAvailablescore(String availablescore) {
        this.availablescore = availablescore;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }
}
