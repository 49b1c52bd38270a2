/*
 * Asks the server for the latest version on a separate thread and posts one message to the
 * handler. The message has what = 1 and carries the result, or, after an ApiException, is left at
 * what = 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.app.AppContext;

class CheckThread extends Thread {
    final UpdateManager manager;
    private final Handler callback;

    CheckThread(UpdateManager manager, Handler callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void run() {
        Message msg = new Message();
        try {
            ResultDetails updateInfo = ServerApi.checkVersion((AppContext) manager.context.getApplicationContext(), manager.versionName, "android");
            msg.what = 1;
            msg.obj = updateInfo;
        } catch (ApiException ae) {
            ae.printStackTrace();
        }
        callback.sendMessage(msg);
    }
}
