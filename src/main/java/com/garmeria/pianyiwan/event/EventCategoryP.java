/*
 * Holds three strings, publish, os and categoryid, which only the constructor sets. With getters
 * only and package-private fields, code in other packages can read them but not change them.
 */
package com.garmeria.pianyiwan.event;

public class EventCategoryP {
    String publish;
    String os;
    String categoryid;

    public EventCategoryP(String publish, String os, String categoryid) {
        this.os = os;
        this.publish = publish;
        this.categoryid = categoryid;
    }

    public String getPublish() {
        return publish;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getOs() {
        return os;
    }
}
