/*
 * Receives the map screen's load results. Code 1 replaces the activity's party list and redraws
 * the map markers, and code -1 passes the ApiException to its own handle method along with the
 * activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.iparty.CityIpartyMapActivity;

import java.util.ArrayList;

public class CityMapHandler extends Handler {
    final CityIpartyMapActivity activity;

    public CityMapHandler(CityIpartyMapActivity activity0) {
        activity = activity0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                IpartyInfoList psList = (IpartyInfoList) msg.obj;
                // A null or empty result keeps the current list and markers rather than clearing
                // the map.
                if (psList != null && !psList.getIpartyInfos().isEmpty()) {
                    // The cast requires getIpartyInfos to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    CityIpartyMapActivity.setIpartyList(activity, (ArrayList) psList.getIpartyInfos());
                    CityIpartyMapActivity.refreshMarkers(activity);
                }
                break;
            case -1:
                ((ApiException) msg.obj).handle(activity);
                break;
            default:
                break;
        }
    }
}
