/*
 * Base activity that counts live activities in a shared static, registers each one with AppManager
 * and an exit broadcast receiver, and answers dialog button replies. onCreate adds the count, the
 * receiver and the AppManager entry, and onDestroy removes them again.
 */
package com.brivirix.iparty.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import unnamed.ActivityLauncher;
import unnamed.AppManager;
import unnamed.ExitBroadcastReceiver;

public class BaseActivity extends FragmentActivity implements
        ISimpleDialogListener {

    private ExitBroadcastReceiver exitReceiver;
    /**
     * Static, so it is shared by all subclass instances and counts activities created and not yet
     * destroyed.
     */
    private static int activityCount = 0;

    protected final View findView(int id) {
        return findViewById(id);
    }

    protected final void setClickListenersById(int... backBtnId) {
        if (backBtnId != null) {
            int len = backBtnId.length;
            for (int i = 0; i < len; i++) {
                setClickListeners(findView(backBtnId[i]));
            }
        }
    }

    protected final void setClickListeners(View... btn) {
        if (btn != null) {
            for (View view : btn) {
                // Views are wired only when this activity implements View.OnClickListener, and
                // null views are skipped.
                if (view != null && this instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With at most one counted activity left, back shows the exit dialog instead of finishing.
        if (activityCount <= 1) {
            ActivityLauncher.showExitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        activityCount++;
        // These are set before subclasses call setContentView after this super call, as the
        // no-title request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_Custom);
        IntentFilter filter = new IntentFilter();
        filter.addAction("kunhong.more.exit");
        exitReceiver = new ExitBroadcastReceiver(this, null);
        this.registerReceiver(exitReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityCount--;
        // Unregister failures are swallowed so the AppManager cleanup below still runs.
        try {
            this.unregisterReceiver(exitReceiver);
        } catch (Exception e) {
        }
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Request code 68 exits the app through AppManager, and 42 logs out and opens the login
        // screen; other codes do nothing.
        if (requestCode == 68) {
            AppManager.getInstance().exitApp(this);
        } else if (requestCode == 42) {
            ((AppContext) getApplication()).logout();
            ActivityLauncher.startLogin(this);
        }

    }

}
