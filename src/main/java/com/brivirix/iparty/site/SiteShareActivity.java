/*
 * Shows whether the user is bound on three social platforms and lets them bind or manage each one.
 * onCreate sets the layout, wires the title bar and the three row buttons, then refreshBindStatus
 * reads each platform helper's login state into its row label. onResume refreshes again, so
 * returning from a platform's authorization or from SiteShareInfoActivity shows the current state.
 * Tapping an unbound row starts that platform's login. Tapping a bound row opens
 * SiteShareInfoActivity with the platform index as the "platType" extra.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;

import unnamed.QqWeiboHelper;
import unnamed.RennHelper;
import unnamed.WeiboHelper;

/**
 * 社交绑定页
 */
public class SiteShareActivity extends Activity implements View.OnClickListener {

    /**
     * Status labels for rows one to three, tied to WeiboHelper, QqWeiboHelper and RennHelper
     * respectively in refreshBindStatus and onClick.
     */
    private TextView firstBindStatus;
    private TextView secondBindStatus;
    private TextView thirdBindStatus;

    /**
     * 根据微博的绑定情况修改界面中的状态信息
     *
     */
    private void refreshBindStatus() {

        // Both branches write the label, so each refresh replaces whatever text an earlier state
        // left.
        if (WeiboHelper.isAuthorized(this)) {
            firstBindStatus.setText("已绑定");
        } else {
            firstBindStatus.setText("未绑定");
        }

        if (QqWeiboHelper.isLoggedIn(this)) {
            secondBindStatus.setText("已绑定");
        } else {
            secondBindStatus.setText("未绑定");
        }

        if (RennHelper.isLoggedIn(this)) {
            thirdBindStatus.setText("已绑定");
        } else {
            thirdBindStatus.setText("未绑定");
        }

    }
    private void initViews() {
        initToolbar();

        firstBindStatus = (TextView) findViewById(R.id.view_share_status_1);
        secondBindStatus = (TextView) findViewById(R.id.view_share_status_2);
        thirdBindStatus = (TextView) findViewById(R.id.view_share_status_3);

        findViewById(R.id.view_share_btn_1).setOnClickListener(this);
        findViewById(R.id.view_share_btn_2).setOnClickListener(this);
        findViewById(R.id.view_share_btn_3).setOnClickListener(this);

    }

    private void initToolbar() {
        // 绑定监听回调
        findViewById(R.id.title_back).setOnClickListener(this);
        // The ids must be in this layout; if one is not, findViewById returns null and the call
        // on it throws.
        findViewById(R.id.menu_head_middle).setOnClickListener(this);
        findViewById(R.id.title_done).setOnClickListener(this);

        // 设置标题栏
        ((ImageView) findViewById(R.id.menu_head_left_img)).setImageResource(R.drawable.back_button);
        ((TextView) findViewById(R.id.title_name)).setText("社交绑定");
        ((ImageView) findViewById(R.id.menu_head_middle_img)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.menu_head_right_img)).setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            /* 标题栏按钮 */
            case R.id.title_back:
                finish();
                break;

            /* 绑定 */
            case R.id.view_share_btn_1:
                // An unbound row binds; a bound one opens its binding page (platType 0 Sina, 1
                // Tencent, 2 Renren), where it can be unbound.
                if (!WeiboHelper.isAuthorized(SiteShareActivity.this)) {
                    WeiboHelper.authorizeIfNeeded(SiteShareActivity.this);
                } else {
                    openBindInfo(0);
                }
                break;
            case R.id.view_share_btn_2:
                if (!QqWeiboHelper.isLoggedIn(SiteShareActivity.this)) {
                    QqWeiboHelper.authorize(SiteShareActivity.this);
                } else {
                    openBindInfo(1);
                }
                break;
            case R.id.view_share_btn_3:
                if (!RennHelper.isLoggedIn(SiteShareActivity.this)) {
                    RennHelper.login(SiteShareActivity.this);
                } else {
                    openBindInfo(2);
                }
                break;
            default:
                break;
        }
    }

    private void openBindInfo(int platType) {
        // SiteShareInfoActivity reads this extra with getIntExtra("platType", 0), so the index
        // must stay in step with its switch.
        Intent intent = new Intent(this, SiteShareInfoActivity.class);
        intent.putExtra("platType", platType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_share);
        initViews();

        refreshBindStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the labels are read twice on launch; this
        // call is the one that picks up changes made on other screens.
        refreshBindStatus();
        super.onResume();
    }

}
