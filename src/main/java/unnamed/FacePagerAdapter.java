/*
 * Supplies the cells of one face grid page: PAGE_SIZE face cells plus a remove cell, 21 in all.
 * The constructor copies the resource ids from the face map's values into a list. Each face cell
 * shows the id at PAGE_SIZE * page + position.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FacePagerAdapter extends BaseAdapter{
	
	// 每页面显示的表情数量
	public static int PAGE_SIZE = 20;   
	// 页面编号
	private int page = 0;
	// 表情列表
	private List faces = new ArrayList();
	// 加载器
	private LayoutInflater inflater;
	// 映射Map
	private Map faceMap;
	
	public FacePagerAdapter(Context context, int page) {
		inflater = LayoutInflater.from(context);
		this.page = page;
		this.faceMap = DeviceInfoProvider.getInstance(context).getFaceMap();
		loadFaces();
	}
	
	private void loadFaces() {
		Set<Map.Entry> set = faceMap.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			faces.add((Integer)entry.getValue());
		}
	}

	@Override
	public int getCount() {
		// The extra cell is the remove button at position PAGE_SIZE.
		return PAGE_SIZE + 1;
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder = null;
		// A row is inflated only when no view is recycled; its ImageView is kept in the tag for
		// reuse.
		if (convertView == null) {
			holder = new FaceViewHolder();
			convertView = inflater.inflate(R.layout.i_face_cell, null, false);
			holder.image = (ImageView) convertView.findViewById(R.id.i_face_image);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		
		if (position == PAGE_SIZE) {
			holder.image.setImageResource(R.drawable.i_face_remove_selector);
			// The remove cell gets the remove selector and no background.
			holder.image.setBackgroundDrawable(null);
		} else {
			int id = PAGE_SIZE * page + position;
			// Indexes of 90 and above show an empty cell; for example, page 4, position 10 gives
			// 90.
			if (id < 90) {
				holder.image.setImageResource((Integer) faces.get(id));
			} else {
				holder.image.setImageDrawable(null);
			}
		}
		return convertView;
	}
}
