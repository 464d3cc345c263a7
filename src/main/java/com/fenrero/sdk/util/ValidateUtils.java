/*
 * Counts characters in the CJK range U+4E00 to U+9FA5, one per match; null counts zero.
 */
package com.fenrero.sdk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * Matches one character per find, so "ab中文" gives 2.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * Number of Chinese characters in the text.
     */
    public static int getNum(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        Matcher matcher = CHINESE.matcher(str);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
