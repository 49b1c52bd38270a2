/*
 * Shows one animation frame per message. msg.what is the index into the activity's frames array,
 * so it must lie between 0 and frames.length - 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.imessage2.NewChatActivity;

public class ImageHandler extends Handler {
    final NewChatActivity activity;

    public ImageHandler(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.animView.setImageDrawable(activity.frames[msg.what]);
    }
}
