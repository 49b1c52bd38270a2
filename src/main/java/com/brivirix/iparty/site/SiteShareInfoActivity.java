/*
 * Shows the details of one bound social platform, chosen by the "platType" extra, and offers
 * unbinding and friend invites. onCreate reads the type and initViews finds the views and creates
 * the unbind popup. refreshPlatformInfo then fills in the name, icon, status and invite text. Done
 * opens a confirmation popup whose listener gets this activity and can read the type through
 * getPlatformType. The friends button opens SiteShareUserActivity with the same type.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.myview.mytoast.BothPopup;

import unnamed.SiteShareInfoClickListener;

/**
 * 社交信息页
 */
public class SiteShareInfoActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private ImageView platformIcon;
    private TextView boundStatusText;
    private TextView inviteText;

    private BothPopup unbindPopup;

    /**
     * Platform index from the extra: 0, 1 or 2; any other value is shown as the first platform.
     */
    private int platformType;
    /**
     * Filled by refreshPlatformInfo and reused in the unbind popup title; empty until then.
     */
    private String platformName = "";

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_done).setOnClickListener(this);

        // It must be the title view in this layout, or the setText calls on
        // titleView throw.
        titleView = (TextView) findViewById(R.id.menu_head_middle_tv);
        platformIcon = (ImageView) findViewById(R.id.view_share_info);
        boundStatusText = (TextView) findViewById(R.id.view_share_username);
        inviteText = (TextView) findViewById(R.id.view_share_invite);

        findViewById(R.id.view_share_getfriends).setOnClickListener(this);

        unbindPopup = new BothPopup(this);

    }

    private void refreshPlatformInfo() {
        // The first platform's icon is the starting value, so case 0 and default need no icon
        // assignment; e.g. platType 5 shows that platform's name and icon.
        int imageResource = R.drawable.sina_weibo_icon;

        switch (platformType) {
            case 0:
                platformName = "新浪微博";
                break;
            case 1:
                platformName = "腾讯微博";
                imageResource = R.drawable.tencent_weibo_icon;
                break;
            case 2:
                platformName = "人人";
                imageResource = R.drawable.renren_icon;
                break;
            default:
                platformName = "新浪微博";
                break;
        }

        titleView.setText(platformName);
        platformIcon.setImageResource(imageResource);
        boundStatusText.setText("已绑定" + platformName);
        inviteText.setText("系统会为你推荐" + platformName + "好友");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            /* 标题栏事件 */
            case R.id.title_back:
                finish();
                break;
            case R.id.title_done:
                // The popup gets a new listener each time it is shown, built with this activity so
                // it can read the platform type.
                unbindPopup.setTitle("要解除" + platformName + "的绑定么？\n");
                unbindPopup.setListener(new SiteShareInfoClickListener(this));
                unbindPopup.showAtLocation(titleView);
                break;
            case R.id.view_share_getfriends: {
                Intent intent = new Intent(SiteShareInfoActivity.this, SiteShareUserActivity.class);
                intent.putExtra("platType", platformType);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_share_info);
        // A missing extra gives 0, which selects the first platform.
        platformType = getIntent().getIntExtra("platType", 0);
        initViews();
        // Must run after initViews, because it writes to the view fields that initViews fills.
        refreshPlatformInfo();
    }

    /**
     * Static accessor that lets other classes, such as the popup listener, read the private
     * platform type.
     */
    public static int getPlatformType(SiteShareInfoActivity activity) {
        return activity.platformType;
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }

}
