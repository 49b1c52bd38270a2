/*
 * Handles a share choice: it closes the share menu first, then shows a toast for every share item
 * whose text equals the clicked view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brivirix.iparty.iparty.IpartyInfoMoreActivity;

public class ShareItemClickListener implements View.OnClickListener {
	final IpartyInfoMoreActivity activity;
	public ShareItemClickListener(IpartyInfoMoreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.menuPop.dismiss();
		for(int i = 0;i < IpartyInfoMoreActivity.getShareItems(activity).length;i++){
			// A tag that matches no item gives no toast.
			if(view.getTag().equals(IpartyInfoMoreActivity.getShareItems(activity)[i])){
				Toast.makeText(activity.getApplicationContext(), IpartyInfoMoreActivity.getShareItems(activity)[i], Toast.LENGTH_SHORT).show();
			}
		}
	}
}
