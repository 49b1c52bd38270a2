/*
 * Keeps the name-editing screen in step with its input. After each edit, a non-empty name
 * highlights the input and title and makes the save button clickable, while an empty one greys
 * them and disables saving.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivirix.iparty.R;
import com.brivirix.iparty.site.SiteUserInfoNameActivity;

public class NameTextWatcher implements TextWatcher {

	final SiteUserInfoNameActivity tActivity;
	
	public NameTextWatcher(SiteUserInfoNameActivity activity)
	{
		tActivity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
    	// Only emptiness is checked, so a name of spaces alone counts as non-empty and enables
    	// saving. The before and on-change callbacks stay empty because this state depends only on
    	// the text after the edit.
    	if (s.toString().length() > 0) {
    		SiteUserInfoNameActivity.getNameInput(tActivity).setTextColor(0xff000000);
        	SiteUserInfoNameActivity.getNameInput(tActivity).setBackgroundResource(R.drawable.common_corner_selected);
        	SiteUserInfoNameActivity.getSaveButton(tActivity).setClickable(true);
        	SiteUserInfoNameActivity.getTitleView(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_light_green));
    	}
    	else {
    		SiteUserInfoNameActivity.getNameInput(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_gray));
        	SiteUserInfoNameActivity.getNameInput(tActivity).setBackgroundResource(R.drawable.common_corner_deselect);
        	SiteUserInfoNameActivity.getSaveButton(tActivity).setClickable(false);	
        	SiteUserInfoNameActivity.getTitleView(tActivity).setTextColor(tActivity.getResources().getColor(R.color.text_gray_blue));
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
