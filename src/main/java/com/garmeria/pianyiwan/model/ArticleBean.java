/*
 * Carries four text values of one article: id, type, title and time added. Each has a plain getter
 * and setter, and nothing is checked or converted, so an unset field reads back as null.
 */
package com.garmeria.pianyiwan.model;

/**
 * An article of a game (news, guide, event).
 */
public class ArticleBean {

    private String id;
    private String type;
    private String title;
    /**
     * Kept as text, so no date parsing happens here and any format that is set is returned
     * unchanged.
     */
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
