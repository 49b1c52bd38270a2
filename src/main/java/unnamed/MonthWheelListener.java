/*
 * Keeps the day wheel's range in step with the month wheel: on each month change it sets 31, 30,
 * 29 or 28 days from the long and short month lists and the leap-year rule.
 */
package unnamed;

import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.OnWheelChangedListener;
import com.brivirix.myview.wheelview.WheelView;

import java.util.List;

class MonthWheelListener implements OnWheelChangedListener {
	final TimeRangeView owner;
    private final List longMonths;
    private final List shortMonths;
    private final int startYear;

    MonthWheelListener(TimeRangeView owner, List longMonths, List shortMonths, int startYear) {
		this.owner = owner;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
        this.startYear = startYear;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // The month adapter starts at 1, so index 1 gives "2", which is in neither list and falls
        // to the February branch.
        int month_num = newValue+1;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if(longMonths.contains(String.valueOf(month_num))){
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1,31));
        }else if(shortMonths.contains(String.valueOf(month_num))){
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1,30));
        }else{
            // The year is the start year plus the year wheel index: start 2024 at index 1 gives
            // 2025, which is not divisible by 4, so February gets 28 days.
            if(((owner.yearWheel.getCurrentItem()+startYear)%4 == 0
                    && (owner.yearWheel.getCurrentItem()+startYear)%100 != 0)
                    || (owner.yearWheel.getCurrentItem()+startYear)%400 == 0)
            	owner.dayWheel.setAdapter(new NumericWheelAdapter(1,29));
            else
            	owner.dayWheel.setAdapter(new NumericWheelAdapter(1,28));
        }
    }
}
