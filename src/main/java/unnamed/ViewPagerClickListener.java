/*
 * Click handler for a pager view: calls ActivityLauncher.startLogin with the adapter's activity,
 * then finishes that activity.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.app.ui.ViewPagerAdapter;

public class ViewPagerClickListener implements View.OnClickListener {
    final ViewPagerAdapter adapter;

    public ViewPagerClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startLogin(ViewPagerAdapter.getActivity(adapter));
        ViewPagerAdapter.getActivity(adapter).finish();
    }
}
