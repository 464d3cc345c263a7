package com.garmeria.pianyiwan.model;

/**
 * The data of a gift take: the code given to the user.
 */
public class GiftCade {

    private String code;
    private String gift_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }
}
