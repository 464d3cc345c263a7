/*
 * Bundles five parts: lists of AdsBean, CategoryBean, GamelistBean and LogsBean entries, and one
 * GroupBean. Only LogsBean and GroupBean are declared here; the other types come from the same
 * package without an import. Each part is stored as set, and any of them may be null.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of a game channel header: banner ads, categories, recently played games, recent
 * logins and the channel's QQ group.
 */
public class GameAds {

    private List<AdsBean> ads;
    /**
     * This is the Parcelable top-level CategoryBean, not MallHomeBean's nested type of the same
     * name, so these entries can be written to a Parcel.
     */
    private List<CategoryBean> category;
    private List<GamelistBean> games;
    private List<LogsBean> logs;
    private GroupBean group;

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<GamelistBean> getGames() {
        return games;
    }

    public void setGames(List<GamelistBean> games) {
        this.games = games;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    /**
     * One log row with time, user name and game name, all text and none of them parsed.
     */
    public static class LogsBean {

        private String addtime;
        private String username;
        private String gamename;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }
    }

    /**
     * Holds one key string, and only the Android one.
     */
    public static class GroupBean {

        private String android_key;

        public String getAndroid_key() {
            return android_key;
        }

        public void setAndroid_key(String android_key) {
            this.android_key = android_key;
        }
    }
}
