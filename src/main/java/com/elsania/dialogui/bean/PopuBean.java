package com.elsania.dialogui.bean;

/**
 * One row of a popup list (see TdataListener.initPupoData).
 */
public class PopuBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
