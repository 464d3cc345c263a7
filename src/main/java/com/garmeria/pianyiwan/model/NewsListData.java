/*
 * Holds one message of the user as four strings. type marks a system notice only by the exact text
 * "1", and the accessors pass title, href and addtime through unchanged.
 */
package com.garmeria.pianyiwan.model;

/**
 * A message of the user.
 */
public class NewsListData {

    /**
     * "1" for a system notice.
     */
    private String type;
    private String title;
    private String href;
    private String addtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
