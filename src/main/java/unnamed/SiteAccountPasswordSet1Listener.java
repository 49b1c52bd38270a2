/*
 * Connects a wheel picker to the first password-setup screen. Confirming writes the chosen text
 * into the question input, and cancel leaves that input unchanged.
 */
package unnamed;

import com.brivirix.iparty.site.SiteAccountPasswordSet1Activity;
import com.brivirix.myview.wheelview.WheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelView;

public class SiteAccountPasswordSet1Listener implements WheelPicker.WheelListener {
    final SiteAccountPasswordSet1Activity activity;

    public SiteAccountPasswordSet1Listener(SiteAccountPasswordSet1Activity activity) {
        this.activity = activity;
    }

    @Override
    public WheelAdapter onChange(WheelView wheelView, int wheel, int selected) {
        // No replacement adapter is returned when a wheel changes.
        return null;
    }

    @Override
    public void confirm(String s) {
        SiteAccountPasswordSet1Activity.getQuestionInput(activity).setText(s);
    }

    @Override
    public void cancel() {

    }
}
