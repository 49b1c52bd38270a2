/*
 * Base for API requests: concrete subclasses encode a request as JSON and parse a reply string
 * into a BaseResponse. Each instance reads the device's iparty code when it is built and exposes
 * its action string.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivirix.iparty.app.AppContext;

public abstract class ApiRequest {
    protected String _requestAction;
    public String ipartyCode = DeviceInfoProvider.getInstance(AppContext.getInstance()).getIpartyCode();
    protected Gson gson = new GsonBuilder().excludeFieldsWithModifiers(4, 8).create();

    public abstract String getJson(ApiRequest apiRequest);

    public abstract BaseResponse getObject(String str);

    public String getAction() {
        return this._requestAction;
    }
}
