package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The raw result string of a payment, in the form
 * "resultStatus={9000};memo={...};result={...}". resultStatus "9000" means paid; any other
 * status (e.g. "6001" cancelled) means not paid. A field that is absent reads as null.
 */
public class PayResult {
	/** The "}" that closes a value, then ";" and the next "name={". */
	private static final Pattern NEXT_FIELD = Pattern.compile("\\};[A-Za-z]+=\\{");

	private String resultStatus;
	private String result;

	public PayResult(String resultString) {
		if (resultString == null) {
			return;
		}
		resultStatus = getValue(resultString, "resultStatus");
		result = getValue(resultString, "result");
	}

	/**
	 * The text between "key={" and the "}" that closes it: the one followed by ";" and the next
	 * "name={", or the last "}" of the string. Braces inside a value are kept.
	 */
	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		int start = -1;
		int from = 0;
		// The key must start the string or follow a ";", so "result" does not match inside
		// "resultStatus".
		while (from <= raw.length()) {
			int index = raw.indexOf(prefix, from);
			if (index < 0) {
				break;
			}
			if (index == 0 || raw.charAt(index - 1) == ';') {
				start = index + prefix.length();
				break;
			}
			from = index + 1;
		}
		if (start < 0) {
			return null;
		}
		int end;
		Matcher next = NEXT_FIELD.matcher(raw);
		if (next.find(start)) {
			end = next.start();
		} else {
			end = raw.lastIndexOf('}');
		}
		if (end < start) {
			return null;
		}
		return raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
