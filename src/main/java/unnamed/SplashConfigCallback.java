/*
 * Callback for the splash screen's icode request. A successful response body is stored through
 * DeviceInfoProvider, and the push service is then started with the api_key value from the app's
 * metadata. A failure calls splash.requestIcode().
 */
package unnamed;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.ui.Splash;

public class SplashConfigCallback extends RequestCallBack<String> {
    final Splash splash;

    public SplashConfigCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        splash.requestIcode();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        DeviceInfoProvider.getInstance(AppContext.getInstance()).saveIcode(stringResponseInfo.result);
        PushManager.startWork(splash.getApplicationContext(), 0, MetaDataUtils.getMetaData(splash, "api_key"));
    }
}
