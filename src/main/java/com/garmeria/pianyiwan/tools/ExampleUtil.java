package com.garmeria.pianyiwan.tools;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Push (JPush) helpers.
 */
public class ExampleUtil {

    /** Letters, digits, Chinese characters and _!@#$&*+=.| only, the characters an alias or tag may hold. */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return TAG_ALIAS.matcher(s).matches();
    }
}
