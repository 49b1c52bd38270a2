/*
 * Handles taps in the nearby page's filter popup by matching the tapped view's tag against the
 * page's option array. The first four options re-filter the list. Later options open the custom
 * filter screen or the clear popup. The filter popup is dismissed after every tap, matched or not.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.nearby.NearbyCustomActivity;
import com.brivirix.iparty.nearby.NearbyPage;

public class NearbyPopupClickListener implements View.OnClickListener {
    final NearbyPage page;

    public NearbyPopupClickListener(NearbyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Option index and filter code differ. Index 1 applies 2 and index 2 applies 1, while
        // indexes 0 and 3 keep their own value.
        if (v.getTag().equals(NearbyPage.getSexOptions(page)[0])) {
            NearbyPage.applyFilter(page, 0);
        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[1])) {
            NearbyPage.applyFilter(page, 2);
        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[2])) {
            NearbyPage.applyFilter(page, 1);
        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[3])) {
            NearbyPage.applyFilter(page, 3);
        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[4])) {
            // Index 4 leaves the page for the custom filter activity. Index 5 only closes the
            // popup.
            Intent filterIntent = new Intent(NearbyPage.getHostActivity(page), NearbyCustomActivity.class);
            NearbyPage.getHostActivity(page).startActivity(filterIntent);
        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[5])) {

        } else if (v.getTag().equals(NearbyPage.getSexOptions(page)[6])) {
            // The clear popup is anchored on the list view just before the filter popup is
            // dismissed below.
            NearbyPage.getClearMenu(page).showAtLocation(NearbyPage.getListView(page));
        }
        NearbyPage.getFilterMenu(page).dismiss();
    }
}
