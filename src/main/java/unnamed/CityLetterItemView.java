/*
 * A city list row inflated from city_letter_item, with a section heading holding a letter above a
 * city name. The heading parts are public so the list adapter can fill them and show or hide them.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.iparty.HotCityActivity;

public class CityLetterItemView extends LinearLayout {
	final HotCityActivity activity;
	public LinearLayout sectionLayout;
	public TextView letterText;
	public TextView cityNameText;

	public CityLetterItemView(HotCityActivity activity,Context context) {
		super(context);
		this.activity = activity;
		View.inflate(context, R.layout.city_letter_item, this);
		sectionLayout = (LinearLayout) findViewById(R.id.city_letter_section);
		letterText = (TextView) findViewById(R.id.city_letter_text);
		cityNameText = (TextView) findViewById(R.id.city_name_text);
	}

	public void setCityName(String name) {
		cityNameText.setText(name);
	}
}
