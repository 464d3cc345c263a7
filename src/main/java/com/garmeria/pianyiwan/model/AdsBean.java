package com.garmeria.pianyiwan.model;

import android.text.TextUtils;
import com.google.gson.Gson;

/**
 * An ad, banner or tile. to names the target kind and href the target (page, id or key).
 */
public class AdsBean {

    private String picurl;
    private String title;
    private String stitle;
    private String href;
    private String to;
    private String appid;
    private String playurl;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    /**
     * Parses the data object of the splash-ad answer; null when there is no ad.
     */
    public static AdsBean getAdsbean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AdsBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
