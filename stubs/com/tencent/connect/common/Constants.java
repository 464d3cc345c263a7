package com.tencent.connect.common;

/**
 * Part of the QQ connect stand-in (not served): the request codes of QQ's activity results.
 */
public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
}
