package com.garmeria.pianyiwan.model;

/**
 * An item of an achievement gift.
 */
public class AchieveGiftBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
