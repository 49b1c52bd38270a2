/*
 * Shows share entries as IshareEventView rows that all use one ImageLoader. A recycled row is
 * reused as it is. Only a newly created row records its position and is stored in itemViews under
 * that position. Every call rebinds the row to the entry at the requested position.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.IshareInfo;

import java.util.List;

public class ShareListAdapter extends ArrayAdapter {

	private ImageLoader imageLoader;
	private Activity activity;
	
	public SparseArray itemViews;
	
	public ShareListAdapter(Activity context, List shares) {
		super(context, 0, shares);
		this.activity = context;
		this.imageLoader=new ImageLoader();
		initViewCache();
	}

	private void initViewCache(){
		this.itemViews=new SparseArray();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IshareEventView item = (IshareEventView) convertView;
		IshareInfo info = null;

		if (item == null) {
			item = new IshareEventView(activity, imageLoader);
			//缓存当前View的Position
			item.setPosition(position);
			//根据position缓存每个item
			itemViews.put(position, item);
		}
		info=(IshareInfo) getItem(position);
		item.setInfo(info);

		return item;
	}
}
