/*
 * Formats publish times relative to now and read counts in units of ten thousand, parsing
 * timestamps by trying a few patterns in turn.
 */
package com.landevik.wenjin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间和阅读数的显示格式
 */
public class TimeUtil {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 发布时间（yyyy-MM-dd HH:mm:ss）转为列表显示：刚刚、N分钟前、N小时前、当年显示MM-dd、往年yyyy-MM-dd；
	 * 无法解析时原样返回
	 */
	public static String getTime(String time) {
		Date date = parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		long diff = System.currentTimeMillis() - date.getTime();
		// Negative gaps, meaning future times, skip every relative branch and fall through to date
		// output.
		if (diff >= 0 && diff < MINUTE) {
			return "刚刚";
		} else if (diff >= 0 && diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff >= 0 && diff < DAY) {
			// Division truncates: 90 minutes ago gives 1 hour, and 23 hours 59 minutes gives 23.
			return diff / HOUR + "小时前";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 阅读数显示：不足一万显示原数，一万以上以“万”为单位保留一位小数
	 */
	public static String getReadCount(String readCount) {
		long count;
		try {
			count = Long.parseLong(readCount.trim());
		} catch (Exception e) {
			// A null or non-numeric count is caught here and shows as zero reads.
			return "0阅读";
		}
		if (count < 10000) {
			return count + "阅读";
		}
		// Example: 12345 becomes 1.2345 and prints with one decimal as 1.2 followed by the
		// ten-thousand unit.
		return String.format(Locale.CHINA, "%.1f万阅读", count / 10000.0);
	}

	/**
	 * 毫秒时间按格式输出
	 */
	public static String formatMS(long ms, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
	}

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		// Longest pattern first: parse ignores trailing text, so a date-only pattern tried first
		// would accept a full timestamp and drop its time.
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
			} catch (ParseException e) {
				// 换下一种格式
			}
		}
		return null;
	}
}
