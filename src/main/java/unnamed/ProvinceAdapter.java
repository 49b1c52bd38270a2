package unnamed;

import android.content.Context;

/**
 * The province names, one row each.
 */
public class ProvinceAdapter extends TextListAdapter {

	public ProvinceAdapter(Context context) {
		super(context, RegionCodes.listProvinceNames());
	}
}
