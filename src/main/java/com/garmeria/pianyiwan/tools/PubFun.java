/*
 * Static helpers, mostly for dates and times held as strings in the local time zone. Also covers
 * screen-density conversion, a digit check, a two-level string-array codec, array joining, age
 * calculation and duration text. String-based date methods parse with parseDate, do the arithmetic
 * on Date or Calendar, and format back with a new SimpleDateFormat per call, so no formatter is
 * shared between threads. parseDate returns null for empty or unparseable text. Each of its
 * callers then needs a non-null Date, so their inputs must parse.
 */
package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>Title:PubFun </p>
 * <p>Description: 公共函数包</p>
 */

public class PubFun {

    /**
     * Builds today's date as yyyy-MM-dd from the default calendar. Calendar months start at zero,
     * hence the +1. Month and day below 10 get a leading zero, so the third day of the fourth
     * month ends in -04-03.
     */
    public static String getCurrentDate() {
        GregorianCalendar df = new GregorianCalendar();
        int iRule = 10;
        StringBuffer tString = new StringBuffer(iRule); // 构造指定容量的字符串缓冲区
        tString.append(df.get(Calendar.YEAR));
        tString.append('-');

        if ((df.get(Calendar.MONTH) + 1) < 10) {
            tString.append('0');
        }

        tString.append(df.get(Calendar.MONTH) + 1);
        tString.append('-');

        if (df.get(Calendar.DATE) < 10) {
            tString.append('0');
        }

        tString.append(df.get(Calendar.DATE));
        return tString.toString();
    }

    /**
     * 返回系统当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        GregorianCalendar df = new GregorianCalendar();
        // Uses the 24-hour field and pads each part to two digits, so 9:05:07 becomes 09:05:07.
        StringBuffer dString = new StringBuffer(8); // 构造指定容量的字符串缓冲区，此处为8
        int hour = df.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            dString.append('0');
        }
        dString.append(hour);
        dString.append(':');
        int minute = df.get(df.MINUTE);
        if (minute < 10) {
            dString.append('0');
        }
        dString.append(minute);
        dString.append(':');
        int second = df.get(df.SECOND);
        if (second < 10) {
            dString.append('0');
        }
        dString.append(second);
        return dString.toString();
    }

    public static String getCurrentDateAndTime() {
        return PubFun.getCurrentDate() + " " + PubFun.getCurrentTime();
    }

    /*
    结束时间与开始时间定义到日
    */
    public static long getMonthDiff(String startDate, String endDate) throws ParseException {
        // Counts calendar months from startDate to endDate and adds one when the end day-of-month
        // is later than the start day, so a partial month rounds up. Day 10 of month 0 to day 15
        // of month 2 gives 2 + 1 = 3, while day 20 to day 15 gives 2. Both strings must be
        // parseable as yyyy-MM-dd, or sdf.parse throws ParseException.
        long iMonth = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date endD = sdf.parse(startDate);
        Calendar sc = Calendar.getInstance();
        sc.setTime(endD);
        int sYear = sc.get(Calendar.YEAR);
        int sMonth = sc.get(Calendar.MONTH);
        int sDay = sc.get(Calendar.DATE);

        Date eD = sdf.parse(endDate);
        Calendar ec = Calendar.getInstance();
        ec.setTime(eD);
        int eYear = ec.get(Calendar.YEAR);
        int eMonth = ec.get(Calendar.MONTH);
        int eDay = ec.get(Calendar.DATE);

        iMonth = (eYear - sYear) * 12 + (eMonth - sMonth);
        if (sDay < eDay) {
            iMonth++;
        }

        return iMonth;
    }

    /**
     * 时间比较函数
     *
     * @param sDate0
     * @param sDate1
     * @return 1:sDate0>sDate1  0:sDate0==sDate1  -1:sDate0<sDate1
     */
    public static int compareDate(Date sDate0, Date sDate1) {
        // Relies on Date.compareTo, which returns -1, 0 or 1; both dates must be non-null.
        int iResult = -99;
        iResult = sDate0.compareTo(sDate1);
        return iResult;
    }

    /**
     * 时间比较函数
     *
     * @param sDate0
     * @param sDate1
     * @return 1:sDate0>sDate1  0:sDate0==sDate1  -1:sDate0<sDate1
     */
    public static int compareDate(String sDate0, String sDate1) {
        // Picks the pattern from the length of either string: 4 means year only, 7 means year and
        // month, and anything else means a full date. Parsing reads only the leading text, so a
        // 4-character string against a full date compares by year alone.
        if (sDate1.length() == 4 || sDate0.length() == 4) {
            return compareDate(sDate0, sDate1, "yyyy");
        } else if (sDate1.length() == 7 || sDate0.length() == 7) {
            return compareDate(sDate0, sDate1, "yyyy-MM");
        }
        return compareDate(sDate0, sDate1, "yyyy-MM-dd");
    }

