package com.brivirix.iparty.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.app.widget.ScrollLayout;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.ishare.IsharePublishActivity;

import unnamed.ShareListView;

public class DiscoverIshareActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131361826:
			finish();
			break;
		case 2131361828:
			// Click listeners are set in setupViews, before initShareList creates shareList, so it
			// can still be null here.
			if (shareList != null)
				shareList.showFilterMenu();
			break;
		case 2131361830:
			Intent i = new Intent(this,IsharePublishActivity.class);
			startActivity(i);
			break;
		}
	}

	private ShareListView shareList;
	private ScrollLayout scrollLayout;

	private void setupViews() {
		// Registered before shareList exists; onClick guards against that.
		setClickListenersById(new int[] {2131361826,2131361828,2131361830});
		((ImageView)findView(2131361827)).setImageResource(2130837993);
		((TextView)findView(2131361829)).setText("i分享");
		((ImageView)findView(2131362348)).setVisibility(View.VISIBLE);
		ImageView rightV = (ImageView)findView(2131361832);
		rightV.setImageResource(2130838015);
		rightV.setVisibility(View.VISIBLE);
		findView(2131361830).setVisibility(View.VISIBLE);
	}

	private void initShareList() {
		// The list starts fetching before it is added to the scroll layout.
		shareList = new ShareListView(this);
		shareList.getShareList();
		scrollLayout = (ScrollLayout) findViewById(2131361990);
		scrollLayout.addView(shareList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903087);
		setupViews();
		initShareList();
	}
}
