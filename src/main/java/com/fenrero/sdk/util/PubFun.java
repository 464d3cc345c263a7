/*
 * Static helpers for dates and times, screen density and string arrays. Date text is produced or
 * read with SimpleDateFormat patterns such as yyyy-MM-dd. The string overloads of addHours,
 * addDay, addMonth and addYear parse with parseDate, shift with the Date overload, and format back
 * with the same pattern. Comparison helpers choose a pattern from the string's length or split
 * times on colons. arrayEnCode and arrayDeCode work as a pair that flattens a two-dimensional
 * string array into one string and splits it back.
 */
package com.fenrero.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
* 提供一些公用方法
*/
public class PubFun {
	//获取当前日期
	public static String getCurrentDate() {
		GregorianCalendar now=new GregorianCalendar();
		StringBuffer sb=new StringBuffer(10);
		
		sb.append(now.get(Calendar.YEAR));
		sb.append('-');
		// Calendar months are 0-based, so one is added. Month and day are zero-padded, so month 3
		// and day 7 become 03 and 07.
		int month=now.get(Calendar.MONTH)+1;
		if(month<10){
			sb.append('0');
		}
		sb.append(month);
		sb.append('-');
		int day=now.get(Calendar.DAY_OF_MONTH);
		if(day<10){
			sb.append('0');
		}
		sb.append(day);
		
		return sb.toString();
	}
	//获取当前时间
	public static String getCurrentTime() {
		GregorianCalendar now=new GregorianCalendar();
		StringBuffer sb=new StringBuffer(8);
		
		// Uses the 24-hour field and pads each part, so 9:05:03 comes out as 09:05:03.
		int hour=now.get(Calendar.HOUR_OF_DAY);
		if(hour<10){
			sb.append('0');
		}
		sb.append(hour);
		sb.append(':');
		
		int minute=now.get(Calendar.MINUTE);
		if(minute<10){
			sb.append('0');
		}
		sb.append(minute);
		sb.append(':');
		
		int second=now.get(Calendar.SECOND);
		if(second<10){
			sb.append('0');
		}
		sb.append(second);
		
		return sb.toString();
	}
	//获取当前天和时间
	public static String getCurrentDateAndTime() {
		// The date and time parts are joined by a single space, both in local time.
		return getCurrentDate()+" "+getCurrentTime();
	}
	
	//获取date2-date1相差几个月
    public static long getMonthDiff(String date1, String date2) throws ParseException {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        
        Date dateTime1=format.parse(date1);
        Calendar calendar1=Calendar.getInstance();
        calendar1.setTime(dateTime1);
        int y1=calendar1.get(Calendar.YEAR);
        int m1=calendar1.get(Calendar.MONTH);
        int day1=calendar1.get(Calendar.DAY_OF_MONTH);

        Date dateTime2=format.parse(date2);
        Calendar calendar2=Calendar.getInstance();
        calendar2.setTime(dateTime2);
        int y2=calendar2.get(Calendar.YEAR);
        int m2=calendar2.get(Calendar.MONTH);
        int day2=calendar2.get(Calendar.DAY_OF_MONTH);

        // Counts calendar months between the dates, then adds one when date2's day of month is
        // later than date1's. Day 5 of month 1 to day 20 of month 3 gives 2 + 1 = 3.
        long dif=((y2 - y1) * 12) + (m2 - m1);
        if(day1<day2){
        	dif++;
        }
        return dif;
    }
	
