/*
 * Shows seven weekday entries whose icons toggle on click; a visible icon marks its day as
 * selected, and getSelectedDays reads back the zero-based positions of the visible icons.
 * Selection lives only in icon visibility, starting from whatever the layout sets.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.brivirix.myui.CommonView;

import java.util.ArrayList;
import java.util.List;

public class WeekdaySelectView extends CommonView implements OnClickListener {
	/**
	 * Icons in day order, so a list position is the day index 0 to 6.
	 */
	private List<ImageView> dayIcons=new ArrayList<ImageView>();
	private ImageView dayIcon1;
	private ImageView dayIcon2;
	private ImageView dayIcon3;
	private ImageView dayIcon4;
	private ImageView dayIcon5;
	private ImageView dayIcon6;
	private ImageView dayIcon7;


	public WeekdaySelectView(Activity activity,OnTimeTabChangeListener listener) {
	    this.mActivity=activity;
		mView=LayoutInflater.from(activity).inflate(R.layout.week_day_item, null);
		addIconsToList();
	}

	/**
	 * Flips only the icon at index; an index outside 0 to 6 matches no pass of the loop and
	 * changes nothing.
	 */
	private void toggleDay(int index){
		for (int i = 0; i < dayIcons.size(); i++) {
			if (index==i) {
				ImageView dayIcon=dayIcons.get(index);
				if (dayIcon.getVisibility()==View.GONE) {
					dayIcon.setVisibility(View.VISIBLE);
				}
				else dayIcon.setVisibility(View.GONE);
			}
		}
	}

	private void addIconsToList(){
		// findViews must run first, or the list would receive null fields.
		findViews();
		dayIcons.add(dayIcon1);
		dayIcons.add(dayIcon2);
		dayIcons.add(dayIcon3);
		dayIcons.add(dayIcon4);
		dayIcons.add(dayIcon5);
		dayIcons.add(dayIcon6);
		dayIcons.add(dayIcon7);
	}
	private void findViews() {
		dayIcon1=(ImageView) mView.findViewById(R.id.day_icon_1);
		dayIcon2=(ImageView) mView.findViewById(R.id.day_icon_2);
		dayIcon3=(ImageView) mView.findViewById(R.id.day_icon_3);
		dayIcon4=(ImageView) mView.findViewById(R.id.day_icon_4);
		dayIcon5=(ImageView) mView.findViewById(R.id.day_icon_5);
		dayIcon6=(ImageView) mView.findViewById(R.id.day_icon_6);
		dayIcon7=(ImageView) mView.findViewById(R.id.day_icon_7);
		mView.findViewById(R.id.week_day_item_1).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_2).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_3).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_4).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_5).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_6).setOnClickListener(this);
		mView.findViewById(R.id.week_day_item_7).setOnClickListener(this);
	}

	

	@Override
	public void onClick(View view) {
		// Entry n toggles index n minus 1, e.g. week_day_item_3 toggles index 2.
		switch (view.getId()) {
		case R.id.week_day_item_1:
			toggleDay(0);
			break;
		case R.id.week_day_item_2:
			toggleDay(1);
			break;
		case R.id.week_day_item_3:
			toggleDay(2);
			break;
		case R.id.week_day_item_4:
			toggleDay(3);
			break;
		case R.id.week_day_item_5:
			toggleDay(4);
			break;
		case R.id.week_day_item_6:
			toggleDay(5);
			break;
		case R.id.week_day_item_7:
			toggleDay(6);
			break;		
		default:
			break;
		}

	}
	public List getSelectedDays(){
		// Icons 0 and 4 visible give [0, 4]; with none visible the list is empty.
		List days=new ArrayList();
		for (int i = 0; i < dayIcons.size(); i++) {
			if (dayIcons.get(i).getVisibility()==View.VISIBLE) {
				days.add(i);
			}
		}
		return days;
	}


}
