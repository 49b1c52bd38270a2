package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text: formatting, parsing with a pattern, and the seconds between two times.
 */
public class DateUtils {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static String formatCalendar(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	public static String getCurrentDateTime() {
		return formatCalendar(Calendar.getInstance(), DATE_TIME);
	}

	/**
	 * The date the text gives in the pattern ("yyyy-MM-dd HH:mm:ss" when null), or null when it
	 * does not fit.
	 */
	public static Date parseDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern == null ? DATE_TIME : pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Seconds from the first "yyyy-MM-dd HH:mm:ss" time to the second; 0 when either can't be read.
	 */
	public static long secondsBetween(String from, String to) {
		Date start = parseDate(from, DATE_TIME);
		Date end = parseDate(to, DATE_TIME);
		if (start == null || end == null) {
			return 0;
		}
		return (end.getTime() - start.getTime()) / 1000;
	}
}
