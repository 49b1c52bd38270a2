/*
 * Tests e-mail syntax with Android's pattern after trimming; null gives false.
 */
package unnamed;

import android.util.Patterns;

public class StringChecker {

	public boolean isEmail(String value) {
		return value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
	}
}
