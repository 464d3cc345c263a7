/*
 * Holds the user home page data. The basic profile is in UserinfoBean, alongside balances and
 * counts, the VIP level in VipBean and the VIP card in ViplogBean. Types are mixed: coupon is an
 * int, while coin, score and the unread count in message are strings, so each needs its own
 * handling. viplog is null when the user has no VIP card, which tells card holders from the rest.
 * vip describes the level separately and is not tied to viplog here.
 */
package com.garmeria.pianyiwan.model;

/**
 * The data of the user home page (my tab).
 */
public class UserBean {

    private UserinfoBean userinfo;
    /**
     * The balance, kept as text like score.
     */
    private String coin;
    private String score;
    /**
     * The coupon count as an int, ready to use without parsing, unlike message.
     */
    private int coupon;
    /**
     * Unread message count as integer text.
     */
    private String message;
    private VipBean vip;
    /**
     * null when the user has no VIP card.
     */
    private ViplogBean viplog;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public ViplogBean getViplog() {
        return viplog;
    }

    public void setViplog(ViplogBean viplog) {
        this.viplog = viplog;
    }

    /**
     * The profile part: picture, username and mobile, all passed through unchanged.
     */
    public static class UserinfoBean {

        private String pic;
        private String username;
        private String mobile;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The VIP level, given as name, intro and medal. It is set independently of viplog.
     */
    public static class VipBean {

        private String name;
        private String intro;
        private String medal;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }
    }

    /**
     * Present only for a card holder. expirate holds the card's end as text.
     */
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
