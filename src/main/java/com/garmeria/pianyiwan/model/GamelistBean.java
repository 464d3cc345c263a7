/*
 * Describes one game, parsed from JSON and storable through LitePal because it extends
 * DataSupport. Two identifiers are kept apart: the JSON key id goes into gameid, and the JSON key
 * sqliteid goes into id, which leaves the field named id for the database row key. Most values
 * stay Strings as received, including ratios, counts and flags, with ints for publish and score
 * and longs for the two ids. Accessors are plain, except getProgress, which never returns null.
 */
package com.garmeria.pianyiwan.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GamelistBean extends DataSupport {

    /**
     * Flag values such as isshow_discount_ratio are Strings, so callers compare text rather than
     * read a boolean.
     */
    private String isshow_discount_ratio;
    /**
     * Package names for both platforms are stored side by side; nothing here picks one.
     */
    private String android_package_name;
    private String ios_package_name;

    private String isshow_score_ratio;
    private String pic;
    private String isshow_sale_ratio;
    /**
     * publish is an int and defaults to 0 when the key is absent.
     */
    private int publish;
    private String downloadurl;
    private String categoryid;
    private String name;
    private String comment;
    private String rebate;
    private String scoreratio;
    private String download_count;
    private String spelling;
    private String gift_count;

    /**
     * Gson maps the JSON key id here, keeping the server's game id out of the field that LitePal
     * uses as its row key.
     */
    @SerializedName("id")
    private long gameid;
    private String recommend_pic;
    private String welfare;
    private String coupon_count;
    private String activity_count;
    private String comments_count;
    private String discountratio;
    /**
     * Gson fills this from the JSON key sqliteid; for LitePal a field named id is the table's
     * primary key, so the server's game id is held in gameid instead.
     */
    @SerializedName("sqliteid")
    private long id;
    private String category;
    private String saleratio;
    /**
     * score is an int while scoreratio and saleratio are Strings, so only score can be compared
     * without parsing.
     */
    private int score;
    private String opentime;
    private String tags;
    private String videourl;
    private String introduce;
    /**
     * gamepic and both attribute lists are null when absent; gift_attrs and attrs share the
     * AttrsBean type.
     */
    private List<String> gamepic;
    private List<AttrsBean> gift_attrs;
    private List<AttrsBean> attrs;

    /**
     * Held as a String rather than a number, so any percentage math needs parsing first.
     */
    private String progress;

    private String area_name;
    private String area_time;
    /**
     * isdowning starts false for each new instance and is changed in this class only through
     * setIsdowning.
     */
    private boolean isdowning;
    /**
     * size : 145.3MB
     */

    private String size;

    private String playurl;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    /**
     * appid is declared below its accessors; the placement has no effect, since field order
     * matters neither to Java nor to Gson.
     */
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    private String appid;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getScoreratio() {
        return scoreratio;
    }

    public void setScoreratio(String scoreratio) {
        this.scoreratio = scoreratio;
    }

    public String getIsshow_score_ratio() {
        return isshow_score_ratio;
    }

    public void setIsshow_score_ratio(String isshow_score_ratio) {
        this.isshow_score_ratio = isshow_score_ratio;
    }

    public String getDownload_count() {
        return download_count;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public String getSaleratio() {
        return saleratio;
    }

    public void setSaleratio(String saleratio) {
        this.saleratio = saleratio;
    }

    public String getIsshow_sale_ratio() {
        return isshow_sale_ratio;
    }

    public void setIsshow_sale_ratio(String isshow_sale_ratio) {
        this.isshow_sale_ratio = isshow_sale_ratio;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<String> getGamepic() {
        return gamepic;
    }

    public void setGamepic(List<String> gamepic) {
        this.gamepic = gamepic;
    }

    /**
     * Substitutes an empty String for null so callers can show or compare progress without a null
     * check; setProgress still stores null as given.
     */
    public String getProgress() {
        return progress == null ? "" : progress;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_time() {
        return area_time;
    }

    public void setArea_time(String area_time) {
        this.area_time = area_time;
    }

    public boolean isdowning() {
        return isdowning;
    }

    public void setIsdowning(boolean isdowning) {
        this.isdowning = isdowning;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the value taken from the JSON key id, which differs from getId's sqliteid-based
     * value.
     */
    public long getGameid() {
        return gameid;
    }

    public void setGameid(long gameid) {
        this.gameid = gameid;
    }

    public String getGift_count() {
        return gift_count;
    }

    public void setGift_count(String gift_count) {
        this.gift_count = gift_count;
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

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }


    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getActivity_count() {
        return activity_count;
    }

    public void setActivity_count(String activity_count) {
        this.activity_count = activity_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public List<AttrsBean> getGift_attrs() {
        return gift_attrs;
    }

    public void setGift_attrs(List<AttrsBean> gift_attrs) {
        this.gift_attrs = gift_attrs;
    }

    /**
     * Returns the value from the JSON key sqliteid or the LitePal row key; for a game parsed but
     * never stored, it stays 0 unless the JSON had sqliteid.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    /**
     * Accepts null; the getter hides it by returning an empty String.
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getAndroid_package_name() {
        return android_package_name;
    }

    public void setAndroid_package_name(String android_package_name) {
        this.android_package_name = android_package_name;
    }

    public String getIos_package_name() {
        return ios_package_name;
    }

    public void setIos_package_name(String ios_package_name) {
        this.ios_package_name = ios_package_name;
    }


    /**
     * Attribute entry holding id, name and color as Strings; like the outer class, it extends
     * DataSupport for LitePal storage.
     */
    public class AttrsBean extends DataSupport {
        /**
         * id : 58
         * name : 已返利0元
         */

        private String id;
        private String name;
        /**
         * color is not in the sample above and stays null when the JSON leaves it out.
         */
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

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
    }
}
