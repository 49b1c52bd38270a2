package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import com.brivirix.iparty.hx.utils.SmileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small checks and text helpers the screens share.
 */
public class CommonUtils {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");
	/** A day as the pickers write it, e.g. 2024年3月5日. */
	private static final String DATE = "yyyy年M月d日";
	/** A day and a time as the time rows join them, e.g. 2024年3月5日14时30分. */
	private static final String DATE_TIME = "yyyy年M月d日H时m分";
	/** How a time from the server is shown, e.g. 2024年3月5日 14:30. */
	private static final String DISPLAY = "yyyy年M月d日 HH:mm";

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String value) {
		return value != null && PHONE.matcher(value.trim()).matches();
	}

	/**
	 * A password of 6 to 16 letters, digits or underscores.
	 */
	public static boolean isValidAccount(String value) {
		return value != null && PASSWORD.matcher(value).matches();
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	public static String getEditTextValue(EditText input) {
		return input.getText().toString().trim();
	}

	public static String getTextViewValue(TextView view) {
		return view.getText().toString().trim();
	}

	public static void setHtmlText(TextView view, String html) {
		view.setText(Html.fromHtml(nullToEmpty(html)));
	}

	public static String stripHtml(String html) {
		return Html.fromHtml(nullToEmpty(html)).toString();
	}

	public static String formatTwoDecimals(double value) {
		return String.format("%.2f", value);
	}

	/**
	 * Shows a time from the server (epoch seconds as text) as 2024年3月5日 14:30. Text that is not a
	 * number of seconds is returned as it is.
	 */
	public static String formatTimestamp(String seconds) {
		if (isEmpty(seconds)) {
			return "";
		}
		try {
			long time = Long.parseLong(seconds.trim()) * 1000L;
			return new SimpleDateFormat(DISPLAY, Locale.CHINA).format(new Date(time));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	/**
	 * Turns a picked day (2024年3月5日), or a day followed by a time (2024年3月5日14时30分), into
	 * epoch seconds as text, the form the server takes. Text that is neither gives "".
	 */
	public static String toTimestamp(String text) {
		if (isEmpty(text)) {
			return "";
		}
		Date date = parse(text.trim(), DATE_TIME);
		if (date == null) {
			date = parse(text.trim(), DATE);
		}
		if (date == null) {
			return "";
		}
		return String.valueOf(date.getTime() / 1000L);
	}

	private static Date parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The days from the day of start to the day of end (both epoch seconds as text, both days
	 * included), written as 2024年3月5日, so toTimestamp reads them back. week holds the weekdays
	 * to keep, 0 for Monday to 6 for Sunday as the weekday picker numbers them; a null or empty
	 * week keeps every day.
	 */
	public static List<String> getDatesBetween(String start, String end, int[] week) {
		List<String> dates = new ArrayList<String>();
		long startSeconds;
		long endSeconds;
		try {
			startSeconds = Long.parseLong(start.trim());
			endSeconds = Long.parseLong(end.trim());
		} catch (RuntimeException e) {
			// missing or not a number of seconds
			return dates;
		}
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(startSeconds * 1000L);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		Calendar last = Calendar.getInstance();
		last.setTimeInMillis(endSeconds * 1000L);
		SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
		while (!day.after(last)) {
			// Calendar counts Sunday as 1 and Saturday as 7.
			int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			if (week == null || week.length == 0 || contains(week, weekday)) {
				dates.add(format.format(day.getTime()));
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	private static boolean contains(int[] values, int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The text with each chat face code (e.g. [微笑]) drawn as its face image, the way the chat
	 * input shows them; codes that are not faces stay as text.
	 */
	public static Spannable toEmojiSpannable(Context context, String text) {
		return SmileUtils.getSmiledText(context, text);
	}
}
