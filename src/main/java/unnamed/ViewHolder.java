/*
 * Holds references to one chat row's views, so that send callbacks and runnables can update that
 * row directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivirix.myview.myimageview.CircularImage;

public class ViewHolder {
	ProgressBar progressBar;
	ImageView imageView, failedIcon;
	CircularImage avatarView;
	TextView percentText, timeText, contentText, nameText;
	ImageView statusIcon;
}
