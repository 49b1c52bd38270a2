/*
 * Toggles an event description between collapsed and expanded on click. The expand icon's
 * visibility is the only record of which state the description is in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirix.iparty.iparty.IpartyInfoActivity;

public class ExpandDescriptionListener implements View.OnClickListener {
	final IpartyInfoActivity activity;
	private final TextView descriptionText;
	private final ImageView expandIcon;
	public ExpandDescriptionListener(IpartyInfoActivity activity,ImageView expandIcon, TextView descriptionText){
		this.activity = activity;
		this.expandIcon = expandIcon;
		this.descriptionText = descriptionText;
	}
	public void onClick(View view) {
		// A hidden icon means collapsed, so the text grows to 10 lines and the icon is shown;
		// otherwise it shrinks back to 2 lines and the icon is hidden.
		if(expandIcon.getVisibility() == View.GONE){
			//控制活动详情TextView为展开或收起状态
			descriptionText.setMaxLines(10);
			expandIcon.setVisibility(View.VISIBLE);

		}else{
			descriptionText.setMaxLines(2);
			expandIcon.setVisibility(View.GONE);
		}
	}
}
