/*
 * Supplies ShareMenuPopup's prebuilt radio buttons as list rows, position for position. The
 * recycled view is ignored, and resource 0 is never inflated because getView is overridden.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class ShareOptionAdapter extends ArrayAdapter {
    final ShareMenuPopup owner;

    public ShareOptionAdapter(ShareMenuPopup menuPopup, String[] items) {
        super(menuPopup.context, 0, items);
        this.owner = menuPopup;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return this.owner.radioButtons[i];
    }
}
