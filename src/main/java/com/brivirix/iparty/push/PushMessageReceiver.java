/*
 * Handles broadcasts from the push service and branches on the intent action: incoming messages,
 * bind results and notification clicks. A message payload is logged and shown to the user through
 * MessageUtils. A bind result goes to handleBindResult. On success it parses the user and channel
 * ids from the JSON content and stores them in DeviceInfoProvider. On failure it shows a toast and
 * may schedule a PushStartRunnable retry. A notification click opens Main.
 */
package com.brivirix.iparty.push;

import com.brivirix.iparty.app.AppContext;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.iparty.R;
import com.brivirix.iparty.main.Main;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.DeviceInfoProvider;
import unnamed.MessageUtils;
import unnamed.PushStartRunnable;
import unnamed.ToastUtils;

public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.debug(">>> Receive intent: \r\n" + intent);
		// Each branch compares the action with a fixed push-service action string, and an intent
		// with any other action is ignored.
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			AppLog.info("onMessage: " + message);

			String extra_extra_Custom_Content_String = "EXTRA_EXTRA = "
					+ intent.getStringExtra("extra_extra_custom_content");

			AppLog.debug(extra_extra_Custom_Content_String);
			MessageUtils.showMessage(context, message);
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent.getStringExtra("method");

			// The result code defaults to 0, so an intent without this extra is handled as a
			// successful bind.
			int errorCode = intent.getIntExtra("error_msg",
							0);
			String content = "";
			// The content extra is optional. Without it, content stays empty, new JSONObject("")
			// throws, and handleBindResult returns without storing anything.
			if (intent.getByteArrayExtra("content") != null) {
				content = new String(
						intent.getByteArrayExtra("content"));
			}
			LogUtils.i("onMessage: method : " + method);
			LogUtils.i("onMessage: result : " + errorCode);
			LogUtils.i("onMessage: content : " + content);

			handleBindResult(context, errorCode, content);

		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {

			AppLog.debug("intent=" + intent.toUri(0));
			String extra_extra_Custom_Content_String = "EXTRA_EXTRA = "
					+ intent.getStringExtra("extra_extra_custom_content");
			AppLog.debug(extra_extra_Custom_Content_String);

			// 点击通知后打开主页面
			Intent mStartActivity = new Intent();
			// A receiver context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mStartActivity.setClass(context, Main.class);
			context.startActivity(mStartActivity);
		}
	}

	/**
	 * 处理绑定结果
	 * 
	 * @param context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param content
	 *            百度用户的 userid channelid
	 */
	private void handleBindResult(Context context, int errorCode, String content) {
		if (errorCode == 0) {

			// On a parse failure nothing is stored and the saved ids are kept.
			String userid = "";
			String channelId = "";
			try {
				JSONObject jsonContent = new JSONObject(content);
				JSONObject params = jsonContent.getJSONObject("response_params");
				// The appid value is not kept, but getString still throws when the key is absent,
				// and that aborts the save.
				params.getString("appid");
				channelId = params.getString("channel_id");
				userid = params.getString("user_id");
			} catch (JSONException e) {
				AppLog.error("Parse bind json infos error: " + e);
				return;
			}
			// 保存 userid  channelid
			DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance(context);

			deviceInfoProvider.setUserId(userid);
			deviceInfoProvider.setChannelId(channelId);
			LogUtils.i("baiduid:" + userid);
			LogUtils.i("channelid:" + channelId);
		}else{
			// Without a network, every non-zero code only shows the check-network message and
			// schedules no retry.
			if (AppContext.getInstance().isNetworkAvailable()) {
				
				// 30607 is handled as an expired login: the user is asked to log in again and no
				// retry is scheduled.
				if(errorCode == 30607){
					ToastUtils.showLongToast(context, "账号已过期，请重新登录");
				}else{
				
					ToastUtils.showLongToast(context, "启动失败，正在重试...");
					// The Handler binds to the looper of the thread running onReceive, and the
					// restart runnable is posted there 2000 ms later.
					Handler handler = new Handler();
					handler.postDelayed(new PushStartRunnable(this, context), 2000);
				}
			}else{
				ToastUtils.showLongToastRes(context, R.string.please_check_network);
			}
		}
	}

}
