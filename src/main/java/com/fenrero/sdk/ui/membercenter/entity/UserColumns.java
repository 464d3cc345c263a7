package com.fenrero.sdk.ui.membercenter.entity;

import com.fenrero.sdk.base.BaseEntity;

/**
 * One item of the member center grid (user/columns/get).
 */
public class UserColumns extends BaseEntity {

    public String name;
    /** H5 page opened by the item */
    public String url;
    /** "1": the item needs the platform app */
    public String has_app;
    /** "1": shows the red dot */
    public String has_new = "0";
    /** icon url */
    public String pic;
}
