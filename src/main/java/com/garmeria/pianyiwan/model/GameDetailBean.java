/*
 * Holds a game detail response: a GamelistBean for the game itself, counts, group and coupon info,
 * lists of articles, service contact entries, quotas, servers, gifts and a GuessGameData list
 * named gamelist, plus a user list. All accessors read or write fields directly with no defaults,
 * so any absent key leaves a String, bean or list null and an int zero. Counts come in two forms:
 * commentcount is an int, while servercount, giftcount, couponamount and couponcount are Strings
 * that need parsing before arithmetic.
 */
package com.garmeria.pianyiwan.model;

import java.util.ArrayList;
import java.util.List;

public class GameDetailBean {

    /**
     * Counts are kept as text; e.g. "12" must go through Integer.parseInt, which throws
     * NumberFormatException for null or empty input.
     */
    private String servercount;
    private String giftcount;
    private String couponamount;
    private String couponcount;
    /**
     * Reuses GamelistBean, so its gameid and id mapping rules apply to this nested object as well.
     */
    private GamelistBean gameinfo;
    private String activity_info;
    private String extra_info;
    private GroupinfoBean groupinfo;
    private CouponinfoBean couponinfo;

    /**
     * commentcount and is_favorite are ints: a missing key reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    private int commentcount;
    private int is_favorite;
    private List<ArticleBean> articlelist;
    /**
     * service_qqs is a list while service_qq below is a single String; both are stored, and
     * neither is derived from the other.
     */
    private List<GameQQData> service_qqs;
    private List<QuotasBean> quotas;


    /**
     * serverlist, giftlist and gamelist are null, not empty, when absent; check before iterating
     * or calling size().
     */
    private List<ServerData> serverlist;
    private List<GiftListData> giftlist;
    private List<GuessGameData> gamelist;


    private String service_qq;
    /**
     * Declared as ArrayList rather than List, so setUserlist accepts only ArrayList instances.
     */
    private ArrayList<String> userlist;

    public String getCouponamount() {
        return couponamount;
    }

    public void setCouponamount(String couponamount) {
        this.couponamount = couponamount;
    }

    public String getCouponcount() {
        return couponcount;
    }

    public void setCouponcount(String couponcount) {
        this.couponcount = couponcount;
    }

    public String getServercount() {
        return servercount;
    }

    public void setServercount(String servercount) {
        this.servercount = servercount;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(String giftcount) {
        this.giftcount = giftcount;
    }


    public ArrayList<String> getUserlist() {
        return userlist;
    }

    public void setUserlist(ArrayList<String> userlist) {
        this.userlist = userlist;
    }

    public List<ServerData> getServerlist() {
        return serverlist;
    }

    public void setServerlist(List<ServerData> serverlist) {
        this.serverlist = serverlist;
    }

    public List<GiftListData> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<GiftListData> giftlist) {
        this.giftlist = giftlist;
    }

    public List<GuessGameData> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GuessGameData> gamelist) {
        this.gamelist = gamelist;
    }

    public List<ArticleBean> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<ArticleBean> articlelist) {
        this.articlelist = articlelist;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getService_qq() {
        return service_qq;
    }

    public void setService_qq(String service_qq) {
        this.service_qq = service_qq;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public List<GameQQData> getService_qqs() {
        return service_qqs;
    }

    public void setService_qqs(List<GameQQData> service_qqs) {
        this.service_qqs = service_qqs;
    }

    public GamelistBean getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(GamelistBean gameinfo) {
        this.gameinfo = gameinfo;
    }

    public GroupinfoBean getGroupinfo() {
        return groupinfo;
    }

    public void setGroupinfo(GroupinfoBean groupinfo) {
        this.groupinfo = groupinfo;
    }

    /**
     * Null when the response has no coupon info; callers should check before reading id, name or
     * count.
     */
    public CouponinfoBean getCouponinfo() {
        return couponinfo;
    }

    public void setCouponinfo(CouponinfoBean couponinfo) {
        this.couponinfo = couponinfo;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<QuotasBean> getQuotas() {
        return quotas;
    }

    public void setQuotas(List<QuotasBean> quotas) {
        this.quotas = quotas;
    }

    /**
     * Nested group record in which every field, including id and total, is a String, so totals
     * need parsing before use.
     */
    public static class GroupinfoBean {

        private String added;
        private String qq_group_number;
        /**
         * Separate keys for iOS and Android are both stored; this class does not choose between
         * them.
         */
        private String ios_key;
        private String android_key;
        private String id;
        private String qq_group_name;
        private String total;

        public String getAdded() {
            return added;
        }

        public void setAdded(String added) {
            this.added = added;
        }

        public String getQq_group_number() {
            return qq_group_number;
        }

        public void setQq_group_number(String qq_group_number) {
            this.qq_group_number = qq_group_number;
        }

        public String getIos_key() {
            return ios_key;
        }

        public void setIos_key(String ios_key) {
            this.ios_key = ios_key;
        }

        public String getAndroid_key() {
            return android_key;
        }

        public void setAndroid_key(String android_key) {
            this.android_key = android_key;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQq_group_name() {
            return qq_group_name;
        }

        public void setQq_group_name(String qq_group_name) {
            this.qq_group_name = qq_group_name;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Coupon summary with id, name and count as Strings; a count such as "9" in the sample must be
     * parsed before comparing with numbers.
     */
    public static class CouponinfoBean {
        /**
         * id : 27
         * name : 十连抽福利
         * count : 9
         */

        private String id;
        private String name;
        private String count;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