    public static int compareDate(Date date1, Date date2) {
    	return date1.compareTo(date2);
    }
    public static int compareDate(String date1, String date2) {
    	 // Chooses the pattern from either string's length: 4 means yyyy, 7 means yyyy-MM, and
    	 // anything else means yyyy-MM-dd. The length-4 test runs first.
    	 if(date2.length()==4||date1.length()==4){
    		 return compareDate(date1,date2, "yyyy");
    	 }else if(date2.length()==7||date1.length()==7){
    		 return compareDate(date1,date2, "yyyy-MM");
    	 }
    	 return compareDate(date1,date2, "yyyy-MM-dd");
    }
	public static int compareTime(String date1, String date2) {
    	 return compareTime(date1,date2, "HH:mm:ss");
    }
    //返回值:如果字符串参数表示的日期等于日期参数,则值为 0。如果字符串参数表示的日期在日期参数表示的日期之前,则值小于 0。如果字符串参数表示的日期在日期参数表示的日期之后,则值大于 0。
    public static int compareDate(String date1, String date2, String format) {
    	// A string parseDate cannot read becomes null, and the comparison then throws a
    	// NullPointerException.
    	return parseDate(date1, format).compareTo(parseDate(date2, format));
    }
    public static int compareTime(String time1, String time2, String format) {
    	// Times are split on colons and need at least hours and minutes. Seconds default to 0, so
    	// "08:30" equals "08:30:00".
    	String []time1s=time1.split(":");
    	String []time2s=time2.split(":");
    	if(time1s.length<2){
    		throw new RuntimeException("错误的时间值:"+time1);
    	} 	
    	if(time2s.length<2){
    		throw new RuntimeException("错误的时间值:"+time2);
    	} 	
    	int hour1=Integer.parseInt(time1s[0]);
    	int minute1=Integer.parseInt(time1s[1]);
    	int hour2=Integer.parseInt(time2s[0]);
    	int minute2=Integer.parseInt(time2s[1]);
    	int second1=0,second2=0;
    	if(time1s.length==3){
    		second1=Integer.parseInt(time1s[2]);
    	}
    	if(time2s.length==3){
    		second2=Integer.parseInt(time2s[2]);
    	}
    	// Out-of-range parts throw here, and non-numeric parts have already thrown
    	// NumberFormatException in parseInt.
    	if(hour1<0||hour1>23||minute1<0||minute1>59||second1<0||second1>59){
    		throw new RuntimeException("错误的时间值:"+time1);
    	}
    	if(hour2<0||hour2>23||minute2<0||minute2>59||second2<0||second2>59){
    		throw new RuntimeException("错误的时间值:"+time2);
    	}
    	// Compares hours, then minutes, then seconds, and returns only -1, 0 or 1.
    	if(hour1!=hour2){
    		return hour1>hour2?1:-1;
    	}
    	if(minute1!=minute2){
    		return minute1>minute2?1:-1;
    	}	
    	if(second1==second2){
    		return 0;
    	}
    	return second1>second2 ? 1 : -1; 	
    }
    
    public static Date parseDate(String date, String datetimeFormat){             
         // Null input, empty input and unparseable text all return null; a parse failure is only
         // printed.
         if((date==null)||("".equals(date))){
                 return null;
         }
         try{
                 return new SimpleDateFormat(datetimeFormat).parse(date);
         }catch(ParseException e){
                 e.printStackTrace();
                 return null;
         }
    }
  
    public static String parseDate(Date date, String datetimeFormat){
		 if(date==null)return null;
		 return new SimpleDateFormat(datetimeFormat).format(date);
     }
    
    public static Date addHours(Date date,int i){
		   // The double modulo keeps the hour within 0..23 even for negative i: hour 2 with i = -5
		   // gives ((-3)%24+24)%24 = 21. When the hour wraps, the date first moves by the days
		   // crossed, (-3-21)/24 = -1, and the hour is then set. The passed Date is modified in
		   // place and also returned.
		   int hours=((date.getHours()+i)%24+24)%24;
		   if(hours!=date.getHours()+i){
			   date.setTime(addDay(date,(date.getHours()+i-hours)/24).getTime());
		   }
		   date.setHours(hours);
		   return date;
	   }
	public static String addHours(String date,int i){
		   // The pattern keeps only the date and hour, so minutes are dropped.
		   Date insertDate = parseDate(date, "yyyy-MM-dd HH");
		   insertDate=PubFun.addHours(insertDate, i);
		   return new SimpleDateFormat("yyyy-MM-dd HH").format(insertDate);
	   }
    
