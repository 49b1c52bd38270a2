/*
 * Moves the checked state between the city screen's tab buttons, using each button's Integer tag
 * as its index into the tab array.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.iparty.CityIpartyActivity;

public class TabClickListener implements View.OnClickListener {
    final CityIpartyActivity activity;

    public TabClickListener(CityIpartyActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer, because unboxing null throws a NullPointerException.
        int tag = (Integer) v.getTag();
        switch (tag) {
            default:

                // Clicking the tab that is already selected unchecks it and then checks it again,
                // so it ends up checked.
                CityIpartyActivity.getTabButtons(activity)[CityIpartyActivity.getSelectedTab(activity)].setChecked(false);
                CityIpartyActivity.getTabButtons(activity)[tag].setChecked(true);
                CityIpartyActivity.setSelectedTab(activity, tag);
                break;
        }
    }
}
