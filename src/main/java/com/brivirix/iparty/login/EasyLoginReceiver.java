/*
 * Handles a broadcast whose "json" extra holds an object with a "data" member carrying name, nick,
 * head and openid. These are combined with the QQ token saved through TokenStore and passed to the
 * login activity's loginCallback with 1 as the first argument. Login registers it for the
 * "com.iparty.easylogin" action.
 */
package com.brivirix.iparty.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TokenStore;

public class EasyLoginReceiver extends BroadcastReceiver {
	final Login loginActivity;

	public EasyLoginReceiver(Login loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String extra = intent.getStringExtra("json");
			try {
				JSONObject jsonObj = new JSONObject(extra);
				JSONObject data = (JSONObject) jsonObj.get("data");

				// A missing key throws JSONException; the trace is printed and the broadcast is
				// ignored.
				String name = data.getString("name");
				String nick = data.getString("nick");
				String head = data.getString("head");
				String openId = data.getString("openid");

				WeiboToken savedToken = TokenStore
						.loadQqToken(loginActivity);

				// The access token and expiry come from the stored token, not from the broadcast.
				loginActivity.loginCallback.onLoginResult(
						1, name, openId, nick, head,
						savedToken.accessToken, savedToken.expiresIn);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
