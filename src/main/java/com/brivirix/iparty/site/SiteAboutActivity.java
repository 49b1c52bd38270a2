/*
 * About screen that shows the installed app version and a menu. The menu entries close the screen,
 * open the feedback activity, or open fixed help, update-notes, website and terms pages in the
 * in-app web view. ViewUtils.inject in onCreate binds versionView and routes the ids listed in
 * @OnClick to onClick. score_tv is listed there but matches no case, so a tap on it does nothing.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import unnamed.IntentNavigator;

public class SiteAboutActivity extends Activity {
    @ViewInject(R.id.id_site_about_version)
    private TextView versionView;


    private void initViews() {
        showVersionName();
    }

    /**
     * Reads versionName for this app's own package, where flag 0 asks for no extra package data.
     * If the lookup fails, the stack trace goes to stderr and the label keeps its layout text.
     */
    private void showVersionName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionView.setText("For Android 版本" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    @OnClick({R.id.id_back_layout, R.id.score_tv, R.id.id_menu_feedback, R.id.id_menu_help, R.id.id_menu_update, R.id.id_menu_website, R.id.id_menu_protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_layout:
                finish();
                break;
            case R.id.id_menu_feedback:
                startActivity(new Intent(this, SiteFeedbackActivity.class));
                break;
            case R.id.id_menu_help:
                // Each web entry passes a title and a fixed address to
                // IntentNavigator.openWebView.
                IntentNavigator.openWebView(this, "用户帮助", "http://www.festapp.example/mobile.php//Ihelp/");
                break;
            case R.id.id_menu_update:
                IntentNavigator.openWebView(this, "升级说明", "http://www.festapp.example/mobile.php//Ihelp/version/");
                break;
            case R.id.id_menu_website:
                IntentNavigator.openWebView(this, "官方网站", "http://festapp.example");
                break;
            case R.id.id_menu_protocol:
                IntentNavigator.openWebView(this, "使用条款", "http://www.festapp.example/mobile.php//Ihelp/service/");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_about);
        // Must follow setContentView so the annotated view and click bindings can find their
        // views.
        ViewUtils.inject(this);

        initViews();
    }

    @Override
    protected void onPause() {
        // Statistics are paused before super.onPause and resumed before super.onResume.
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }
}
