/*
 * Closes the owning ShareMenuPopup on click without calling its option listener; the popup
 * attaches it to the cancel button.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ShareMenuPopup owner;

    DismissClickListener(ShareMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
