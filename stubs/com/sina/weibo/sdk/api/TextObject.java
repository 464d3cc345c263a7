package com.sina.weibo.sdk.api;

/**
 * Part of the Weibo 4.x stand-in (not served): the text of a Weibo share.
 */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
