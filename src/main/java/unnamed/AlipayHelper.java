package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.info.CommonOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * STAND-IN for the Alipay payment. Alipay is an outside payment service and is NOT rebuilt here:
 * pay() contacts no payment provider and charges nothing. It answers what the real helper
 * answers when the user backs out of the payment: Message what=1 with the raw result string
 * "resultStatus={6001};..." (cancelled), so callers (PayResultHandler,
 * SiteAccountRechargeHandler) treat the order as UNPAID and never ask the server to check it.
 *
 * Only a test's own call may change the answer, through {@link #setResultForTest(String)};
 * nothing in the app calls it. When a test declares a payment made (status "9000"), the stand-in
 * also plays the payment service's part towards the app's server: it reports the order paid at
 * the order's notifyUrl, as the service would, before the app gets the answer. Without that
 * report the server's Account/checkOrder credits nothing.
 */
public class AlipayHelper {

	/** The answer of a payment the user cancelled. */
	public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String testResult;

	/**
	 * Hands the order to the payment and posts the outcome to handler as what=1, obj = the raw
	 * result String. The stand-in posts RESULT_CANCELLED unless a test set another result.
	 */
	public static void pay(Activity activity, final Handler handler, final CommonOrderInfo orderInfo) {
		final String result = testResult != null ? testResult : RESULT_CANCELLED;
		if (!"9000".equals(new PayResult(result).getResultStatus())) {
			handler.sendMessage(handler.obtainMessage(1, result));
			return;
		}
		new Thread() {
			@Override
			public void run() {
				notifyPaid(orderInfo);
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		}.start();
	}

	/**
	 * For tests only: the raw result string every later pay() posts instead of the cancelled
	 * answer (e.g. "resultStatus={9000};memo={};result={...}"); null restores the cancelled one.
	 */
	public static void setResultForTest(String rawResult) {
		testResult = rawResult;
	}

	/** The payment service's notice to the order's notifyUrl: this order, this amount, paid. */
	private static void notifyPaid(CommonOrderInfo orderInfo) {
		if (orderInfo.getNotifyUrl() == null || orderInfo.getNotifyUrl().length() == 0) {
			return;
		}
		try {
			JSONObject body = new JSONObject();
			body.put("orderNumber", orderInfo.getOrderNumber());
			body.put("orderMoney", String.valueOf(orderInfo.getOrderMoney()));
			body.put("tradeStatus", "TRADE_SUCCESS");
			HttpURLConnection connection = (HttpURLConnection) new URL(orderInfo.getNotifyUrl()).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			AppLog.error("payment notice failed: " + e);
		} catch (JSONException e) {
			AppLog.error("payment notice failed: " + e);
		}
	}
}
