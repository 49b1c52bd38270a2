/*
 * Supplies theme list rows as plain TextViews built in code, without reusing convertView. The two
 * label strings get a short header style with a grey background, and every other string gets a
 * taller white row with black text. Each view is built once, kept in items by position and
 * returned again on later calls.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends ArrayAdapter {
	private Context context;

	/**
	 * Cache indexed by list position. Nothing in this class clears it, so a position keeps its
	 * first view even if the string behind it changes.
	 */
	public List items = new ArrayList();

	public ThemeListAdapter(Context context, List objects) {
		super(context, 0, objects);
		this.context = context;
		initItems();
	}

	private void initItems() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String string = (String) getItem(position);

		// Builds a view only when no cached entry exists. The cache is padded with empty entries
		// up to position, so positions may be requested in any order.
		while (items.size() <= position) {
			// For example, a first call for position 3 adds four nulls, for positions 0 to 3, and
			// then builds only the view for position 3.
			items.add(null);
		}
		if (items.get(position) == null) {
			TextView textView;
			if (string.equals("默认主题")) {
				textView = new TextView(this.context);
				textView.setText(string);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding(20, 0, 0, 0);
				textView.setTextColor(context.getResources().getColor(R.color.theme_text_gray));
				textView.setHeight(30);
				textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
				textView.setTextSize(13);
			} else if (string.equals("热门主题")) {
				textView = new TextView(this.context);
				textView.setText(string);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding(20, 0, 0, 0);
				textView.setHeight(30);
				textView.setTextColor(context.getResources().getColor(R.color.theme_text_gray));
				textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
				textView.setTextSize(13);
			} else {
				textView = new TextView(this.context);
				textView.setText(string);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding(20, 10, 0, 10);
				textView.setHeight(60);
				textView.setTextColor(Color.BLACK);
				textView.setBackgroundColor(Color.WHITE);
			}
			items.set(position, textView);
		}

		return (View) items.get(position);
	}
}
