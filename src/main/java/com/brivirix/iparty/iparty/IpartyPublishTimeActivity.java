/*
 * Lets the user choose a party time across five tabs and hands the result back to the calling
 * screen. Tabs 1 to 3 reuse one TimeRangeView in different modes, tab 4 shows a RepeatTypeSelector
 * and tab 5 a WeekdaySelectView. Each of these views is built with the activity as its listener,
 * and they report tab switches through onTimeTabChanged. On tab 5, cancel and finish return to tab
 * 3 instead of closing, and finish also copies the chosen weekdays into the date view. Otherwise
 * finish returns time_content and time_type with result code 60.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;

import java.util.List;

import unnamed.OnTimeTabChangeListener;
import unnamed.RepeatTypeSelector;
import unnamed.TimeRangeView;
import unnamed.WeekdaySelectView;

public class IpartyPublishTimeActivity extends Activity implements
		OnClickListener, OnTimeTabChangeListener {
	/**
	 * Tab last passed to onTimeTabChanged. It starts at 0, so until a tab is chosen, cancel and
	 * finish take the non-weekday path.
	 */
	private int currentTab;
	/**
	 * Set to 0, 1 or 2 by tabs 1 to 3 and returned as time_type. Tabs 4 and 5 leave the previous
	 * value, so it starts at 0.
	 */
	private int timeType;
	
	private RepeatTypeSelector periodView;
	private WeekdaySelectView customView;
	private TimeRangeView dateView;
	
	private LinearLayout contentLayout;

	private void findViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		findViewById(R.id.cancel_layout).setOnClickListener(this);
		findViewById(R.id.finish_layout).setOnClickListener(this);
	}

	private void setupViews() {
		dateView = new TimeRangeView(this, this);
		periodView = new RepeatTypeSelector(this, this);
		customView = new WeekdaySelectView(this, this);
		// The screen opens on the date view in whatever mode TimeRangeView starts in. No tab
		// handler runs first.
		contentLayout.removeAllViews();
		contentLayout.addView(dateView.getView());
	}

	@Override
	public void onTimeTabChanged(int i) {
		// Saved before currentTab is overwritten so tab 3 can tell whether it is being entered
		// from the weekday tab.
		int lastTab = currentTab;
		currentTab = i;
		contentLayout.removeAllViews();
		switch (i) {
		case 1:
			timeType = 0;
			dateView.setMode(1);
			contentLayout.addView(dateView.getView());
			break;
		case 2:
			timeType = 1;
			dateView.setMode(2);
			contentLayout.addView(dateView.getView());
			break;
		case 3:
			timeType = 2;
			// Back from the weekday tab the rows keep the dates and times already picked.
			if (lastTab != 5)
				dateView.setMode(3);
			contentLayout.addView(dateView.getView());
			break;
		case 4:
			contentLayout.addView(periodView.getView());
			break;
		case 5:
			contentLayout.addView(customView.getView());
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel_layout:
			if(currentTab == 5){
				// Leaving tab 5 this way keeps tab 3's rows, because lastTab becomes 5, and it
				// does not copy the weekdays.
				onTimeTabChanged(3);
				break;
			}
			finish();
			break;
		case R.id.finish_layout:
			if(currentTab == 5){
				onTimeTabChanged(3);
				List days = customView.getSelectedDays();
				dateView.setWeekDays(days);
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("time_content",dateView.getTimeInfos());
			intent.putExtra("time_type", timeType);
			// Callers read the result under code 60 rather than RESULT_OK.
			setResult(60,intent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iparty_publish_time);
		findViews();
		setupViews();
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
