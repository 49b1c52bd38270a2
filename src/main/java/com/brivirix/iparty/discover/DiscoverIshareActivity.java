/*
 * Hosts the share list screen. Its header has a back button, a middle button that opens the list's
 * filter menu, and a right button that opens IsharePublishActivity. onCreate runs setupViews
 * before initShareList, which creates the ShareListView, asks it to load its list and adds it to
 * the page's ScrollLayout.
 */
package com.brivirix.iparty.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.widget.ScrollLayout;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.ishare.IsharePublishActivity;

import unnamed.ShareListView;

public class DiscoverIshareActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_head_left:
			finish();
			break;
		case R.id.menu_head_middle:
			// shareList stays null until initShareList has run, so a click arriving before then is
			// ignored.
			if (shareList != null)
				shareList.showFilterMenu();
			break;
		case R.id.menu_head_right:
			Intent i = new Intent(this,IsharePublishActivity.class);
			startActivity(i);
			break;
		}
	}

	private ShareListView shareList;
	private ScrollLayout scrollLayout;

	private void setupViews() {
		setClickListenersById(new int[] {R.id.menu_head_left,R.id.menu_head_middle,R.id.menu_head_right});
		((ImageView)findView(R.id.menu_head_left_img)).setImageResource(2130837993);
		((TextView)findView(R.id.menu_head_middle_text)).setText("i分享");
		((ImageView)findView(R.id.menu_head_middle_img)).setVisibility(View.VISIBLE);
		ImageView rightV = (ImageView)findView(R.id.menu_head_right_img);
		rightV.setImageResource(2130838015);
		rightV.setVisibility(View.VISIBLE);
		// The right header container is shown here so that its image is visible.
		findView(R.id.menu_head_right).setVisibility(View.VISIBLE);
	}

	private void initShareList() {
		shareList = new ShareListView(this);
		// The list is asked for its data before it is attached to the layout.
		shareList.getShareList();
		scrollLayout = (ScrollLayout) findViewById(R.id.discover_scrolllayout);
		scrollLayout.addView(shareList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_ishare);
		setupViews();
		initShareList();
	}
}
