/*
 * List item-click listener that holds a FreeOrderActivity. Its onItemClick body is empty, so list
 * item clicks take no action here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brivirix.iparty.assistant.FreeOrderActivity;

public class FreeOrderItemClickListener implements AdapterView.OnItemClickListener {
	final FreeOrderActivity activity;

	public FreeOrderItemClickListener(FreeOrderActivity activity) {
		this.activity = activity;
	} // constructor

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
