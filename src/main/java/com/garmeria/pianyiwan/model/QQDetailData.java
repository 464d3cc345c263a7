/*
 * Holds the detail of one QQ group: its texts, its member counts, its join key and, through game,
 * the game it belongs to as a nested GamelistBean. Flags and counts arrive as strings, so gameid
 * "0" and isfull "0" are matched as text. added and total must be parsed before any arithmetic.
 */
package com.garmeria.pianyiwan.model;

/**
 * The data of a QQ group detail.
 */
public class QQDetailData {

    /**
     * "0" for a group of no single game.
     */
    private String gameid;
    private String qq_group_name;
    private String description;
    private String tags;
    private String content;
    /**
     * "0" while the group takes members.
     */
    private String isfull;
    private String android_key;
    /**
     * Kept as text, like total. Nothing here parses either value or keeps added within total.
     */
    private String added;
    private String total;
    /**
     * Read alongside gameid, but this bean does not keep the two consistent. Callers should not
     * assume game is set whenever gameid is not "0".
     */
    private GamelistBean game;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getQq_group_name() {
        return qq_group_name;
    }

    public void setQq_group_name(String qq_group_name) {
        this.qq_group_name = qq_group_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsfull() {
        return isfull;
    }

    public void setIsfull(String isfull) {
        this.isfull = isfull;
    }

    public String getAndroid_key() {
        return android_key;
    }

    public void setAndroid_key(String android_key) {
        this.android_key = android_key;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public GamelistBean getGame() {
        return game;
    }

    public void setGame(GamelistBean game) {
        this.game = game;
    }
}
