/*
 * Holds one gift's id, name, description, code, start and end times and usage text, all strings
 * with plain getters and setters. No date or code checks happen here. Because start_time and
 * end_time are text, comparing them with the current time requires parsing them first.
 */
package com.garmeria.pianyiwan.model;

/**
 * A gift of a game.
 */
public class GiftListData {

    private String id;
    private String gift_name;
    private String description;
    /**
     * Empty until the user has taken the gift.
     */
    private String giftcode;
    private String start_time;
    private String end_time;
    /**
     * Usage text, kept exactly as given.
     */
    private String manual;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGiftcode() {
        return giftcode;
    }

    public void setGiftcode(String giftcode) {
        this.giftcode = giftcode;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }
}
