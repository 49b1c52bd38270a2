/*
 * Reports a tapped list row to the popup's option listener and closes the popup, but does nothing
 * when no listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareMenuPopup owner;

    ListItemClickListener(ShareMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (this.owner.optionListener != null) {
            // The four fixed options use 0 to 3, so list row 0 is reported as 4.
            this.owner.optionListener.onTabSelected(index + 4);
            this.owner.dismiss();
        }
    }
}
