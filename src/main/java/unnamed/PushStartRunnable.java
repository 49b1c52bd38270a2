/*
 * Starts the push service with PushManager.startWork when run. It passes the context given at
 * construction and the api_key entry read from the app's metadata.
 */
package unnamed;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.brivirix.iparty.push.PushMessageReceiver;

public class PushStartRunnable implements Runnable {
    final PushMessageReceiver receiver;
    private final Context context;

    public PushStartRunnable(PushMessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        PushManager.startWork(context, 0, MetaDataUtils.getMetaData(context, "api_key"));
    }
}
