/*
 * Pairs a display name with a QQ number, both kept as text so leading zeros and long numbers pass
 * through unchanged.
 */
package com.garmeria.pianyiwan.model;

/**
 * A service QQ number of a game.
 */
public class GameQQData {

    private String name;
    private String qq;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
