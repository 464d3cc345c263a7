/*
 * Holds one game's display values, links, release kind, discount and count fields, size, gift
 * count and two lists of AttrsBean labels. Each value passes through a plain accessor untouched.
 * Most fields are text, while size is a double and gift_count an int, and both read 0 when never
 * set. AttrsBean holds only a name, and the same type serves both attrs and gift_attrs.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * A game as the home cards and the category search give it.
 */
public class HomeCardGameData {

    private String id;
    private String name;
    private String pic;
    private String category;
    private String comment;
    /**
     * A single string; it is not split into separate tags here.
     */
    private String tags;
    private String videourl;
    private String appid;
    private String playurl;
    /**
     * "1" hardcore, "2" BT, "3" discount.
     */
    private String publish;
    /**
     * A ratio kept as text with no scaling applied, so it reads back exactly as it was set.
     */
    private String discountratio;
    /**
     * These flags are text, not booleans, so they must be compared as strings.
     */
    private String isshow_discount_ratio;
    private String isshow_sale_ratio;
    /**
     * Text: for example, "1200" must be parsed to 1200 before it can be summed or compared.
     */
    private String download_count;
    /**
     * Size in MB; 0 for games played in the browser.
     */
    private double size;
    /**
     * An int that defaults to 0, so a missing count and a game with no gifts look the same.
     */
    private int gift_count;
    /**
     * Both lists are stored by reference and stay null if never set.
     */
    private List<AttrsBean> attrs;
    private List<AttrsBean> gift_attrs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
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

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getDiscountratio() {
        return discountratio;
    }

    public void setDiscountratio(String discountratio) {
        this.discountratio = discountratio;
    }

    public String getIsshow_discount_ratio() {
        return isshow_discount_ratio;
    }

    public void setIsshow_discount_ratio(String isshow_discount_ratio) {
        this.isshow_discount_ratio = isshow_discount_ratio;
    }

    public String getIsshow_sale_ratio() {
        return isshow_sale_ratio;
    }

    public void setIsshow_sale_ratio(String isshow_sale_ratio) {
        this.isshow_sale_ratio = isshow_sale_ratio;
    }

    public String getDownload_count() {
        return download_count;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public List<AttrsBean> getGift_attrs() {
        return gift_attrs;
    }

    public void setGift_attrs(List<AttrsBean> gift_attrs) {
        this.gift_attrs = gift_attrs;
    }

    /**
     * Holds only a name; attrs and gift_attrs both use this same type.
     */
    public static class AttrsBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
