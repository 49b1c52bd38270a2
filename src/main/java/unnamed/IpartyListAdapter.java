/*
 * Shows each party entry as an EventCardView, reusing the recycled view when one is given. A
 * single ImageLoader is shared by every card this adapter creates.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivirix.iparty.info.IpartyInfo;

import java.util.List;

public class IpartyListAdapter extends ArrayAdapter {
	private Context context = null;
	private ImageLoader imageLoader;
	public IpartyListAdapter(Context context, List data) {
		super(context,0,data);
		this.context = context;
		imageLoader = new ImageLoader();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventCardView eventCard = null;
		// A non-null convertView is taken to be an EventCardView built here.
		if(convertView == null)
			eventCard = new EventCardView(context, imageLoader);
		else 
			eventCard = (EventCardView) convertView;
		IpartyInfo info = (IpartyInfo) getItem(position);
		eventCard.setInfo(info);
		return eventCard;
	}
}
