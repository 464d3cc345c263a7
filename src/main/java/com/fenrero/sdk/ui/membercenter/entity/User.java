package com.fenrero.sdk.ui.membercenter.entity;

import com.fenrero.sdk.base.BaseEntity;

/**
 * The logged-in user (data.user_info of user/profile/get).
 */
public class User extends BaseEntity {

    public String username;
    public String mobile;
    /** avatar path under URLConstants.URL_IMG_HOST */
    public String pic;
    /** platform app balance */
    public String coin;
    /** SDK balance */
    public String balance;

    public User() {
    }
}
