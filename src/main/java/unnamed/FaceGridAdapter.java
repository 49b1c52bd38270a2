package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Gives a grid one TextView per FaceItem in the panel's shared items list, showing the item's
 * title with its icon drawn above the text.
 */
class FaceGridAdapter extends BaseAdapter {
	final FacePanel2 panel;
	private Context context;
	public FaceGridAdapter(FacePanel2 panel,Context context) {
		super();
		this.panel = panel;
		this.context = context;
	}

	@Override
	public int getCount() {
		return panel.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return panel.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		TextView view = null;
		
		// A recycled cell is reused as it is; every property is set again below, so nothing from
		// an earlier position remains.
		if(arg1 != null){
			view = (TextView) arg1;
		}else{
			view = new TextView(context);			
		}

		view.setGravity(Gravity.CENTER);
		FaceItem item = (FaceItem) getItem(arg0);
		view.setTextSize(13);
		view.setTextColor(context.getResources().getColor(R.color.message_face_text_color));
		view.setText(item.title);
		Drawable drawable = context.getResources().getDrawable(item.iconRes);
		// Compound drawables draw nothing without bounds, so the icon is sized to its own minimum
		// width and height.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		view.setCompoundDrawables(null, drawable, null, null);

		return view;
	}

}
