/*
 * Builds a stack of labelled rows for one of three schedule types and turns their texts into
 * TimeInfo timestamps. setMode clears and rebuilds the rows; a row click goes through
 * TimeItemClickListener to showTimePicker, which opens a wheel popup whose confirm handler writes
 * the chosen date or time into timeViews at that row's index and calls updateSummary. The three
 * wheels are fields replaced on each popup and read by the year and month listeners. getTimeInfos
 * relies on the row order setMode creates; the list button and the frequency row are reported to
 * the listener as codes 4 and 5.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.info.TimeInfo;
import com.brivirix.myui.CommonView;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.OnWheelChangedListener;
import com.brivirix.myview.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeRangeView extends CommonView implements OnClickListener {
	/**
	 * Time texts of the rows in the order added; each row's tag and the index the confirm handler
	 * writes to are positions in this list.
	 */
	final List<TextView> timeViews = new ArrayList<TextView>();
	OnTimeTabChangeListener listener;
	/**
	 * Copy of the selected weekday indices, set by setWeekDays and sent only in the weekly result.
	 */
	private int[] weekDays;
	private int itemHeight;
	private LinearLayout container;
	/**
	 * Created on the first picker and then reused, with new content on each call.
	 */
	PopupWindow pickerPopup;
	private TextView summaryText;
	/**
	 * Replaced by freshly inflated wheels on every picker; in time mode yearWheel holds hours and
	 * monthWheel minutes.
	 */
	WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private TextView titleText;

	/**
	 * Internal mode 0, 1 or 2, one less than the argument of setMode; getTimeInfos branches on it.
	 */
	private int mode;

    public TimeRangeView(Activity activity,OnTimeTabChangeListener l) {
    	mActivity=activity;
    	listener=l;
    	mView=LayoutInflater.from(activity).inflate(R.layout.time_range_view, null);
    	initialize();

    }


	/**
	 * selectMode 1 builds an hour and minute picker, any other value a date picker starting at
	 * today; index is the row whose text the confirm button sets.
	 */
	void showTimePicker(int selectMode,int index) {
		final Calendar calendar = Calendar.getInstance();
		int curYear=calendar.get(Calendar.YEAR);
		int curMonth=calendar.get(Calendar.MONTH);//获取当前月份
		int curDate=calendar.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);

		 View timepickerview = View.inflate(mActivity, R.layout.timepicker, null);
         Button btn_wheel_cancel = (Button) timepickerview
                 .findViewById(R.id.btn_wheel_cancel);
         Button btn_wheel_confirm = (Button) timepickerview
                 .findViewById(R.id.btn_wheel_confirm);
         btn_wheel_cancel.setVisibility(View.GONE);
         btn_wheel_confirm.setOnClickListener(new DateTimeConfirmListener(this,  selectMode,
         		index));
         yearWheel = (WheelView) timepickerview
                 .findViewById(R.id.year);
         monthWheel = (WheelView) timepickerview
                 .findViewById(R.id.month);
         dayWheel = (WheelView) timepickerview
                 .findViewById(R.id.day);
         if (selectMode==1) {
             // 时、分
        	 yearWheel.setAdapter(new NumericWheelAdapter(0,23));
             yearWheel.setCyclic(true);
             // These adapters start at 0, so index equals value: hour 14 selects item 14.
             yearWheel.setCurrentItem(0 + hour);
             monthWheel.setAdapter(new NumericWheelAdapter(0,59));
             monthWheel.setCyclic(true);
             monthWheel.setCurrentItem(0 + minute );
             dayWheel.setVisibility(View.GONE);
         }
         else {
        	 final String[] longMoths={"1","3","5","7","8","10","12"};
        	 final String[] shortMoths={"4","6","9","11"};
        	 final List yarry = Arrays.asList(longMoths);
        	 final List parry = Arrays.asList(shortMoths);
        	 // Years run from the current one to 2100, so item 0 is the current year.
        	 yearWheel.setAdapter(new NumericWheelAdapter(curYear, 2100));
             yearWheel.setCyclic(true);
             yearWheel.setLabel("年");
             yearWheel.setCurrentItem(0);
             // 月
             monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
             monthWheel.setCyclic(true);
             monthWheel.setLabel("月");
             // Calendar.MONTH is zero-based and the adapter starts at 1, so index curMonth shows
             // the current month's number.
             monthWheel.setCurrentItem(curMonth);

             dayWheel.setCyclic(true);
             // 判断大小月及是否闰年,用来确定"日"的数据
             if(yarry.contains(String.valueOf(curMonth+1))){
             	dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
             }else if(parry.contains(String.valueOf(curMonth+1))){
             	dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
             }else{
                 if((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0){
                 	dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                 }else{
                 	dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                 }
             }
             dayWheel.setLabel("日");
             // The day adapter starts at 1, so the 15th is item 14.
             dayWheel.setCurrentItem(curDate-1);
          // 添加"年"监听
             OnWheelChangedListener wheelListener_year = new YearWheelListener(this, curYear, yarry, parry);
             // 添加"月"监听
             OnWheelChangedListener wheelListener_month =new MonthWheelListener(this, yarry, parry, curYear);
             // These reset the day range when year or month changes, reading the wheels through
             // the fields just set.
             yearWheel.addChangingListener(wheelListener_year);
             monthWheel.addChangingListener(wheelListener_month);
         }
         Animation slideInRL=AnimationUtils.loadAnimation(mActivity, R.anim.slide_up_in);
         timepickerview.startAnimation(slideInRL);

         if (pickerPopup==null) {
         	pickerPopup=new PopupWindow(mActivity);
         	pickerPopup.setWidth(LayoutParams.WRAP_CONTENT);
  			pickerPopup.setHeight(LayoutParams.WRAP_CONTENT);
  			pickerPopup.setBackgroundDrawable(new BitmapDrawable());
  			pickerPopup.setFocusable(true);
  			pickerPopup.setOutsideTouchable(true);
		}
         // The popup's content is swapped on each call and shown at the bottom of the container.
         pickerPopup.setContentView(timepickerview);
         pickerPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
         pickerPopup.update();
	}
    /**
     * 添加 每一个时间区间的view
     * */
    private void addTimeRow(String key,int mode){
    	RelativeLayout rowLayout=new RelativeLayout(mActivity);
    	LinearLayout.LayoutParams rowLP=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
    	rowLayout.setLayoutParams(rowLP);
    	rowLayout.setBackgroundColor(Color.WHITE);

    	TextView title=new TextView(mActivity);
    	RelativeLayout.LayoutParams titleLP=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	titleLP.setMargins(DensityUtil.dip2px(mActivity,20), 0, 0, 0);
    	title.setGravity(Gravity.CENTER_VERTICAL);
    	title.setText(key);
    	title.setTextColor(Color.parseColor("#5A5858"));
    	title.setTextSize(15);
    	rowLayout.addView(title, titleLP);



    	TextView timeText=new TextView(mActivity);

    	RelativeLayout.LayoutParams textLP=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

    	textLP.setMargins(0, 0, DensityUtil.dip2px(mActivity,20), 0);
    	textLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

    	timeText.setGravity(Gravity.CENTER_VERTICAL);
    	timeText.setTextColor(Color.parseColor("#5A5858"));
    	timeText.setTextSize(15);
    	rowLayout.addView(timeText, textLP);
    	// The tag is taken before the text view is added, so it equals that view's index in
    	// timeViews.
    	rowLayout.setTag(timeViews.size());
    	timeViews.add(timeText);
    	rowLayout.setOnClickListener(new TimeItemClickListener(this, mode));

    	// The divider goes in before the row, so every row, the first included, sits under a
    	// divider.
    	addDivider();
      	container.addView(rowLayout);
    }
    /**
     * 初始化
     * */
    private void initialize() {
    	// findViews must run first and itemHeight must be set before setMode, because setMode
    	// calls clearRows and addTimeRow, which use container, summaryText, titleText and
    	// itemHeight.
    	findViews();
    	itemHeight=DensityUtil.dip2px(mActivity, 60);
    	setMode(1);

    }

    /**
     * 各控件初始化
     * */
	private void findViews() {
		container=(LinearLayout) mView.findViewById(R.id.time_items_container);
		summaryText=(TextView) mView.findViewById(R.id.time_summary_text);
		titleText=(TextView) mView.findViewById(R.id.time_range_title);
		mView.findViewById(R.id.time_range_listview_btn).setOnClickListener(this);
	}
	/**
	 * 清空
	 * */
	private void clearRows() {
		// Emptying timeViews makes the next rows' indices and tags restart at 0.
		container.removeAllViews();
		timeViews.removeAll(timeViews);
		summaryText.setText("");
	}
	final void updateSummary(){
		// Each row's text is followed by a space, e.g. "2024年5月1日 9时30分 10时0分 "; an empty row adds
		// only a space.
		String timeSummary="";
		for (TextView text : timeViews) {
			timeSummary+=text.getText().toString()+" ";
		}
		summaryText.setText(timeSummary);

	}
	/**
	 * 分割线
	 */
	private void addDivider(){
		LinearLayout divider=new LinearLayout(mActivity);
		LinearLayout.LayoutParams dividerLP=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		divider.setLayoutParams(dividerLP);
		divider.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_color));
		container.addView(divider);
	}
	/**
	 * 设置模式
	 * */
	public void setMode(int mode){
		// For argument 3 the rows are frequency 0, start date 1, end date 2, start time 3 and end
		// time 4; any other argument leaves no rows and keeps the previous internal mode.
		this.clearRows();
		switch (mode) {
			case 1:
				this.mode=0;
				titleText.setText("当天结束");
				addTimeRow("日期", 0);
				addTimeRow("开始时间", 1);
				addTimeRow("结束时间", 1);
				break;
			case 2:
				this.mode=1;
				titleText.setText("连续多天");
				addTimeRow("开始日期", 0);
				addTimeRow("结束日期", 0);
				addTimeRow("开始时间", 1);
				addTimeRow("结束时间", 1);
				break;
			case 3:
				this.mode=2;
				titleText.setText("每周举行");
				addTimeRow("频率", 2);
				addTimeRow("开始日期", 0);
				addTimeRow("结束日期", 0);
				addTimeRow("开始时间", 1);
				addTimeRow("结束时间", 1);
			break;
		}

	}

	public void setWeekDays(List<Integer> selectedDays) {
		// Writes "每周" and each index plus one into the first row, the frequency row after
		// setMode(3); [0, 2] gives "每周 1 3". At least one row must exist.
		this.weekDays=new int[selectedDays.size()];
		String title="";
		for (int i = 0; i < selectedDays.size(); i++) {
			weekDays[i]=selectedDays.get(i);
			title+=" "+(selectedDays.get(i)+1);
		}
		timeViews.get(0).setText("每周"+title);
	}
	/**
	 * 获取时间信息
	 * */
	public TimeInfo[] getTimeInfos() {
		// Each timestamp joins a date row's text with a time row's text, e.g. "2024年5月1日" plus
		// "9时30分"; the result is a one-element array, or null for an internal mode outside 0 to 2.
		TimeInfo[] times=null;
		if (mode==0) {//当天
			TimeInfo timeInfo=new TimeInfo();
			// Same day for both ends: row 0 joined with start time row 1 and end time row 2.
			timeInfo.setStartTime(CommonUtils.toTimestamp(timeViews.get(0).getText().toString()+timeViews.get(1).getText().toString()));
			timeInfo.setEndTime(CommonUtils.toTimestamp(timeViews.get(0).getText().toString()+timeViews.get(2).getText().toString()));
			times=new TimeInfo[]{timeInfo};
		}
		else if (mode==1) {//连续多天
			TimeInfo timeInfo=new TimeInfo();
			timeInfo.setStartTime(CommonUtils.toTimestamp(timeViews.get(0).getText().toString()+timeViews.get(2).getText().toString()));
			timeInfo.setEndTime(CommonUtils.toTimestamp(timeViews.get(1).getText().toString()+timeViews.get(3).getText().toString()));
			times=new TimeInfo[]{timeInfo};
		}
		else if (mode==2) {//每周
			TimeInfo timeInfo=new TimeInfo();
			// Weekly rows are shifted by the frequency row at 0, so dates are rows 1 and 2 and
			// times rows 3 and 4.
			timeInfo.setStartTime(CommonUtils.toTimestamp(timeViews.get(1).getText().toString()+timeViews.get(3).getText().toString()));
			timeInfo.setEndTime(CommonUtils.toTimestamp(timeViews.get(2).getText().toString()+timeViews.get(4).getText().toString()));
			timeInfo.setWeek(weekDays);
			times=new TimeInfo[]{timeInfo};
		}
		return times;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.time_range_listview_btn:
			listener.onTimeTabChanged(4);
			break;
		default:
			break;
		}

	}



}
