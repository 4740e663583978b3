/*
 * Converts between Date, epoch milliseconds and strings in the "yyyy-MM-dd HH:mm:ss" and
 * "yyyy-MM-dd" layouts, and derives labels from them such as week numbers, weekday names and
 * relative "time ago" text. Most parse helpers return null on a mismatch instead of throwing.
 * parseDateTime feeds timeAgo and isToday, and parseDate feeds the add, leap-year and weekday
 * helpers. The two ThreadLocal formatters are the only shared state: each thread gets its own
 * SimpleDateFormat, since that class keeps mutable state while parsing. The remaining methods
 * build a fresh formatter on each call, and formatting follows the JVM default time zone.
 */
package com.cp.mylibrary.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期转换类
 */
public class DateUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by parseDateTime and formatDateTime; initialValue runs once per thread on its first
     * get(), so threads never share one formatter.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormatter = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter()
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Date-only counterpart used by isToday and timeAgo, which compare calendar days by comparing
     * their formatted text.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatter = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter()
        {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * 获取现在的时间戳
     * @return 毫秒
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }


    /**
     * 返回时间戳
     *
     * @return 当前时间的文件名称
     */
    public static String timestampFileName() {
        // Underscores and hyphens replace the spaces and colons so the text can serve as a file
        // name; SS appends the milliseconds, which separates calls made within the same second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        return format.format(new Timestamp(System.currentTimeMillis()));
    }

    public static String formatNow(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    public static int currentWeekOfYear() {
        return weekOfYear(new Date());
    }

    /**
     * 返回日期所在的星期（每年的第几周）
     *
     * @param date the date.
     * @return the week num of year.
     */
    public static int weekOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // Weeks start on Monday and the Calendar week number is shifted down by one, so Calendar
        // week 1 becomes 0 and is reported as 52, while week 2 becomes 1.
        int w = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        if (w == 0) w = 52;
        if (w <= 0) w = 1;
        return w;
    }

    public static boolean isToday(String dateStr) {
        // Parses a full date-time string and compares only its yyyy-MM-dd part with today's; a
        // null or unparseable string yields false.
        Date date = dateStr == null ? null : parseDateTime(dateStr);
        Date now = new Date();
        if (date != null && dateFormatter.get().format(now).equals(dateFormatter.get().format(date)))
            return true;
        return false;
    }

    /**
     * 计算是周几
     *
     * @param date the date.
     * @return 0 表示星期天，1表示一，2表示星期二。。。。。
     */
    public static int dayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0..6, the
        // index used by the weekday label tables.
        int dayOfWeak = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeak < 0)
            dayOfWeak = 0;
        return dayOfWeak;
    }

    /**
     * "2011-11-15"格式化为"11/15 / 星期X"，今天和昨天单独显示
     */
    @SuppressWarnings("deprecation")
    public static String formatDateWithWeekday(String str) {
        String returnStr = "";
        if (StringUtils.isEmpty(str)) {
            return returnStr;
        } else {
            // Seven weekday labels indexed by dayOfWeek, where position 0 is Sunday.
            String dayOfWeeks[] = { "\u661f\u671f\u65e5", "\u661f\u671f\u4e00", "\u661f\u671f\u4e8c", "\u661f\u671f\u4e09", "\u661f\u671f\u56db", "\u661f\u671f\u4e94","\u661f\u671f\u516d" };
            // Today's month and day come from "MM-dd", so "11-15" gives month 11 and day 15; the
            // year is never compared.
            String now = DateUtils.formatNow("MM-dd");
            int day = StringUtils.toInt(now.substring(3));
            int month = StringUtils.toInt(now.substring(0, 2));

            // 如果是昨天和今天的
            int date = StringUtils.toInt(str.substring(5, 7));
            // Input must be at least ten characters in the yyyy-MM-dd layout: date holds the month
            // (positions 5-6) and time holds the day (positions 8-9).
            int time = StringUtils.toInt(str.substring(8, 10));
            int year = StringUtils.toInt(str.substring(0, 4));
            // The deprecated constructor takes years since 1900 and a zero-based month, which
            // builds local midnight of the input day for the weekday lookup.
            Date datex = new Date(year - 1900, date - 1, time);
            if (time == day && date == month) {

                returnStr = "\u4eca\u5929 / "
                        + dayOfWeeks[DateUtils.dayOfWeek(new Date())];
            } else if (time == day - 1 && date == month) {
                // Yesterday matches only when the day is one less within the same month; adding 6
                // mod 7 steps today's weekday index back by one, so Sunday (0) becomes 6.
                returnStr = "\u6628\u5929 / " + dayOfWeeks[(DateUtils.dayOfWeek(new Date()) + 6) % 7];
            } else {
                // Otherwise the month and day are zero-padded to two digits, giving text like
                // "03/07 / " followed by the weekday label of datex.
                if (date < 10)
                    returnStr += "0";
                returnStr += date + "/";
                if (time < 10) {
                    returnStr += "0";
                }
                returnStr += time + " / " + dayOfWeeks[DateUtils.dayOfWeek(datex)];
            }
        }
        return returnStr;
    }

    /**
     *
     * Method 获取已逝去的时间，格式为1个月前。。
     *
     * @param time
     * @return String
     */
    public static String timeAgo(String time) {
        Date createDate;
        // Input strings are read as GMT+8 wall-clock times; when the device zone differs, the
        // instant parsed in the default zone is shifted to the same moment.
        if (isDefaultTimeZoneGmt8()) {
            createDate = parseDateTime(time);
        } else {
            createDate = convertTimeZone(parseDateTime(time), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }
        // Returned when the string cannot be parsed.
        String str = "Unknown";
        if (createDate == null) {
            return str;
        }
        Calendar todayCale = Calendar.getInstance();
        // 同一天
        if (dateFormatter.get().format(todayCale.getTime()).equals(dateFormatter.get().format(createDate))) {
            // Same calendar day: shows whole hours elapsed, or whole minutes when under an hour
            // with a floor of 1, so 30 seconds reads as 1 minute and 90 minutes as 1 hour.
            int hour = (int) ((todayCale.getTimeInMillis() - createDate.getTime()) / 60 / 60 / 1000);
            if (hour == 0) {
                long min = Math.max((todayCale.getTimeInMillis() - createDate.getTime()) / 60 / 1000, 1);
                str = min + "\u5206\u949f\u524d";
            } else {
                str = hour + "\u5c0f\u65f6\u524d";
            }
            return str;
        }else{
            // Day numbers come from dividing epoch milliseconds by the length of a day, so they
            // count UTC day boundaries rather than local ones; this is why k can still be 0 here
            // even though the local dates differ.
            long todate=createDate.getTime()/1000/60/60/24;
            long currentDate=todayCale.getTimeInMillis()/1000/60/60/24;
            int k= (int) (currentDate-todate);
            if(k==0){
                int hour = (int) ((todayCale.getTimeInMillis() - createDate.getTime()) / 60 / 60 / 1000);
                if (hour == 0) {
                    long min = Math.max((todayCale.getTimeInMillis() - createDate.getTime()) / 60 / 1000, 1);
                    str = min + "\u5206\u949f\u524d";
                } else {
                    str = hour + "\u5c0f\u65f6\u524d";
                }
            }else if(k==1){
                str="\u6628\u5929";
            }else if(k==2){
                str="\u524d\u5929 ";
            }else if(k>2&&k<31){
                str=k+"\u5929\u524d";
            }else if(k>=31&&k<=62){
                str="\u4e00\u4e2a\u6708\u524d";
            }else if(k>62&&k<=93){
                str="2\u4e2a\u6708\u524d";
            }else if(k>93&&k<=124){
                str="3\u4e2a\u6708\u524d";
            }else{
                str=dateFormatter.get().format(createDate);
            }

        }

        return str;
    }

    public static boolean isDefaultTimeZoneGmt8() {
        TimeZone tz = TimeZone.getDefault();
        // Compares only raw offsets, so daylight saving is ignored and any zone whose base offset
        // is UTC+8 counts.
        return tz.getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    public static Date convertTimeZone(Date time, TimeZone from, TimeZone to) {
        Date result = null;
        if (time != null) {
            // Both offsets are taken at the given instant. Example, from GMT+8 to a UTC device:
            // the offset is 8 hours, so a 12:00 parsed as UTC becomes 04:00 UTC, the true moment
            // of 12:00 at GMT+8. A null time returns null.
            int offset = from.getOffset(time.getTime()) - to.getOffset(time.getTime());

            result = new Date(time.getTime() - offset);
        }
        return result;

    }

    public static java.util.Date parseDateTime(String x) {
        return parseSafely(x, dateTimeFormatter.get());
    }

    public static java.util.Date parseSafely(String x, SimpleDateFormat formatter) {
        try {
            // Returns null when the text does not match the pattern of the caller's formatter.
            return formatter.parse(x);
        } catch (ParseException e) {
        }
        return null;
    }
    public static String formatDateTime(java.util.Date dateTime)
    {
        return dateTimeFormatter.get().format(dateTime);
    }

    public static Date nowDateTime(){
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        // Formatting and then reparsing drops the milliseconds, giving the current time truncated
        // to the whole second.
        String dateString = formatter.format(currentTime);

        ParsePosition pos = new ParsePosition(0);

        Date currentTime_2 = formatter.parse(dateString, pos);

        return currentTime_2;
    }

    public static Date nowDate(){
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");

        // The same round trip with a date-only pattern yields local midnight of today.
        String dateString = formatter.format(currentTime);

        ParsePosition pos = new ParsePosition(0);

        Date currentTime_2 = formatter.parse(dateString, pos);

        return currentTime_2;
    }

    /**
     * 返回当前时间，如"2001-02-02 09:21:02"
     */
    public static String nowDateTimeString() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        return formatter.format(currentTime);
    }

    /**
     * 返回今天的日期，如"2011-02-02"
     */
    public static String todayString() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");

        return formatter.format(currentTime);
    }

    /**
     * 返回当前时间，如"12:22:46"
     */
    public static String currentTimeString() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm:ss");
        return formatter.format(new Date());
    }

    /**
     * 把String转换为Date类型的时间
     */
    public static Date parseDateTimeStrict(String datetime) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        ParsePosition pos = new ParsePosition(0);// 设置要对其开始转换的位置
        // The ParsePosition overload returns null on a mismatch instead of throwing
        // ParseException.
        return simpledateformat.parse(datetime, pos);
    }

    /**
     * 把date类型转换为String（默认为yyyy-MM-dd HH:mm:ss格式）
     */
    public static String formatDateTimeString(Date datetime) {

        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return simpledateformat.format(datetime);
    }

    /**
     * 把date类型转换为String（yyyy-MM-dd格式）
     */
    public static String formatDate(Date datetime) {

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        return simpledateformat.format(datetime);
    }

    /**
     * 把String（yyyy-MM-dd格式）转换为Date类型
     */
    @SuppressWarnings("deprecation")
    public static Date parseDate(String datestring) {

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");

        // Returns null when the text does not parse. addDays then ends in its catch and returns
        // "", while addDateUnit, isLeapYear and weekdayName hand the null on to Calendar.
        return simpledateformat.parse(datestring, new ParsePosition(0));
    }

    /**
     * 返回当前年份，如"2012"
     */
    public static String currentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 返回当前月份，如"12"
     */
    public static String currentMonth() {

        // Calendar.MONTH is zero-based, hence the +1; a single digit gets a leading zero, so month
        // index 4 becomes "05".
        int monthInt = StringUtils.toInt(String.valueOf(Calendar.getInstance()
                .get(Calendar.MONTH)))
                + 1;
        String monthDigit = "";
        monthDigit += monthInt;
        if (monthInt < 10)
            monthDigit = "0" + monthDigit;
        return monthDigit;
    }

    /**
     * 现在 截至当天
     */
    public static Date now() {
        return new Date();
    }

    /**
     * 获取当前时间往前推 days × 34 小时的日期
     *
     * @param days
     *            往前推的单位数
     * @return 往前推后的日期
     */
    public static Date dateBefore(long days) {
        // 122400000 ms is 34 hours, so each unit moves back 34 hours; for example, days = 2 goes
        // back 68 hours.
        long remainTime = 122400000L * days;
        long timeMillis = (new Date()).getTime() - remainTime;
        Date date = new Date(timeMillis);
        return date;
    }

    /**
     * 返回数字格式的当前时间，如"yyyyMMdd HHmmss"
     */
    public static String compactDateTime() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMdd HHmmss");

        return formatter.format(currentTime);
    }

    /**
     * 返回当前小时
     *
     * @return 小时
     */
    public static String currentHour() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String currentTime_2 = formatter.format(currentTime);
        // Characters 11-12 of "yyyy-MM-dd HH:mm:ss" are the hour digits.
        currentTime_2 = currentTime_2.substring(11, 13);
        return currentTime_2;
    }

    /**
     * 返回当前分钟
     */
    public static String currentMinute() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String currentTime_2 = formatter.format(currentTime);
        // Characters 14-15 are the minute digits.
        currentTime_2 = currentTime_2.substring(14, 16);
        return currentTime_2;
    }

    /**
     * 根据给出的模板来返回当前日期（年/月/日）
     *
     * @param formatStr
     *            格式如：java.text.SimpleDateFormat类的参数
     * @return 日期
     */
    public static String formatNowWithPattern(String formatStr) {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);

        return formatter.format(currentTime);
    }

    
	/**
	 * 计算两个时刻间的时间差(格式HH24:mi,类似标准日期的后两个部分)
	 * 
	 * @param: beginTime ：要计算的起始时间
	 * @param: endTime ：计算的终止时间
	 * @return String 返回的时间差格式为b-a点
	 */
	public static String hoursBetweenTimes(String beginTime, String endTime) {		
		String time2List[] = beginTime.split(":");
		String time1List[] = endTime.split(":");

		// Expects "HH:mm" and returns beginTime minus endTime in fractional hours, so "18:30" and
		// "09:15" give 18.5 - 9.25 = "9.25". The result is "0" when begin's hour is earlier or the
		// difference is not positive.
		if(Integer.parseInt(time2List[0])<Integer.parseInt(time1List[0])){
			return "0";
		}else{
			double startTime = Double.parseDouble(time2List[0])+(Double.parseDouble(time2List[1])/60);
			double endTime2 = Double.parseDouble(time1List[0])+(Double.parseDouble(time1List[1])/60);
			double result = (startTime - endTime2);
			if(result>0){
				return result+"";
			}else{
				return "0";
			}
		}
	}

    
	/**
	 * 计算两个日期间的天数
	 *
	 * @param：string1 字符串形式的日期，格式yyyy-MM-dd
	 * @param：string 2 字符串形式的日期，格式yyyy-MM-dd
	 * @return:String 两个日期间日期差，解析失败返回空字符串
	 */
	public static String daysBetweenAsString(String string1, String string2) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = simpledateformat.parse(string1);
			Date d2 = simpledateformat.parse(string2);

			// string1 minus string2 in whole days, truncated toward zero: the 10th minus the 1st
			// of a month gives "9", and the reverse gives "-9". Any parse failure returns ""
			// through the catch.
			long quot = d1.getTime() - d2.getTime();
			quot = quot / 1000 / 60 / 60 / 24;
			return quot+"";
		} catch (Exception e) {
			return "";
		}
	}

    
	/**
	 * 给时间加上几个分钟
	 *
	 * @param dateString
	 *            ：String 形式的日期，格式yyyy-MM-dd HH:mm:ss
	 * @param minute
	 *            ：添加的分钟
	 * @return String 形式的新日期
	 */
	public static String addMinutes(String dateString, String minute) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String aftertime = "";
		try {
			Date d = simpledateformat.parse(dateString);
			// Works in whole seconds, so milliseconds are dropped; a non-numeric minute string or
			// an unparseable date leaves the result as "".
			long myTime = (d.getTime() / 1000) + Integer.parseInt(minute) * 60;
			d.setTime(myTime * 1000);

			aftertime = simpledateformat.format(d);
		} catch (Exception e) {

		}
		return aftertime;
	}

    
	/**
	 * 给日期加上几天
	 *
	 * @param dateString
	 * @param day
	 */
	public static String addDays(String dateString, String day) {
		String aftertime = "";
		try {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd");

			Date d = parseDate(dateString);
			// Adds day × 86400 seconds to the parsed midnight; an unparseable date or a
			// non-numeric day ends in the catch and returns "".
			long myTime = (d.getTime() / 1000) + Integer.parseInt(day) * 24 * 60
					* 60;
			d.setTime(myTime * 1000);

			aftertime = simpledateformat.format(d);
		} catch (Exception e) {
		}

		return aftertime;
	}

    
	/**
	 *
	 * 指定的日期上加年、月、日
	 *
	 * @param date
	 *            日期 yyyy-MM-dd
	 * @param amount
	 *            数值
	 * @param unit
	 *            单位：年->"年",月->"月" 日->"日",其他单位不做改变
	 * @return 日期 yyyy-MM-dd
	 */

	public static String addDateUnit(String date, int amount, String unit) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		Date d = parseDate(date);
		Calendar ca = Calendar.getInstance();
		ca.setTime(d);
		// Calendar.add clamps the day where needed, so adding one month to the 31st of a 31-day
		// month lands on the last day of the next month. Any other unit returns the input date
		// reformatted.
		if (unit.equals("\u5e74")) {
			ca.add(Calendar.YEAR, amount);
		} else if (unit.equals("\u6708")) {
			ca.add(Calendar.MONTH, amount);
		} else if (unit.equals("\u65e5")) {
			ca.add(Calendar.DATE, amount);
		}
		return simpledateformat.format(ca.getTime());
	}

	/**
	 *
	 * 指定的日期是否是闰年
	 *
	 * @param date
	 *            日期 yyyy-MM-dd
	 * @return true:为润！false:非闰年
	 */

	public static boolean isLeapYear(String date) {
		Date d = parseDate(date);
		GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
		gc.setTime(d);
		int year = gc.get(Calendar.YEAR);
		// Gregorian rule: a year divisible by 400 is leap; otherwise it is leap when divisible by
		// 4 but not by 100, so a century year not divisible by 400 is not.
		if ((year % 400) == 0)
			return true;
		else if ((year % 4) == 0) {
			if ((year % 100) == 0)
				return false;
			else
				return true;
		} else
			return false;

	}

    
	/**
	 * 返回日期缩写 : "23JAN12"
	 */
	public static String dateAbbreviation(String date) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date objDate = simpledateformat.parse(date, new ParsePosition(0));
        // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so token 2 is the day, token 1 the
        // month abbreviation (upper-cased) and token 5 the year, of which the last two digits are
        // kept.
        String time = objDate.toString();
        
		String[] times = time.split(" ");
		StringBuilder sb = new StringBuilder();
		sb.append(times[2])
		  .append(times[1].toUpperCase())
		  .append(times[5].substring(2, 4));
		return sb.toString();
	}

    
	/**
	 * 计算两个日期间的天数
	 *
	 * @param：date1 字符串形式的日期，格式yyyy-MM-dd
	 * @param：date2 字符串形式的日期，格式yyyy-MM-dd
	 * @return:long 两个日期间日期差
	 */
	public static long daysBetween(String date1, String date2) {
		Date d1 = null, d2 = null;
		// Null, empty or unparseable input yields 0; otherwise the result is date1 minus date2 in
		// whole days, truncated toward zero.
		if (date1 == null || date1.equals(""))
			return 0;
		if (date2 == null || date2.equals(""))
			return 0;
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d1 = simpledateformat.parse(date1);
			d2 = simpledateformat.parse(date2);
		} catch (Exception e) {
			return 0;
		}
		long quot = d1.getTime() - d2.getTime();
		return quot / 1000 / 60 / 60 / 24;
	}

    
	/**
	 *
	 * 取指定日期的星期名称（EEEE 格式）
	 *
	 * @param date
	 *            日期 yyyy-MM-dd
	 * @return 星期名称
	 */

	public static String weekdayName(String date) {
		Date d = parseDate(date);
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.get(Calendar.DAY_OF_WEEK);
		// EEEE formats the full weekday name in the default locale.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
		return simpledateformat.format(c.getTime());
	}

	/**
	 *
	 * 取指定日期的星期名称，"1"~"7" 转为星期日~星期六
	 *
	 * @param date
	 *            日期 yyyy-MM-dd
	 * @return 周
	 */

	public static String chineseWeekday(String date) {
		String weekName = weekdayName(date);
		// Maps the strings "1" to "7" onto seven labels, the first being Sunday as the javadoc
		// says; any other text is returned unchanged.
		if ("1".equals(weekName)) {
			weekName = "\u661f\u671f\u65e5";
		} else if ("2".equals(weekName)) {
			weekName = "\u661f\u671f\u4e00";
		} else if ("3".equals(weekName)) {
			weekName = "\u661f\u671f\u4e8c";
		} else if ("4".equals(weekName)) {
			weekName = "\u661f\u671f\u4e09";
		} else if ("5".equals(weekName)) {
			weekName = "\u661f\u671f\u56db";
		} else if ("6".equals(weekName)) {
			weekName = "\u661f\u671f\u4e94";
		} else if ("7".equals(weekName)) {
			weekName = "\u661f\u671f\u516d";
		}

		return weekName;
	}

	/**
	 * 计算两个时间之差中不足一小时的分钟数
	 *
	 * @param：date1 Date 日期
	 * @param：date2 Date 日期
	 * @return:String 分钟数
	 */
	public static String minutesBetween(Date date1, Date date2) {
		// Keeps only the minutes left after removing whole days and hours, so a difference of 1
		// day, 2 hours and 25 minutes gives "25".
		long mss = date1.getTime() - date2.getTime();
		long days = mss / (24 * 60 * 60 * 1000);
		long hours = (mss % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long minutes = (mss % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)
				/ (60 * 1000);
		return minutes+"";
	}

}
