/*
 * Menu screen for a payment password that is already set, offering a reset or a recovery flow.
 * Each entry starts its page and then finishes this one, so going back from that page skips this
 * menu. The header's search and right-hand buttons are hidden, and a tap on their layouts matches
 * no case in onClick.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;

public class SiteAccountPasswordChangeActivity extends Activity implements View.OnClickListener {
	
	private void initViews() {
		this.initTitleBar();
		findViewById(R.id.id_site_account_password_item_reset).setOnClickListener(this);
		findViewById(R.id.id_site_account_password_item_find_back).setOnClickListener(this);
	}

	private void initTitleBar() {
		findViewById(R.id.id_back_layout).setOnClickListener(this);
		findViewById(R.id.id_search_button_layout).setOnClickListener(this);
        findViewById(R.id.id_header_right_layout).setOnClickListener(this);

        ImageView headerIcon = (ImageView) findViewById(R.id.id_title_icon);
        TextView headerTitle = (TextView) findViewById(R.id.id_header_title);
        
        headerIcon.setImageResource(R.drawable.v3_capture_icon);
        headerTitle.setText("支付密码");
        headerTitle.setTextColor(Color.BLACK);

        ((ImageView) findViewById(R.id.id_search_button)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.id_header_right_button)).setVisibility(View.INVISIBLE);
    }
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.id_back_layout:
			finish();
			break;
		case R.id.id_site_account_password_item_reset:
			// 跳转到重置密码页面
			startActivity(new Intent(this, SiteAccountPasswordResetActivity.class));
			// Finishing after startActivity takes this menu off the back stack. Back from the
			// reset page then returns to whatever screen was below it.
			finish();
			break;
		case R.id.id_site_account_password_item_find_back:
			// 跳转到找回密码页面
			startActivity(new Intent(this, SiteAccountPasswordFindbackActivity.class));
			finish();
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_password_change);
        // The views must be inflated by setContentView before initViews looks them up.
        this.initViews();
    }
}
