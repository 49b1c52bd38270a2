/*
 * Shows an array of strings as list rows, each a relative layout holding one centred black text
 * view of size 15. getView builds that row on first use and otherwise reuses the recycled row,
 * replacing only its text.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StringListAdapter extends ArrayAdapter {
	
	private Activity activity;
	
	public StringListAdapter(Activity activity, String[] items)
	{
		// Resource id 0 is passed because getView builds every row itself rather than inflating a
		// layout.
		super(activity, 0, items);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = (String)getItem(position);
		RelativeLayout itemLayout;
		
		if(convertView == null)
		{
			itemLayout = new RelativeLayout(activity);
			itemLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			TextView itemTextView = new TextView(activity);
			itemTextView.setGravity(Gravity.CENTER_VERTICAL);
			itemTextView.setTextColor(Color.BLACK);
			itemTextView.setTextSize(15);
			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
																							RelativeLayout.LayoutParams.WRAP_CONTENT);
			textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			itemTextView.setLayoutParams(textLayoutParams);
			itemTextView.setText(item);
			itemLayout.addView(itemTextView);
		}
		else
		{
			// The cast and getChildAt(0) assume convertView is a row built by this method, whose
			// only child is the text view.
			itemLayout = (RelativeLayout)convertView;
			// a recycled row has to show the current item
			((TextView) itemLayout.getChildAt(0)).setText(item);
		}

		return itemLayout;
	}
	
}
