package unnamed;

import android.view.View;

import com.brivirix.iparty.nearby.NearbyPage;

/**
 * 自定义的popupwindow.点击事件监听.
 */
public class NearbyPopupDismissListener implements View.OnClickListener {
    final NearbyPage page;

    public NearbyPopupDismissListener(NearbyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Only the first clear option calls sendRequest(0), and only when the data service
        // exists. Every tap closes the popup.
        if (v.getTag().equals(NearbyPage.getClearOptions(page)[0])) {
            if (NearbyPage.getDataService(page) != null) {
                NearbyPage.getDataService(page).sendRequest(0);
            }
        }
        NearbyPage.getClearMenu(page).dismiss();
    }
}
