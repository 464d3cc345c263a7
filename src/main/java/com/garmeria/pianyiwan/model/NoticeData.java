/*
 * Holds one notice as six strings with plain accessors. to and toval work as a pair: the first
 * names the kind of target the notice leads to and the second names the target itself. Code that
 * opens a notice must therefore read both.
 */
package com.garmeria.pianyiwan.model;

/**
 * A notice. to names the target kind and toval the target, as in AdsBean.
 */
public class NoticeData {

    private String title;
    private String message;
    private String type_name;
    private String addtime;
    /**
     * Read together with toval. Neither field is checked here, so either may be null.
     */
    private String to;
    private String toval;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToval() {
        return toval;
    }

    public void setToval(String toval) {
        this.toval = toval;
    }
}
