/*
 * Static helpers that turn timestamps and durations into display strings. The formatDate family
 * takes seconds and scales them to milliseconds before applying a pattern constant, while
 * getShortTime and getShortDay take milliseconds and pick a relative label by measuring back from
 * the end of today. The rest render durations and elapsed differences.
 */
package com.talrovia.patient.packagelv.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final String DEFAULT_FILE_YEAR_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DEFAULT_FILE_YEAR = "yyyy-MM-dd HH:mm";
	private static final String DEFAULT_FILE_PATTERN = "MM-dd HH:mm";
	private static final String DEFAULT_FILE_YEAR_DAY = "yyyy-MM-dd";
	private static final String DEFAULT_FILE_DAY = "MM-dd";
	private static final String DEFAULT_FILE_YEAR_DAY1 = "yyyy.MM.dd";
	private static final String DEFAULT_HOUR = "HH:mm";
	private static final String DEFAULT_SLEEP_TIME = "HH点mm分";
	/**
	 * Shared formatter for timeParseMinute that prints only the minute and second fields, so whole
	 * hours drop out of the result.
	 */
	private static SimpleDateFormat msFormat= new SimpleDateFormat("mm:ss");
	/**
	 * 将毫秒时长格式化为 mm:ss
	 */
	public static String timeParse(long duration){
		String time="";
		// For 0 to 1000 ms the manual branch runs, where minute is 0 and the seconds round to 0 or
		// 1: 600 gives "00:01" and 400 gives "00:00".
		if(duration>1000){
			time=timeParseMinute(duration);
		}else{
			long minute = duration/60000;
			long seconds = duration%60000;
			long second=Math.round((float)seconds/(float)1000);
			if(minute<10){
				time+="0";
			}
			time+=minute+":";
			if(second<10){
				time+="0";
			}
			time+=second;
		}
		return time;
	}

	/**
	 * 按照指定的格式，格式化时间
	 */
	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(date);
	}
	/**
	 * 按照指定的格式，格式化时间
	 */
	public static String formatDateTime(long date) {
		// Input is in seconds; multiplying by 1000L in long arithmetic gives the milliseconds Date
		// expects.
		return formatDate(new Date(date * 1000L), DEFAULT_FILE_YEAR_TIME);
	}
	/**
	 * 按照指定的格式，格式化时间
	 */
	public static String formatDate(long date) {
		return formatDate(new Date(date * 1000L), DEFAULT_FILE_YEAR_DAY1);
	}
	/**
	 * 按照指定的格式，格式化时间
	 */
	public static String formatSleepDate(long date) {
		return formatDate(new Date(date * 1000L), DEFAULT_SLEEP_TIME);
	}
	public static String timeParseMinute(long duration){
		String time = "" ;
		try {
			// The long is formatted as epoch milliseconds through DateFormat's Number handling;
			// any exception yields "0:00".
			time=msFormat.format(duration);
		} catch (Exception e) {
			e.printStackTrace();
			time="0:00";
		}
		return time;
	}
	/**
	 * 某个10位时间戳（秒值）和当前时间的秒数差值（绝对值）
	 * @return 差值，出错时返回 -1
	 */
	public static int dateDiffer(long time){
		long newTime = -1;
		try {
			// The first 10 digits of the millisecond clock are taken as epoch seconds to match a
			// 10-digit timestamp; the absolute difference is narrowed to int, and -1 comes back
			// only if the parse throws.
			newTime = Long.parseLong(String.valueOf(System.currentTimeMillis()).substring(0,10));
			newTime = Math.abs(newTime-time);
		} catch (Exception e) {
			e.printStackTrace();
			return (int)newTime;
		}
		return (int)newTime;
	}
	/**
	 * 计算两个时间的间隔，显示为秒或毫秒
	 * @return String
	 */
	public static String cdTime(long oldTime,long newTime){
		long toalTime = newTime-oldTime;
		String cdTime = "";
		// Gaps above 1000 ms become truncated whole seconds, e.g. 2500 gives "2秒"; 1000 or less
		// stays as milliseconds.
		if(toalTime>1000){
			cdTime = toalTime/1000 + "秒";
		}else{
			cdTime = toalTime + "毫秒";
		}
		return cdTime;
	}
	/***
	 * * 时间戳转换 时间
	 *
	 * @param createTime
	 *            时间戳（毫秒）
	 * @return 转换后的 显示内容
	 */
	public static String getShortTime(long createTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		// The reference is 23:59:59.999 today in the default time zone, so time counts seconds
		// from createTime to the end of today, not to now.
		long todaylong = calendar.getTimeInMillis();
		long now = todaylong;
		System.out.println("now="+now+"sys="+System.currentTimeMillis());
		long time = (now-createTime)/1000;
		Date d = new Date(createTime);
		SimpleDateFormat sdf;
		// A createTime at 08:00 today gives about 57600 s and "今天 08:00"; the next bands cover
		// yesterday, up to seven days with a weekday label, and under 365 days without the year. A
		// createTime after today's end makes time negative and also lands here.
		if (time < 1 * 24 * 60 * 60) {
			sdf = new SimpleDateFormat("HH:mm");
			return "今天 " + sdf.format(d);
		} else if (time < 2 * 24 * 60 * 60) {
			sdf = new SimpleDateFormat("HH:mm");
			return "昨天 " + sdf.format(d);
		} else if (time < 7 * 24 * 60 * 60) {
			sdf = new SimpleDateFormat("HH:mm");
			return getShortTimeWeek(createTime) + " " + sdf.format(createTime);
		} else if (time < 365 * 24 * 60 * 60) {
			sdf = new SimpleDateFormat(DEFAULT_FILE_PATTERN);
			return sdf.format(d);
		} else {
			sdf = new SimpleDateFormat(DEFAULT_FILE_YEAR);
			return sdf.format(d);
		}
	}
	/***
	 * * 时间戳转换 时间
	 *
	 * @param createTime
	 *            时间戳（毫秒）
	 * @return 转换后的 显示内容
	 */
	public static String getShortDay(long createTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		long todaylong = calendar.getTimeInMillis();
		long now = todaylong;
		System.out.println("now="+now+"sys="+System.currentTimeMillis());
		long time = (now-createTime)/1000;
		Date d = new Date(createTime);
		SimpleDateFormat sdf;
		String sv = "";
		// Same bands as getShortTime, but only the date part is returned.
		if (time < 1 * 24 * 60 * 60) {
			sv = "今天 ";
		} else if (time < 2 * 24 * 60 * 60) {
			sv = "昨天 ";
		} else if (time < 7 * 24 * 60 * 60) {
			sv = getShortTimeWeek(createTime);
		} else if (time < 365 * 24 * 60 * 60) {
			sdf = new SimpleDateFormat(DEFAULT_FILE_DAY);
			sv = sdf.format(d);
		} else {
			sdf = new SimpleDateFormat(DEFAULT_FILE_YEAR_DAY);
			sv = sdf.format(d);
		}
		return sv;
	}
	public static String getShortTimeWeek(long createTime) {
		return "星期" + getDayofWeek(createTime);
	}
	private static String getDayofWeek(long mill) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(mill));
		String dayofweek = "";
		// Calendar's day number is mapped to a Chinese weekday character; an unmatched value
		// leaves it empty, so the caller gets just "星期".
		switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				dayofweek = "日";
				break;
			case Calendar.MONDAY:
				dayofweek = "一";
				break;
			case Calendar.TUESDAY:
				dayofweek = "二";
				break;
			case Calendar.WEDNESDAY:
				dayofweek = "三";
				break;
			case Calendar.THURSDAY:
				dayofweek = "四";
				break;
			case Calendar.FRIDAY:
				dayofweek = "五";
				break;
			case Calendar.SATURDAY:
				dayofweek = "六";
				break;
			default:
				break;
		}
		return dayofweek;
	}



}
