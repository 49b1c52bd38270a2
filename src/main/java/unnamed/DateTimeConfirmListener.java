/*
 * Confirm handler for the wheel popup of TimeRangeView: it reads the selected item of each wheel,
 * writes them as text into one time row, closes the popup if it is showing and refreshes the
 * summary line.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class DateTimeConfirmListener implements OnClickListener {
	final TimeRangeView owner;
    private final int mode;
    private final int rowIndex;

    DateTimeConfirmListener(TimeRangeView owner, int mode, int rowIndex) {
		this.owner = owner;
        this.mode = mode;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onClick(View v) {
    	String year = owner.yearWheel.getTextItem(owner.yearWheel.getCurrentItem());
        String month = owner.monthWheel.getTextItem(owner.monthWheel.getCurrentItem());
        String day=owner.dayWheel.getTextItem(owner.dayWheel.getCurrentItem());
        // In time mode the year and month wheels hold hours and minutes, giving text such as
        // "9时30分", and the hidden day wheel is not used.
        if (mode==1) {
        	owner.timeViews.get(rowIndex).setText(year+"时"+month+"分");
		}
        else	owner.timeViews.get(rowIndex).setText(year+"年"+month+"月"+day+"日");
        if (owner.pickerPopup.isShowing()) {
        	owner.pickerPopup.dismiss();
		}
        owner.updateSummary();
    }
}
