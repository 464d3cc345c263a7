/*
 * Holds only three fields from the Weibo users/show answer; the JSON's other keys have no field
 * here.
 */
package com.garmeria.pianyiwan.model;

/**
 * Weibo users/show answer (the provider's own JSON, not the envelope).
 */
public class WeiboUserInfo {

    private String screen_name;
    private String name;
    /**
     * Snake-case names follow the JSON keys, so a rename stops the field from filling.
     */
    private String avatar_hd;

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_hd() {
        return avatar_hd;
    }

    public void setAvatar_hd(String avatar_hd) {
        this.avatar_hd = avatar_hd;
    }
}
