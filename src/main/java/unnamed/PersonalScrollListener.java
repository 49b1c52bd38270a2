/*
 * After each global layout pass, forwards the scroll view's current vertical offset to the
 * activity's onScrollChanged. The activity thus sees the position after layout changes too, not
 * only after scrolls.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brivirix.iparty.personal.PersonalActivity;

public class PersonalScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonalActivity activity;

    public PersonalScrollListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScrollChanged(PersonalActivity.getScrollView(activity).getScrollY());
    }
}
