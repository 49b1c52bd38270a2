/*
 * Keeps the state-editing screen in step with its input. After each edit, non-empty text
 * highlights the input and its label and makes the save button clickable, while empty text greys
 * them and disables saving.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.site.SiteUserInfoStateActivity;

public class StateTextWatcher implements TextWatcher {

	final SiteUserInfoStateActivity tActivity;
	
	public StateTextWatcher(SiteUserInfoStateActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
    	// Only the length is checked, so whitespace-only text enables saving. Nothing is done in
    	// the before and on-change callbacks, since the look depends only on the text after the
    	// edit.
    	if (s.toString().length() > 0) {
    		SiteUserInfoStateActivity.getStateInput(tActivity).setTextColor(0xff000000);
    		SiteUserInfoStateActivity.getStateInput(tActivity).setBackgroundResource(R.drawable.common_corner_selected);
        	SiteUserInfoStateActivity.getSaveButton(tActivity).setClickable(true);
        	SiteUserInfoStateActivity.getStateLabel(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_light_green));
    	}
    	else {
    		SiteUserInfoStateActivity.getStateInput(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_gray));
    		SiteUserInfoStateActivity.getStateInput(tActivity).setBackgroundResource(R.drawable.common_corner_deselect);
        	SiteUserInfoStateActivity.getSaveButton(tActivity).setClickable(false);	
        	SiteUserInfoStateActivity.getStateLabel(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_gray_blue));
    	}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
