/*
 * Pairs one of the user's comments with the game it was posted on. The game's name, picture, size
 * and category sit flat beside the comment's own text, score, time and images, not in a nested
 * game object. Every value is a string except images, and the accessors neither check nor convert
 * any of them.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * A comment of the user, with the game it is on.
 */
public class MyremarkData {

    private String id;
    /**
     * The game_ prefix keeps these game fields apart from the comment's own fields, such as score
     * and addtime, because both sets share one flat class.
     */
    private String game_name;
    private String game_pic;
    private String game_size;
    private String game_categoryname;
    private String like;
    private String reply;
    private String content;
    private String addtime;
    private String highlight;
    private String score;
    /**
     * The setter stores this list object itself and the getter returns it, so a caller that
     * changes the returned list changes this bean. It is null until set, so readers must allow for
     * a missing image list.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public void setGame_pic(String game_pic) {
        this.game_pic = game_pic;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public String getGame_categoryname() {
        return game_categoryname;
    }

    public void setGame_categoryname(String game_categoryname) {
        this.game_categoryname = game_categoryname;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
