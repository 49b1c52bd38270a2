/*
 * Fetches one page of party listings for the activity's party type and city number on a worker
 * thread, then posts the outcome to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brivirix.iparty.iparty.CityIpartyActivity;

public class CityLoadThread extends Thread {
    final CityIpartyActivity activity;

    public CityLoadThread(CityIpartyActivity activity0) {
        activity = activity0;
    }

    @Override
    public void run() {
        // The result goes to the activity's handler: what 1 carries the list, and -1 carries the
        // ApiException exception.
        final Message msg = new Message();
        try {
            IpartyInfoList psList = CityIpartyActivity.getAppContext(activity).fetchPageByName(CityIpartyActivity.getIpartyType(activity), CityIpartyActivity.getCityNum(activity));

            msg.what = 1;
            msg.obj = psList;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // Sending through the handler moves the result onto the handler's thread, where the
        // activity can touch its views. An exception other than ApiException ends the thread and
        // no message is sent.
        CityIpartyActivity.getHandler(activity).sendMessage(msg);
    }
}
