/*
 * String ids for Umeng analytics events; each constant's value is the id that gets sent. For
 * example, BaseActivity logs event_usershare when the user shares from the sign-in dialog.
 */
package com.garmeria.pianyiwan.base;

public class UmengEvent {
    public static final String event_MainAd="event_MainAd";
    public static final String event_MallAd="event_MallAd";
    public static final String eventgamedetail="event_GameDetail";
    public static final String event_goodsdetail="event_GoodsDetail";
    public static final String event_groupdetail="event_GroupDetail";
    public static final String event_TopicDetail="event_TopicDetail";
    //搜索统计事件

    //游戏分类
    public static final String event_gamesearchcategory="event_GameSearchCategory";
    //游戏特色
    public static final String event_gamesearchattr="event_GameSearchAttr";
    //游戏关键字
    public static final String event_gamesearchkeyword="event_GameSearchKeyword";
    //商品页搜索 分类统计
    public static final String event_goodssearchcategory="event_GoodsSearchCategory";
    //商品页搜索  关键字
    public static final String event_goodssearchkeyword="event_GoodsSearchKeyword";
    //签到和分享按钮 弹窗
    public static final String event_usersign="event_UserSign";
    /**
     * Sent with a label naming the dialog the share came from as the event value.
     */
    public static final String event_usershare="event_UserShare";
}