  //返回一个经过调整日期的日期对象１,i为正就往后加，为负，就往前减．例：adddate,10就是加十天,adddate,-3就是减3天
    public static Date addDay(Date date,int i){
	   // Adds exactly 24 hours per day. The 1000L factor keeps the product in long arithmetic, so
	   // a large i does not overflow int.
	   return new Date(date.getTime()+i*1000L*60*60*24); //24小时
    }
  //返回一个经过调整日期的字符串２,i为正就往后加，为负，就往前减．例：adddate,10就是加十天,adddate,-3就是减3天
	public static String addDay(String date,int i){
		   Date insertDate = parseDate(date, "yyyy-MM-dd");
		   insertDate=addDay(insertDate, i ); 
		   return new SimpleDateFormat("yyyy-MM-dd").format(insertDate);
	   }
	public static Date addWeek(Date date, int num) {
		Calendar afterTime = Calendar.getInstance();
		afterTime.setTime(date);
		// Calendar.add carries over into months and years as needed.
		afterTime.add(Calendar.WEEK_OF_YEAR, num);
		return afterTime.getTime();
	}
	public static Date addMonth(Date date, int num) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date); 
		// Calendar.add clamps the day when the target month is shorter, so day 31 plus one month
		// lands on that month's last day.
		calendar.add(Calendar.MONTH, num);
		return calendar.getTime(); 
	}
	public static String addMonth(String date,int num) {
		Date insertDate = parseDate(date, "yyyy-MM-dd");
		insertDate =addMonth(insertDate,num);
		return new SimpleDateFormat("yyyy-MM-dd").format(insertDate);
	}
	public static Date addYear(Date date, int num) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date); 
		calendar.add(Calendar.YEAR, num);
		return calendar.getTime(); 
	}
	public static String addYear(String date,int num) {
		Date insertDate = parseDate(date, "yyyy-MM-dd");
		insertDate =addYear(insertDate,num);
		return new SimpleDateFormat("yyyy-MM-dd").format(insertDate);
	}
	public static float getDensity(Context cxt){
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager)cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			return dm.density;
	}
	
	public static float dp2Px(Context cxt,float dip){ 
		// Density is the display's scale factor, so 10 dp at density 2.0 gives 20.0 px.
		return  dip*getDensity(cxt);
	}
	
	public static boolean isInteger(String str){
		if(str==null||str.equals(""))return false;
		// Only ASCII digits pass; signs, spaces and decimal points give false. No length limit
		// applies, so a true result can still overflow Integer.parseInt.
		String s="0123456789";
		for(int i=0;i<str.length();i++){
			if(s.indexOf(str.charAt(i))<0)return false;
		}
		return true;
			

	}
	/** is_active为true时返回"年-月-日"形式的日期串，否则返回"时:00:00" */
	public static String getDateType(String date,String dateFormat,boolean is_active,String active_id) {
		if(is_active){
			Date date1=PubFun.parseDate(date, dateFormat);
			// Date.getYear counts years since 1900, getMonth is 0-based and getDate is the day of
			// month; the string is built from those values adjusted to year-month-day.
			String date2=(date1.getYear()+1900)+"-"+(date1.getMonth()+1)+"-"+date1.getDate();
			// Month and day are not zero-padded, so month 3 prints as 3.
			return  date2;
		}else{
			Date date1=PubFun.parseDate(date, dateFormat);
			// The hour is unpadded, and minutes and seconds are always written as 00.
			String date2=date1.getHours()+":00:00";
			return  date2;
		}

	}
	//二维数组编码
	public static String arrayEnCode(String [][]nums){
		StringBuilder ret=new StringBuilder();
		// Null or empty input gives an empty string. Within a row, elements are joined with the
		// separator, and rows are joined with the separator doubled.
		if(nums==null||nums.length<=0)return ret.toString();
		for(int m=0;m<nums.length;m++){
			String []item=nums[m];
			for(int n=0;n<item.length;n++){
				ret.append(item[n]);
				if(n!=item.length-1){//最后一个元素后面不加
					// An element that contains the separator itself will not split back the same
					// way in arrayDeCode.
					ret.append("¹A");
				}
			}
			if(m!=nums.length-1){//最后一个元素后面不加
				ret.append("¹A¹A");
			}
		}
		return ret.toString();
	} 
	public static String arrayJoin(String [] arr1,String arr2){
		StringBuilder ret=new StringBuilder();
		if(arr1!=null&&arr1.length>0){
			for(String ss:arr1)ret.append(ss).append(arr2);
			String s1=ret.toString();
			// A separator is appended after every element and the last one is then deleted, so
			// {"a","b"} with "," gives "a,b".
			ret.delete(s1.length()-arr2.length(), s1.length());
		}
		return ret.toString();
	}
	//二维数组解码
	public static String[][] arrayDeCode(String nums){
		String [][]ret=null;
		// Splits into rows on the doubled separator, then each row on the single one. String.split
		// drops trailing empty strings, so trailing empty elements are lost. nums must not be
		// null.
		String []rets=nums.split("¹A¹A");
		int num=rets.length;
		ret=new String[num][];
		for(int i=0;i<num;i++){
			ret[i]=rets[i].split("¹A");
		}
		return ret;
	}
	public static int getAge(Date date) throws Exception{
		Calendar birth=Calendar.getInstance();
		// Rejects a birth date that is later than the current moment.
		if(birth.getTime().before(date))throw new IllegalArgumentException("出生时间大于当前时间!");
		int yearNow=birth.get(Calendar.YEAR);
		int monthNow=birth.get(Calendar.MONTH);
		int dayOfMonthNow=birth.get(Calendar.DAY_OF_MONTH);
		birth.setTime(date);
		int yearBirth=birth.get(Calendar.YEAR);
		int monthBirth=birth.get(Calendar.MONTH);
		int dayOfMonthBirth=birth.get(Calendar.DAY_OF_MONTH);
		int age =yearNow-yearBirth;
		// In the birth month, a birthday day later than today's day also subtracts one year.
		if(monthBirth==monthNow&&dayOfMonthBirth>dayOfMonthNow)age--;
		// A year is subtracted when the birthday has not yet come this year. Born in month 6 with
		// the current month 5 gives the year difference minus one.
		if(monthBirth>monthNow)age--;
		return age;
	}
	
	/**
	 * 时间秒转时间
	 * @param seconds
	 * @return 形如"mm分ss秒"或"hh小时mm分ss秒"，秒数不大于0时为00:00
	 */
	public static String secToTime(int seconds) {
		String str="00:00";
		if(seconds<=0)return str;
		
		// Under an hour gives minutes and seconds, so 125 gives 02分05秒. Otherwise hours are
		// included, so 3725 gives 01小时02分05秒. More than 99 hours returns a fixed cap.
		int mi=seconds/60;
		if(mi<60){
			int se=seconds%60;
			return unitFormat(mi)+"分"+unitFormat(se)+"秒";
		}else{
			int hh=mi/60;//小时
			if(hh>99)return "99:59:59";
			mi=mi%60;
			int se=seconds-hh*3600-mi*60;
			return unitFormat(hh)+"小时"+unitFormat(mi)+"分"+unitFormat(se)+"秒";
		}
	}
	//转换时间格式
	public static String unitFormat(int i) {    
		String retStr = null;    
		// Pads 0 to 9 to two digits; negative values and values of 10 or more are written as they
		// are.
		if (i >= 0 && i < 10) {    
			retStr = "0" + Integer.toString(i);
		} else {    
			retStr = "" + i;
		}    
		return retStr;    
	}
}
