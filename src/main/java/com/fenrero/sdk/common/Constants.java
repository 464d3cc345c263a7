/*
 * Holds shared string keys for request parameters, stored login data, launch animation and the
 * cache location, plus one app package name; TOKEN is the key HtmlActivity removes through
 * TRequest on logout.
 */
package com.fenrero.sdk.common;

public class Constants {
    public static String TOKEN = "token";
    public static String APPID = "appid";
    public static String LAUNCH_ANIM_TIMESTAMP = "launch_timestamp";
    public static String LAUNCH_ANIM_DURATION = "launch_anim_duration";
    public static String SYSTEM = "os";
    public static String USER_ID = "userId";
    public static String LOGIN_USER_NAME = "user_name";
    public static String LOGIN_USER_PASSWORD = "user_password";
    public static String LOGIN_USER_TYPE = "user_login_type";
    public static String CACHE_PATH = "tsy_cache";
    public static String CACHE_FILE_NAME = "tsy.cache";
    public static String IS_SHOW_PASSWORD = "is_show_password";
    public static String IS_QUICK_REGIEST="is_quick_regiest";
    public static String AGENT_REL="agent_rel";
    /**
     * The only final field; the other keys are plain statics that can be reassigned.
     */
    public static final String COM_QIQ_PIANYIWAN = "com.garmeria.pianyiwan";
}
