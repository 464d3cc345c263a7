/*
 * Holds the VIP card list answer: the cards for sale and a token that comes with them. The list
 * getter hands back the held list itself, so a screen that marks a card by setCheck changes the
 * cards inside this object.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the VIP card list and the order token for buying one.
 */
public class VipListData {

    /**
     * Handed back to callers as-is; this class neither reads nor checks it.
     */
    private String token;
    /**
     * Stays null until setVipCardList runs, so test it before iterating.
     */
    private List<VipCardListBean> vipCardList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<VipCardListBean> getVipCardList() {
        return vipCardList;
    }

    public void setVipCardList(List<VipCardListBean> vipCardList) {
        this.vipCardList = vipCardList;
    }

    /**
     * One card for sale. Its price is text, so any sum or comparison needs parsing first.
     */
    public static class VipCardListBean {

        private String id;
        private String name;
        private String price;
        private String intro;
        /**
         * Selection on screen; not sent by the server.
         */
        private boolean check;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
