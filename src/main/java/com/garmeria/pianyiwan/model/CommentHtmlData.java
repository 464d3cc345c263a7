/*
 * Holds the header values of one page as text: id, picture, title, time, type name, comment count
 * and the address of its body. Nothing is parsed or checked, so comments_count can be shown as it
 * is but must be parsed before any counting.
 */
package com.garmeria.pianyiwan.model;

/**
 * The data of a notice page.
 */
public class CommentHtmlData {

    private String id;
    private String pic;
    private String title;
    private String addtime;
    private String type_name;
    /**
     * Text, not an int: for example, "7" must be parsed to 7 before a new comment can bring it to
     * 8.
     */
    private String comments_count;
    /**
     * URL of the page body.
     */
    private String toval;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getToval() {
        return toval;
    }

    public void setToval(String toval) {
        this.toval = toval;
    }
}
