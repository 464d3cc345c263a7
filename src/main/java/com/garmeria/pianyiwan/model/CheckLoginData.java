package com.garmeria.pianyiwan.model;

/**
 * The data of the login check: the unread message count.
 */
public class CheckLoginData {

    private int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
