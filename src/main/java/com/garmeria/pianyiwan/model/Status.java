/*
 * Four public final String constants shared as labels; none can be reassigned.
 */
package com.garmeria.pianyiwan.model;

public class Status {
    public final static String GOPLAY="去玩";
    public final static String INSTALL="安装";
    public final static String DOWN ="下载";
    public final static String CONTINUE ="继续";

}
