package com.fenrero.sdk.ui.membercenter.entity;

import com.fenrero.sdk.base.BaseEntity;

/**
 * The platform app offered for download (data.app_info of user/profile/get).
 */
public class AppInfo extends BaseEntity {

    public String name;
    public String logo;
    public String url;
}