    /**
     * 时间比较函数
     *
     * @param sTime0
     * @param sTime1
     * @return 1:sTime0>sTime1  0:sTime0==sTime1  -1:sTime0<sTime1
     */
    public static int compareTime(String sTime0, String sTime1) {
        return compareTime(sTime0, sTime1, "HH:mm:ss");
    }

    /**
     * 时间比较函数
     *
     * @param sDate0
     * @param sDate1
     * @param sFormate
     * @return 1:sTime0>sTime1  0:sTime0==sTime1  -1:sTime0<sTime1
     */
    public static int compareDate(String sDate0, String sDate1, String sFormate) {
        // Both strings must parse under sFormate, since parseDate returns null otherwise and the
        // Date comparison needs two dates.
        Date oDate0 = parseDate(sDate0, sFormate);
        Date oDate1 = parseDate(sDate1, sFormate);

        return compareDate(oDate0, oDate1);
    }

    /**
     * 时间比较函数
     *
     * @param sTime0
     * @param sTime1
     * @param sFormate
     * @return 1:sTime0>sTime1  0:sTime0==sTime1  -1:sTime0<sTime1
     */
    public static int compareTime(String sTime0, String sTime1, String sFormate) {
        String[] stime0 = sTime0.split(":");
        String[] stime1 = sTime1.split(":");

        // At least hour and minute are required. Seconds are read only when there are exactly
        // three parts, so four or more parts count as zero seconds.
        if (stime0.length < 2) {
            throw new RuntimeException("错误的时间值:" + sTime0);
        }
        if (stime1.length < 2) {
            throw new RuntimeException("错误的时间值:" + sTime1);
        }
        int hour0 = Integer.parseInt(stime0[0]);
        int minite0 = Integer.parseInt(stime0[1]);

        int hour1 = Integer.parseInt(stime1[0]);
        int minite1 = Integer.parseInt(stime1[1]);

        int sec0 = 0;
        if (stime0.length == 3) {
            sec0 = Integer.parseInt(stime0[2]);
        }

        int sec1 = 0;
        if (stime1.length == 3) {
            sec1 = Integer.parseInt(stime1[2]);
        }

        // Each field is range-checked after parsing, so 24:00 or 12:60 throws RuntimeException;
        // non-numeric parts have already thrown NumberFormatException above.
        if (hour0 < 0 || hour0 > 23) {
            throw new RuntimeException("错误的时间值:" + sTime0);
        }
        if (minite0 < 0 || minite0 > 59) {
            throw new RuntimeException("错误的时间值:" + sTime0);
        }
        if (sec0 < 0 || sec0 > 59) {
            throw new RuntimeException("错误的时间值:" + sTime0);
        }

        if (hour1 < 0 || hour1 > 23) {
            throw new RuntimeException("错误的时间值:" + sTime1);
        }
        if (minite1 < 0 || minite1 > 59) {
            throw new RuntimeException("错误的时间值:" + sTime1);
        }
        if (sec1 < 0 || sec1 > 59) {
            throw new RuntimeException("错误的时间值:" + sTime1);
        }

        // Hours decide first, then minutes, then seconds. For example, 09:30 against 09:30:15
        // reads seconds 0 and 15 and returns -1.
        if (hour0 == hour1) {
            if (minite0 == minite1) {
                if (sec0 == sec1) {
                    return 0;
                } else {
                    return sec0 > sec1 ? 1 : -1;
                }
            } else {
                return minite0 > minite1 ? 1 : -1;
            }
        } else {
            return hour0 > hour1 ? 1 : -1;
        }
    }

    /**
     * 字符型时间转换成通用时间类型
     *
     * @param sDate
     * @return
     */

