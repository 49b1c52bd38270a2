package unnamed;

import android.content.Context;

/**
 * The error a server call throws and a screen shows: the server's description, or a message for
 * the kind of failure (network, status, read, parse).
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;
	private final String description;

	public ApiException(String description, Throwable cause) {
		super(description, cause);
		this.description = description;
	}

	public static ApiException create(String description) {
		return new ApiException(description, null);
	}

	public static ApiException create(Exception e) {
		if (e instanceof ApiException) {
			return (ApiException) e;
		}
		return new ApiException("操作失败：" + e.getMessage(), e);
	}

	public static ApiException fromMessage(String description) {
		return new ApiException(description, null);
	}

	public static ApiException fromParse(Exception e) {
		return new ApiException("数据解析异常", e);
	}

	public static ApiException fromIo(Exception e) {
		return new ApiException("数据读取异常", e);
	}

	public static ApiException fromStatus(int status) {
		return new ApiException("网络异常，错误码：" + status, null);
	}

	public static ApiException fromHttp(Exception e) {
		return new ApiException("网络请求失败", e);
	}

	public static ApiException fromNetwork(Exception e) {
		return new ApiException("网络连接失败，请检查网络", e);
	}

	/**
	 * Logs an uncaught error, then hands it to the handler that was in place before.
	 */
	public static Thread.UncaughtExceptionHandler getUncaughtHandler() {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		return new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				AppLog.error("uncaught in " + thread.getName() + ": " + android.util.Log.getStackTraceString(error));
				if (previous != null) {
					previous.uncaughtException(thread, error);
				}
			}
		};
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Shows the error to the user.
	 */
	public void handle(Context context) {
		if (context != null) {
			ToastUtils.showShortToast(context, description);
		}
	}
}
