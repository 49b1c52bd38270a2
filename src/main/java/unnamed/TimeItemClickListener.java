/*
 * Click handler for one time row; position carries the row's mode, not its index: the frequency
 * row (mode 2) sends code 5, others open the picker for the row index held in the view's tag.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class TimeItemClickListener implements OnClickListener {
	final TimeRangeView owner;
    private final int position;

    TimeItemClickListener(TimeRangeView owner, int position) {
		this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position==2) {
			owner.listener.onTimeTabChanged(5);
		}
        else owner.showTimePicker(position,Integer.parseInt(v.getTag().toString()));

    }
}
