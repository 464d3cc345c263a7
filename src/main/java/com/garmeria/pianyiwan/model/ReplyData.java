/*
 * Holds one reply to a comment as four strings: the replier's nickname and picture, the reply text
 * and its time. The accessors pass values through unchanged, so empty or null fields reach the
 * caller as they are.
 */
package com.garmeria.pianyiwan.model;

/**
 * A reply to a comment.
 */
public class ReplyData {

    private String nickname;
    private String userpic;
    private String content;
    private String addtime;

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
}
