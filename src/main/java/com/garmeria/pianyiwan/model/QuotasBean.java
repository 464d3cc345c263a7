/*
 * Holds one per-game achievement and, nested in giftdetail, the gift it grants. Two flags of
 * different types decide its state: isachieved is an int compared with 1, while isget is a string
 * compared with "1". An achievement that is reached but whose gift has not been taken therefore
 * has isachieved 1 and isget anything other than "1".
 */
package com.garmeria.pianyiwan.model;

/**
 * A per-game achievement and the gift it gives.
 */
public class QuotasBean {

    private String id;
    private String gameid;
    private String name;
    /**
     * 1 when reached.
     */
    private int isachieved;
    /**
     * "1" when the gift has been taken.
     */
    private String isget;
    /**
     * Only the gift's name is kept. This field is null until set.
     */
    private GiftdetailBean giftdetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsachieved() {
        return isachieved;
    }

    public void setIsachieved(int isachieved) {
        this.isachieved = isachieved;
    }

    public String getIsget() {
        return isget;
    }

    public void setIsget(String isget) {
        this.isget = isget;
    }

    public GiftdetailBean getGiftdetail() {
        return giftdetail;
    }

    public void setGiftdetail(GiftdetailBean giftdetail) {
        this.giftdetail = giftdetail;
    }

    public static class GiftdetailBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