    static public Date parseDate(String sDate, String sFormate) {
        // Returns null for null or empty input and also when parsing fails, after printing the
        // stack trace, so callers cannot tell the two cases apart.
        Date oDate = null;
        if (sDate == null || "".equals(sDate)) {
            return oDate;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sFormate);
        try {
            oDate = sdf.parse(sDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return oDate;
    }

    /**
     * 通用型时间类型转换成字符
     *
     * @param oDate
     * @return
     */
    static public String parseDate(Date oDate, String sFormate) {
        // Null in gives null out; otherwise formats in the default time zone.
        if (oDate == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sFormate);
        return sdf.format(oDate);

    }

    /*
    日期加小时,返回累加后的日期
    举例如下：
        oDate=2007-12-01 10:01:03
        iHour=12
    返回：
        2007-12-01 22:01:03
   */
    static public Date addHours(Date oDate, int iHour) {
        // Calendar.add rolls over into the next day, month or year, and a negative iHour moves
        // backwards. The passed Date is left unchanged because getTime builds a new instance.
        Date rDate = oDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(rDate);
        calendar.add(Calendar.HOUR_OF_DAY, iHour);
        rDate = calendar.getTime();
        return rDate;
    }

    static public String addHours(String sTime, int iHour) {

        // Only year, month, day and hour survive the round trip through yyyy-MM-dd HH, so hour 22
        // plus 3 comes back as hour 01 of the following day, with no minutes.
        Date oDate = parseDate(sTime, "yyyy-MM-dd HH");
        oDate = addHours(oDate, iHour);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(oDate);
    }

    static public Date addDay(Date sDate, int iDay) {
        // Adds a fixed 86,400,000 ms per day instead of going through Calendar. iDay * iTime is
        // computed in long because iTime is long, so large day counts don't overflow int.
        long iTime = 24 * 60 * 60 * 1000;
        long millis = sDate.getTime();
        millis += iDay * iTime;

        return new Date(millis);

    }

    static public String addDay(String sDate, int iDay) {
        // sDate must parse as yyyy-MM-dd, and only the date part is kept in the result.
        Date oDate = parseDate(sDate, "yyyy-MM-dd");
        oDate = addDay(oDate, iDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(oDate);
    }

    static public Date addWeek(Date date, int iWeek) {
        Date rDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(rDate);
        // Moves by whole seven-day weeks, crossing year boundaries as needed.
        calendar.add(Calendar.WEEK_OF_YEAR, iWeek);
        rDate = calendar.getTime();
        return rDate;
    }


    static public Date addMonth(Date date, int iMonth) {
        Date rDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(rDate);
        // Calendar clamps to the target month's length, so day 31 plus one month lands on the last
        // day of a shorter month.
        calendar.add(Calendar.MONTH, iMonth);
        rDate = calendar.getTime();
        return rDate;
    }

    static public String addMonth(String sDate, int iMonth) {
        Date oDate = parseDate(sDate, "yyyy-MM-dd");
        oDate = addMonth(oDate, iMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(oDate);
    }

    static public Date addYear(Date date, int iYear) {
        Date rDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(rDate);
        // Day 29 of the second month plus one year becomes day 28 when the target year has no leap
        // day.
        calendar.add(Calendar.YEAR, iYear);
        rDate = calendar.getTime();
        return rDate;
    }

    static public String addYear(String sDate, int iYear) {
        Date oDate = parseDate(sDate, "yyyy-MM-dd");
        oDate = addYear(oDate, iYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(oDate);
    }

    /**
     * 根据手机的分辨率从dp 的单位 转成为px
     *
     * @param context 上下文
     * @param dpValue dp数值
     * @return
     */
    public static float dp2Px(Context context, float dpValue) {
        // Multiplies by the display density factor without rounding, so 16 dp at density 2.0 gives
        // 32 px.
        return dpValue * getDensity(context);
    }

    /**
     * 获取屏幕密度
     *
     * @param context
     * @return
     */
    public static float getDensity(Context context) {
        // Reads the default display through the window service, so the context must be able to
        // supply WINDOW_SERVICE.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }




    public static boolean isInteger(String s) {
        boolean bRet = true;
        // Accepts only the ASCII digits 0-9, so signs, spaces and decimal points fail, and null or
        // empty strings return false. There is no length limit, so a true result doesn't mean the
        // value fits in an int.
        if (s == null || s.equals("")) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if ("0123456789".indexOf(s.charAt(i)) < 0) {
                bRet = false;
                break;
            }
        }
        return bRet;
    }

    /*
     * 根据传入时间计算日期类型
     */
    public static String getDateType(String sTime, String sFormat, boolean isDay, String sTimePart) {

        // sTime must parse under sFormat, because the deprecated Date getters below need a
        // non-null date.
        Date aDate = PubFun.parseDate(sTime, sFormat);
        // The day form is year-month-day without zero padding, with years corrected from 1900 and
        // months from zero, so the fifth day of the third month prints its month as 3 and its day
        // as 5. The hour form keeps only the hour, as in 14:00:00.
        if (isDay) {
            return (aDate.getYear() + 1900) + "-" + (aDate.getMonth() + 1) + "-" + aDate.getDate();
        } else {
            return aDate.getHours() + ":00:00";
        }
    }

    /*
    * 二维数组编码
    * 行序列：间隔符为：¹A¹A
    * 列序列：间隔符为：¹A
    */
    static public String arrayEnCode(String[][] sArrays) {
        // Joins cells with ¹A and rows with ¹A¹A, so {{a,b},{c}} becomes a¹Ab¹A¹Ac, and a null or
        // empty array gives an empty string. Cells must not contain ¹A, or arrayDeCode cannot
        // split them back.
        StringBuilder sReturn = new StringBuilder();
        if (sArrays != null && sArrays.length > 0) {
            int i = 0,
                    rows = sArrays.length,
                    j, columns;

            for (String[] valueArray : sArrays) {
                columns = valueArray.length;

                for (j = 0; j < columns; j++) {
                    sReturn.append(valueArray[j]);
                    if (j != columns - 1) {
                        sReturn.append("¹A");
                    }
                }

                // i counts rows, so the row separator goes between rows and never after the last
                // one.
                if (i != rows - 1) {
                    sReturn.append("¹A¹A");
                }
                i++;
            }
        }

        return sReturn.toString();
    }


    /*
     * 二维数组解码（与上面二维数组编码对应）
     * 行序列：间隔符为：¹A¹A
     * 列序列：间隔符为：¹A
     */
    static public String[][] arrayDeCode(String sString) {
        // Splits rows on the double separator before columns, since the single separator is a
        // prefix of it. String.split drops trailing empty strings, and an empty input yields one
        // row holding one empty cell.
        String[] sRow = sString.split("¹A¹A");
        int columns = sRow.length;

        String[][] iReturn = new String[columns][];

        int i = 0;
        for (String rowValue : sRow) {
            iReturn[i++] = rowValue.split("¹A");
        }

        return iReturn;
    }


    static public String arrayJoin(String[] sArrays, String sSplit) {
        // Appends sSplit after every value, then deletes the final copy, so {a,b} with a comma
        // gives a,b. Null or empty input returns an empty string.
        StringBuilder sbuffer = new StringBuilder();
        if (sArrays != null && sArrays.length > 0) {
            for (String value : sArrays) {
                sbuffer.append(value);
                sbuffer.append(sSplit);
            }

            int len = sbuffer.toString().length();
            sbuffer.delete(len - sSplit.length(), len);
        }

        return sbuffer.toString();
    }

    /**
     * 得到年龄：
     * 通过出生日期计算出年龄
     *
     * @param birthTimeString 出生日期
     * @return 年龄
     */
    public static int getAge(Date birthTimeString) throws Exception {
        // Throws IllegalArgumentException when the birth date is after now. Otherwise the age is
        // the year difference, minus one when this year's birthday hasn't come yet: born on day 20
        // of month 5 and checked on day 10 of month 5 subtracts one.
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthTimeString)) {
            throw new IllegalArgumentException("出生时间大于当前时间!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused for the birth date, so today's fields must be read before
        // this setTime.
        cal.setTime(birthTimeString);         //给定日期设置成定参日期
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        if (dayBirth > dayNow) System.out.println(monthBirth);
        if (monthBirth > monthNow || (monthBirth == monthNow && dayBirth > dayNow)) age--;//当前月份在生日之前，年龄减一;当前月份在生日之后,年龄不减;当前月份等于生日月份时，看日;
        return age;
    }

    /**
     * 秒转换成时间
     *
     * @param tpuint 秒
     * @return 返回字符串
     */
    public static String secToTime(int tpuint) {
        // Zero or negative seconds give 00:00. Under an hour the text has minutes and seconds
        // only, so 125 gives 02分05秒.
        if (tpuint <= 0) {
            return "00:00";
        } else {
            String resultStr = null;
            int minute = tpuint / 60;
            int hour;
            if (minute < 60) {
                int second = tpuint % 60;
                resultStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";

            } else {
                // From 360000 seconds on (hour above 99) the text is fixed at 99:59:59. Otherwise
                // 3725 seconds gives hour 1, minute 2 and second 3725 - 3600 - 120 = 5, printed as
                // 01小时02分05秒.
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second = tpuint - hour * 3600 - minute * 60;
                resultStr = unitFormat(hour) + "小时" + unitFormat(minute) + "分" + unitFormat(second) + "秒";

            }
            return resultStr;
        }
    }


    /**
     * Pads 0 to 9 to two digits; negatives and values of 10 or more print unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


}
