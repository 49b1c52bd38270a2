/*
 * Builds the rows of the hot-city list, reusing a passed-in row when there is one, and shows a
 * letter heading only on the first row of each group.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.iparty.HotCityActivity;

import java.util.List;

public class CityListAdapter extends ArrayAdapter {
	final HotCityActivity activity;
	public CityListAdapter(HotCityActivity activity, Context context, List list){
		super(context,0,list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityLetterItemView itemView = (CityLetterItemView) view;
		if (view == null)
			itemView = new CityLetterItemView(activity,getContext());
		itemView.setCityName((String) getItem(position));
		int section = HotCityActivity.getIndexer(activity).getSectionForPosition(position);
		// A heading is shown at position 0, at the first row after the hot cities (the position
		// equal to their count), and at the indexer's first position of the row's section. For
		// example, with 8 hot cities, row 8 always gets a heading.
		if (position == 0 || position == HotCityActivity.getHotCities(activity).length || position == HotCityActivity.getIndexer(activity)
				.getPositionForSection(section)) {
			itemView.letterText.setText((PinyinUtils.getInitial(((String)getItem(position)))));
			itemView.sectionLayout.setVisibility(View.VISIBLE);
		} else {
			itemView.sectionLayout.setVisibility(View.GONE);
		}
		return itemView;
	}
}
