package com.sina.weibo.sdk.api;

/**
 * Part of the Weibo 4.x stand-in (not served): the parts of a Weibo share.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
