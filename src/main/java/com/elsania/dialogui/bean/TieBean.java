package com.elsania.dialogui.bean;

/**
 * One row of a sheet dialog (DialogUIUtils.showSheet).
 */
public class TieBean {
    private String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
