package unnamed;

import java.util.regex.Pattern;

/**
 * Checks the form of a mainland resident ID number, as typed when the payment password is set
 * up or recovered: 15 digits (old cards), or 17 digits followed by a digit or X/x.
 */
public class IdCardChecker {
	private static final Pattern idCardPattern = Pattern
			.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

	/**
	 * 判断是否为身份证号码
	 */
	public static boolean isIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		return idCardPattern.matcher(idCard.trim()).matches();
	}
}
