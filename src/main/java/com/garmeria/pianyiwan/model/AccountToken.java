/*
 * Plain data holder for a recharge form: tip and warning texts, an activity flag, a token string,
 * and a list of selectable amounts, each with its own tip, selection flags, received value,
 * discount text and two icon strings. Nothing here validates or computes. Every accessor reads or
 * writes its field directly, so callers must handle null strings and a null amounts list when the
 * source left them out.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

public class AccountToken {
    /**
     * tips : 请选择充值提交订单，再支付网站在国内运营
     * on_activity : 0
     * warn : 最低充值50元
     * token : <TOKEN>
     * amounts : [{"amount":"50","tip":"请选择充值提交订单，再支付网站在国内运营","choice":0},{"amount":"100","tip":"","choice":0},{"amount":"200","tip":"","choice":0},{"amount":"500","tip":"","choice":0},{"amount":"1000","tip":"","choice":0},{"amount":"2000","tip":"","choice":0},{"amount":"5000","tip":"","choice":0}]
     */

    private String tips;
    /**
     * Kept as an int, so an absent value reads as 0 rather than null; the sample above also shows
     * 0.
     */
    private int on_activity;
    private String warn;
    private String token;
    /**
     * Null when the source has no amounts key; getAmounts returns this same list instance, so
     * edits made through it change this object.
     */
    private List<AmountsBean> amounts;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getOn_activity() {
        return on_activity;
    }

    public void setOn_activity(int on_activity) {
        this.on_activity = on_activity;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<AmountsBean> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<AmountsBean> amounts) {
        this.amounts = amounts;
    }

    /**
     * One selectable amount; amount is held as text, so it must be parsed before arithmetic, e.g.
     * "50" becomes the number 50.
     */
    public static class AmountsBean {
        /**
         * amount : 50
         * tip : 请选择充值提交订单，再支付网站在国内运营
         * choice : 0
         */

        private String amount;
        private String tip;
        /**
         * choice and defaultChoice are separate flags that start false; either can be set without
         * the other.
         */
        private boolean choice;
        private boolean defaultChoice;

        /**
         * received is an int that defaults to 0, while discount stays a String that may be null.
         */
        private int received;
        private String discount;
        private String icon;
        private String icon_on;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }


        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public String getIcon_on() {
            return icon_on;
        }

        public void setIcon_on(String icon_on) {
            this.icon_on = icon_on;
        }

        public boolean isDefaultChoice() {
            return defaultChoice;
        }

        public void setDefaultChoice(boolean defaultChoice) {
            this.defaultChoice = defaultChoice;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
