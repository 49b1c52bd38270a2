package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivirix.iparty.app.AppContext;

/**
 * 在后台线程中把第三方平台的授权结果回传服务器 (Public/userBind; platType 0 新浪, 1 人人, 2 腾讯):
 * the sign-in callbacks run on the UI thread, where no network call may be made. A server error
 * is shown on the UI thread, as the callbacks showed it.
 */
class PlatformBindThread extends Thread {
	private final Context context;
	private final String uid;
	private final String token;
	private final long expiresTime;
	private final int platType;

	PlatformBindThread(Context context, String uid, String token, long expiresTime, int platType) {
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.expiresTime = expiresTime;
		this.platType = platType;
	}

	@Override
	public void run() {
		try {
			((AppContext) context.getApplicationContext()).callLongApi(uid, token, expiresTime, platType);
		} catch (final ApiException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					e.handle(context);
				}
			});
		}
	}
}
