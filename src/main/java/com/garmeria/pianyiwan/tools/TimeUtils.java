package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Time display, sizes and small text checks.
 * <p>
 * Times from the server are Unix time in seconds (digits; 13 digits are taken as milliseconds) or
 * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text. Text that is neither is shown as it is.
 */
public class TimeUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** An 11-digit mainland mobile number starting 13-19. */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /** "13812345678" becomes "138****5678"; shorter text is returned unchanged. */
    public static String concealPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** How many Chinese characters the text holds. */
    public static int getNum(String text) {
        int count = 0;
        if (text == null) {
            return 0;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4E00' && c <= '\u9FA5') {
                count++;
            }
        }
        return count;
    }

    /** "HH:mm". */
    public static String getTimeHM(String time) {
        return format(time, "HH:mm");
    }

    /** "MM-dd". */
    public static String getTEndMD(String time) {
        return format(time, "MM-dd");
    }

    /** "yyyy-MM-dd". */
    public static String getYYMMDDTime(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "yyyy.MM.dd". */
    public static String getDotTime(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /** "yyyy-MM-dd". */
    public static String getBirthTime(String time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        if (DIGITS.matcher(t).matches()) {
            try {
                long value = Long.parseLong(t);
                return new Date(t.length() >= 13 ? value : value * 1000L);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                format.setLenient(false);
                return format.parse(t);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
