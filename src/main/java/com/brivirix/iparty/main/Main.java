/*
 * Launcher screen that routes the user onward and then closes: the guide on first run, otherwise
 * login or the home page depending on login state. After starting the next screen it warns when
 * offline, starts push with the manifest api_key, and may check for updates.
 */
package com.brivirix.iparty.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.ui.GuideActivity;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.homepage.HomePage;

import unnamed.ToastUtils;
import unnamed.ActivityLauncher;
import unnamed.UpdateManager;
import unnamed.MetaDataUtils;

/**
 * 启动页
 * 
 */
public class Main extends BaseActivity {

  /**
   * 启动下一页
   */
  private void routeToNextPage() {
    AppContext appContext = (AppContext) this.getApplicationContext();
    if (appContext.checkFirstRun()) {
      this.startActivity(new Intent(this, GuideActivity.class));
    } else {
      if (!appContext.isLoggedIn()) {
        ActivityLauncher.startLogin((Context) this);
      } else {
        this.startActivity(new Intent(this, HomePage.class));
      }
    }
    if (!appContext.isNetworkAvailable()) {
      ToastUtils.showLongToastRes(this, R.string.toast_net_error);
    }
    PushManager.startWork(getApplicationContext(), 0,
        MetaDataUtils.getMetaData(this, "api_key"));
    if (appContext.isPerfCheckupEnabled()) {
      UpdateManager.getInstance().checkUpdate(this, false);
    }

    // Finishing removes this screen from the back stack, so Back from the next page does not
    // return here.
    this.finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    this.routeToNextPage();
  }
}
