package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.app.ui.ImageDialog;

import java.util.ArrayList;

/**
 * Tap on a picture row of the chat screen: shows the picture full size in the image viewer.
 */
class ChatImageClickListener implements View.OnClickListener {
	private final Context context;
	private final String path;

	ChatImageClickListener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> images = new ArrayList<String>();
		images.add(path);
		Intent intent = new Intent(context, ImageDialog.class);
		intent.putStringArrayListExtra("imageArray", images);
		intent.putExtra("imagePosition", 0);
		context.startActivity(intent);
	}
}
