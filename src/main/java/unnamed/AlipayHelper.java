package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.info.CommonOrderInfo;

/**
 * STAND-IN for the Alipay payment. Alipay is an outside payment service and is NOT rebuilt here:
 * pay() contacts no payment provider and charges nothing. It answers what the real helper
 * answers when the user backs out of the payment: Message what=1 with the raw result string
 * "resultStatus={6001};..." (cancelled), so callers (PayResultHandler,
 * SiteAccountRechargeHandler) treat the order as UNPAID and never ask the server to check it.
 *
 * Only a test's own call may change the answer, through {@link #setResultForTest(String)};
 * nothing in the app calls it.
 */
public class AlipayHelper {

	/** The answer of a payment the user cancelled. */
	public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String testResult;

	/**
	 * Hands the order to the payment and posts the outcome to handler as what=1, obj = the raw
	 * result String. The stand-in posts RESULT_CANCELLED unless a test set another result.
	 */
	public static void pay(Activity activity, Handler handler, CommonOrderInfo orderInfo) {
		String result = testResult != null ? testResult : RESULT_CANCELLED;
		Message msg = handler.obtainMessage(1, result);
		handler.sendMessage(msg);
	}

	/**
	 * For tests only: the raw result string every later pay() posts instead of the cancelled
	 * answer (e.g. "resultStatus={9000};memo={};result={...}"); null restores the cancelled one.
	 */
	public static void setResultForTest(String rawResult) {
		testResult = rawResult;
	}
}
