package com.zhihu.matisse.internal.entity;

/**
 * Part of the Matisse replacement: where a camera capture would be stored (public directory or
 * not, and the FileProvider authority). Kept only: the system picker has no capture button here.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
