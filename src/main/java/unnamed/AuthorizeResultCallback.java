/*
 * Receives the result of a Tencent Weibo HTTP request made for the QQ authorization page. On
 * success it broadcasts the returned JSON, as a string extra named json, under the easylogin
 * action; otherwise it shows a short failure toast on the page.
 */
package unnamed;

import android.content.Intent;

import com.brivirix.iparty.app.common.QQAuthorizePage;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONObject;

/**
 * 授权的回调
 * 
 */
public class AuthorizeResultCallback implements HttpCallback{
	
	private final QQAuthorizePage page;

	public AuthorizeResultCallback(QQAuthorizePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onResult(Object object) {
		ModelResult modelResult = (ModelResult) object;
		// A null result and an unsuccessful one take the same toast branch.
		if(modelResult != null && modelResult.isSuccess()){
			// Assumes a successful result carries a JSONObject; any other payload type throws
			// ClassCastException here.
			JSONObject jsonObj = (JSONObject) modelResult.getObj();
			
			final Intent intent = new Intent("com.iparty.easylogin");  
			intent.putExtra("json", jsonObj.toString());
			intent.setAction("com.iparty.easylogin");
			page.sendBroadcast(intent);
			
		}else{
			ToastUtils.showShortToast(page, "登陆失败"); 
		}
	}
}
