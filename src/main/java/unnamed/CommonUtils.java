package unnamed;

import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Small checks and text helpers the screens share.
 */
public class CommonUtils {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");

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
}
