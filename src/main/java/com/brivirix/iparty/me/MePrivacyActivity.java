/*
 * Shows privacy settings: a back button, a box that pops up a wheel picker with four choices, and
 * an entry that opens the contacts list with userType 3. The picker's listener is created with
 * this activity, and getPrivacyLabel exposes the private label to code outside the class.
 */
package com.brivirix.iparty.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;

import unnamed.MePrivacyWheelListener;

public class MePrivacyActivity extends Activity implements OnClickListener {
	
	private WheelPicker privacyPicker;
	private TextView privacyLabel;
	/**
	 * Created when the activity object is built, before onCreate; until onCreate binds the label,
	 * getPrivacyLabel returns null.
	 */
	private WheelPicker.WheelListener wheelListener = new MePrivacyWheelListener(this);
	public static TextView getPrivacyLabel(MePrivacyActivity obj) {
		return obj.privacyLabel;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.private_band_box:
			privacyPicker.showAt(view);
			break;
		case R.id.private_black_list:
			Intent intent = new Intent(this, ContactsListActivity.class);
			intent.putExtra("userType", 3);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects it
		// afterwards; the theme is also set first so the layout inflates with it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(R.style.Theme_Custom);
		setContentView(R.layout.activity_me_privacy);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.private_band_box).setOnClickListener(this);
		findViewById(R.id.private_black_list).setOnClickListener(this);

		privacyLabel = (TextView) findViewById(R.id.private_friend_label);

		// Built after privacyLabel is bound; showAt in onClick anchors it to the tapped box.
		privacyPicker = new WheelPicker(this, 1,
				new ArrayWheelAdapter(new String[] { "所有人",
						"我关注的人",
						"我的粉丝",
						"我的i好友"
				})
				, wheelListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Activity-level statistics hook, paired with the onResume call below.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
