/*
 * Holds a status code, an image, alert text and a list of CouponsBean entries, each of which has a
 * value and a count as text. Setters store what they get. Because status is an int, it reads 0
 * when it is never set, which is the same value the field's own rule treats as not taken.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The new-user coupon pack.
 */
public class CouponData {

    /**
     * 0 while the pack is not taken yet.
     */
    private int status;
    private String image;
    private String alert;
    private List<CouponsBean> coupons;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Both value and count are text, so a total needs both parsed: a value of "5" with a count of
     * "2" gives 10.
     */
    public static class CouponsBean {

        private String value;
        private String count;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
