package com.garmeria.pianyiwan.model;

/**
 * Share content. The share endpoints put url, title, content and icon at the top level of
 * the answer, so the whole answer is parsed into this bean.
 */
public class ShareBean {

    private String url;
    private String title;
    private String content;
    private String icon;

    /**
     * Sent as "port" to the share-return endpoint after a Weibo share.
     */
    public static final String WB_PORT = "weibo";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
