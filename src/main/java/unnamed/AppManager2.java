package unnamed;

import com.brivirix.dataprovider.json.struct.Login_loginRequest;
import com.brivirix.iparty.app.AppContext;

/**
 * Logs in through the dispatcher (Public/login) with the push ids this device registered.
 */
public class AppManager2 {
	private static AppManager2 instance;

	public static synchronized AppManager2 getInstance() {
		if (instance == null) {
			instance = new AppManager2();
		}
		return instance;
	}

	public void login(int type, String account, String password, UpdateListener listener) {
		AppContext app = AppContext.getInstance();
		DeviceInfoProvider device = DeviceInfoProvider.getInstance(app);
		Login_loginRequest request = new Login_loginRequest();
		request.setLoginType(type);
		request.setLoginContent(account);
		request.setPassword(password);
		request.setBaiduUserId(device.getBaiduUserId());
		request.setBaiduChannel(device.getBaiduChannel());
		request.setOsType(3);
		app.getDataManager().sendRequest(request, listener);
	}
}
