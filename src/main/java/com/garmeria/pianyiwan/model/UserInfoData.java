/*
 * Holds the user's profile as five strings. Verification is judged from realname alone: an empty
 * realname means not verified. The check must cover null as well as empty, because a field that
 * was never set stays null.
 */
package com.garmeria.pianyiwan.model;

/**
 * The data of the user info answer. An empty realname means not verified.
 */
public class UserInfoData {

    private String username;
    private String pic;
    private String mobile;
    /**
     * Kept apart from username, and either may be set without the other.
     */
    private String nickname;
    private String realname;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
