package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.brivirix.iparty.iparty.IpartyInfoActivity;

public class ExpandDetailsClickListener implements View.OnClickListener {
	final IpartyInfoActivity activity;
	private final LinearLayout detailsLayout;
	public ExpandDetailsClickListener(IpartyInfoActivity activity, LinearLayout detailsLayout){
		this.activity = activity;
		this.detailsLayout = detailsLayout;
	}
	/**
	 * The clicked view must be a TextView (the details text). Its label follows the panel: "收起" while shown, "更多" while
	 * hidden.
	 */
	public void onClick(View view) {
		if (detailsLayout.getVisibility() == View.GONE) {
			detailsLayout.setVisibility(View.VISIBLE);
			((TextView) view).setText("收起");
		} else {
			detailsLayout.setVisibility(View.GONE);
			((TextView) view).setText("更多");
		}
	}
}
