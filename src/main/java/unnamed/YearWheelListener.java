/*
 * Keeps the day wheel's range in step with the year wheel: on each year change it re-derives the
 * day count of the selected month, which differs only for February between leap and other years.
 */
package unnamed;

import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.OnWheelChangedListener;
import com.brivirix.myview.wheelview.WheelView;

import java.util.List;

class YearWheelListener implements OnWheelChangedListener {
	final TimeRangeView owner;
    private final int startYear;
    private final List longMonths;
    private final List shortMonths;

    YearWheelListener(TimeRangeView owner, int startYear, List longMonths, List shortMonths) {
		this.owner = owner;
        this.startYear = startYear;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The year adapter starts at startYear, so index 4 with start 2024 gives 2028, divisible
        // by 4 and not by 100, and February gets 29 days.
        int year_num = newValue + startYear;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if(longMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem()+1))){
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1,31));
        }else if(shortMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem()+1))){
            owner.dayWheel.setAdapter(new NumericWheelAdapter(1,30));
        }else{
            if((year_num%4 == 0 && year_num%100 != 0) || year_num%400 == 0)
                owner.dayWheel.setAdapter(new NumericWheelAdapter(1,29));
            else
            	owner.dayWheel.setAdapter(new NumericWheelAdapter(1,28));
        }

    }
}
