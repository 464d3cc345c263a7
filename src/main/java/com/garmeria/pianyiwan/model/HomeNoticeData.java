package com.garmeria.pianyiwan.model;

/**
 * The notice a home card points to.
 */
public class HomeNoticeData {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
