/*
 * Keeps at most one row checked in ShareMenuPopup's list and reports the clicked row to its option
 * listener.
 */
package unnamed;

import android.view.View;

class RadioOptionClickListener implements View.OnClickListener {
    final ShareMenuPopup owner;

    RadioOptionClickListener(ShareMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // -1 means no row was checked yet, so there is nothing to uncheck.
        if (this.owner.selectedIndex != -1) {
            this.owner.radioButtons[this.owner.selectedIndex].setChecked(false);
        }
        this.owner.selectedIndex = ((Integer) view.getTag()).intValue();
        this.owner.radioButtons[this.owner.selectedIndex].setChecked(true);
        if (this.owner.optionListener != null) {
            // Rows follow the four fixed options, so the row tagged 2 is reported as 6. Without a
            // listener the popup stays open with that row checked.
            this.owner.optionListener.onTabSelected(this.owner.selectedIndex + 4);
            this.owner.dismiss();
        }
    }
}
