package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivirix.iparty.base.BaseActivity;

/**
 * Closes its activity only when the "kunhong.more.exit" broadcast (sent by AppContext.logout)
 * arrives; other actions are ignored.
 */
public class ExitBroadcastReceiver extends BroadcastReceiver {
    final BaseActivity activity;
    private ExitBroadcastReceiver(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * Public entry point; the second argument is ignored and may be null.
     */
    public ExitBroadcastReceiver(BaseActivity activity, ExitBroadcastReceiver unused){
        this(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("kunhong.more.exit")){
            activity.finish();
        }
    }
}
