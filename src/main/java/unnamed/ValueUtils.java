/*
 * Static helpers for checking and converting strings: blank and email checks, a URL reachability
 * probe, date parsing with relative-time display, and number or boolean parsing that falls back to
 * a default instead of throwing. The date helpers take their SimpleDateFormat instances from
 * thread-local holders, so each thread reuses its own formatter.
 */
package unnamed;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class ValueUtils {
	// 日期解析，线程隔离变量
	private static final ThreadLocal dayFormatter = new DateFormatLocal();
	private static final ThreadLocal dateParser = new DateTimeFormatLocal();
	private static final Pattern emailPattern = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	/**
	 * 判断是否为Email
	 */
	public static boolean isEmail(String email) {
		return new StringChecker().isEmail(email);
	}

	/**
	 * 判断是否为空或空字符串
	 */
	public static boolean isBlank(String value) {
		boolean result = false;
		if (value == null || "".equals(value))
		{
			return true;
		} // if
		else {
			// The scan starts at the first character. The first character that is not a space,
			// tab, CR or LF breaks out with false, and result becomes true only when the last
			// character is reached without a break. For example, " \t" is blank, but " a" is not.
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i); // 是空格、'\t'、'\r'、'\n',则返回True
				if (c != 32 && c != '\t' && c != '\r' && c != '\n') {
					break;
				} // if
				else if (i == (value.length() - 1)) {
					result = true;
				} // else if
			} // for
		} // else
		return result;
	} // isBlank

	/**
	 * 获取url连接可以是否可用，即可访问
	 */
	public static boolean isUrlReachable(String url) {
		boolean result = false;
		try {
			URL connectionUrl = new URL(url);
			// Opening and closing the stream makes a real network request. Any exception,
			// including a malformed URL, yields false.
			connectionUrl.openStream().close();
			result = true;
		} catch (Exception e) {
		}
		return result;
	} // isUrlReachable

	/**
	 * 将一个字符串转换成Date，支持yyyy-MM-dd HH:mm:ss格式。
	 * 
	 * @param dateString
	 *            日期字符串。
	 * @return 返回一个日期对象，解析失败时返回null。
	 */
	public static Date parseDate(String dateString) {
		Date result = null;
		try {
			// Expects yyyy-MM-dd HH:mm:ss. On a ParseException, or no text (null), the result
			// stays null.
			result = ((SimpleDateFormat) dateParser.get()).parse(dateString);
		} catch (ParseException | NullPointerException e) {
		} // catch
		return result;
	}

	/**
	 * 将String的日期转为更加友好的显示方式。如果时间在今天内，则以“多少分钟前”或“多少小时前”的方式显示；
	 * 如果时间在10天以内则以“多少天前”方式显示；如果日期时间则以正常方式显示。
	 * 
	 * @param dateString
	 *            日期字符串。
	 * @return 返回格式化的日期。
	 */
	public static String formatRelativeTime(String dateString) {
		String result = "";
		Date date = parseDate(dateString);
		if (date == null) {
			result = "Unknown";
		} else {
			Calendar calendar = Calendar.getInstance();
			// On the same calendar day, the age is given in whole hours, and under one hour in
			// whole minutes with a floor of 1. For example, 90 minutes ago gives 1小时前, and 20
			// seconds ago gives 1分钟前.
			if (((SimpleDateFormat) dayFormatter.get()).format(
					calendar.getTime()).equals(
					((SimpleDateFormat) dayFormatter.get()).format(date))) {
				int diff = (int) ((calendar.getTimeInMillis() - date.getTime())
						/ (60 * 60 * 1000));
				if (diff == 0) {
					result = Math.max(((calendar.getTimeInMillis() - date
							.getTime()) / (60 * 1000)), 1)
							+ "分钟前";
				} else {
					result = diff + "小时前";
				}
			} else {
				// Both times are shifted to local time, divided by 86,400,000 ms and subtracted. A result of 1 shows 昨天,
				// 2 shows 前天, 3 to 10 shows "n天前", and more than 10 shows the plain date.
				long date_l = (date.getTime() + calendar.getTimeZone().getOffset(date.getTime()))
						/ (24 * 60 * 60 * 1000);
				// Example: a date at 23:30 yesterday, with the local time now 00:10. The day
				// numbers differ by 1, so the result is 昨天 even though only 40 minutes have
				// passed.
				int diff = (int) (((calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(
						calendar.getTimeInMillis())) / (24 * 60 * 60 * 1000))
						- date_l);
				if (diff == 0) {
					int diff_1 = (int) ((calendar.getTimeInMillis() - date.getTime())
							/ (60 * 60 * 1000));
					if (diff_1 == 0) {
						result = Math.max(
								((calendar.getTimeInMillis() - date.getTime()) / (60 * 1000)),
								1) + "分钟前";
					} else {
						result = diff_1 + "小时前";
					}
				} else if (diff == 1) {
					result = "昨天";
				} else if (diff == 2) {
					result = "前天";
				} else if (diff > 2 && diff <= 10) {
					result = diff + "天前";
				} else if (diff > 10) {
					result = ((SimpleDateFormat) dayFormatter.get())
							.format(date);
				} else {
					// This branch is reached only for a negative diff, meaning a date on a later
					// local day, which shows as empty.
					result = "";
				}
			}
		} // else
		return result;
	}

	/**
	 * 将值转换为Int，如果失败则返回默认值。
	 */
	public static int parseIntOrDefault(String intString, int defaultValue) {
		try {
			// Any failure, such as null or text like "12a", keeps the caller's default. "42"
			// returns 42.
			defaultValue = Integer.parseInt(intString);
		} catch (Exception e) {
		} // catch
		return defaultValue;
	}

	/**
	 * 将值转换为Long，如果失败则返回零。
	 */
	public static long parseLongOrZero(String longString) {
		long result = 0L;
		try {
			// Null, empty or out-of-range text leaves 0.
			result = Long.parseLong(longString);
		} catch (Exception e) {
		} // catch
		return result;
	} // parseLongOrZero

	/**
	 * 将值转换为Boolean，如果失败则返回False。
	 */
	public static boolean parseBooleanOrFalse(String booleanString) {
		boolean result = false;
		try {
			// parseBoolean returns true only for "true" in any letter case and does not throw, so
			// any other text or null gives false.
			result = Boolean.parseBoolean(booleanString);
		} catch (Exception e) {
		} // catch
		return result;
	} // parseBooleanOrFalse

	/**
	 * 将值转换为Float，如果失败则返回零。
	 */
	public static float parseFloatOrZero(String floatString) {
		float result = 0;
		try {
			// Float.parseFloat ignores surrounding whitespace, so " 1.5 " gives 1.5. Null or
			// non-numeric text gives 0.
			result = Float.parseFloat(floatString);
		} catch (Exception e) {
		} // catch
		return result;
	} // parseFloatOrZero
} // ValueUtils
