/*
 * Carries the VIP home answer: one nested ViplogBean whose expirate is kept as the server sends
 * it, as text. Nothing here parses it or checks it as a date.
 */
package com.garmeria.pianyiwan.model;

/**
 * The data of the VIP home.
 */
public class VipData {

    private ViplogBean viplog;

    public ViplogBean getViplog() {
        return viplog;
    }

    public void setViplog(ViplogBean viplog) {
        this.viplog = viplog;
    }

    public static class ViplogBean {

        private String expirate;

        public String getExpirate() {
            return expirate;
        }

        public void setExpirate(String expirate) {
            this.expirate = expirate;
        }
    }
}
