/*
 * Fetches one page of parties for the map screen's party type and city number on a worker thread,
 * using the AppContext singleton. The result goes to the handler given at construction, with the
 * same what codes that CityMapHandler reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.iparty.CityIpartyMapActivity;

public class CityMapLoadThread extends Thread {
    final CityIpartyMapActivity activity;
    private final Handler handler;

    public CityMapLoadThread(CityIpartyMapActivity activity0, Handler handler0) {
        activity = activity0;
        handler = handler0;
    }

    @Override
    public void run() {
        // Builds the message the handler expects: what 1 with the fetched list, or -1 with the
        // ApiException exception.
        final Message msg = new Message();
        try {
            AppContext cityAppContext = AppContext.getInstance();
            IpartyInfoList psList = cityAppContext.fetchPageByName(CityIpartyMapActivity.getIpartyType(activity), CityIpartyMapActivity.getCityNum(activity));

            msg.what = 1;
            msg.obj = psList;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // Only ApiException is caught, so any other exception stops the thread before a message is
        // sent and the screen gets no update.
        handler.sendMessage(msg);
    }
}
