/*
 * Holds one comment's author, text, time, counts and flags as text, plus a list of image strings
 * and a list of ReplyData. Each field is a plain getter and setter pair with no parsing, so
 * numeric and flag values stay strings. Callers must parse counts before doing arithmetic and must
 * compare flags as text.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * A comment on a game or a notice, with its first replies.
 */
public class Comment {

    private String id;
    private String nickname;
    private String userpic;
    private String content;
    private String addtime;
    /**
     * Text like the counts; nothing in this class converts it to a number.
     */
    private String score;
    /**
     * "1" for a highlighted comment, which shows the score reward.
     */
    private String highlight;
    /**
     * Like and reply counts are integer text.
     */
    private String like;
    private String reply;
    /**
     * "1" when the user has liked it.
     */
    private String is_like;
    /**
     * Also text, with no count parsing done here.
     */
    private String view;
    private String medal;
    /**
     * Stored by reference from setImages, so later changes the caller makes to that list show here
     * as well.
     */
    private List<String> images;
    /**
     * Kept exactly as set; the class neither limits nor sorts the replies.
     */
    private List<ReplyData> replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getLike() {
        return like;
    }

    /**
     * Stores the text as given, so raising the count means parsing, adding and setting a new
     * string: for example, "12" is read as 12, becomes 13 and is set back as "13".
     */
    public void setLike(String like) {
        this.like = like;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<ReplyData> getReplies() {
        return replies;
    }

    public void setReplies(List<ReplyData> replies) {
        this.replies = replies;
    }
}
