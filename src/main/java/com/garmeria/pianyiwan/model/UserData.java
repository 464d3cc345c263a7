/*
 * Holds the data of a login or register answer: the session token in appToken and the user, of
 * whom only the id is kept.
 */
package com.garmeria.pianyiwan.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a login or register answer: the session token and the user.
 */
public class UserData {

    /**
     * Gson reads either "AppToken" or "appToken" into this field and writes "AppToken". If both
     * keys appear, the one read last wins.
     */
    @SerializedName(value = "AppToken", alternate = {"appToken"})
    private String appToken;
    private User user;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
