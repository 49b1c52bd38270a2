/*
 * A list row for one Notice. The constructor inflates the row layout into itself, looks up its
 * child views and sets a click listener. setInfo stores the notice and fills the views. The notice
 * and context fields are package-visible so that NoticeClickListener can read them on a tap.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.entities.Notice;

public class NoticeItemView extends RelativeLayout {
	private ImageView headImage;
	private ImageView eventImage;
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;

	Notice notice;
	private ImageLoader imageLoader;
	Context context;

	public NoticeItemView(Context context, ImageLoader imageLoader) {
		super(context);
		this.context = context;
		this.imageLoader = imageLoader;
		View.inflate(context, R.layout.message_notice_item, this);
		findViews();
		setListeners();

	}

	private void setListeners() {
		setOnClickListener(new NoticeClickListener(this));
	}

	private void findViews() {
		headImage = (ImageView) findViewById(R.id.head);
		eventImage = (ImageView) findViewById(R.id.message_head);
		nameView = (TextView) findViewById(R.id.nick_name);
		contentView = (TextView) findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.message_time);

	}

	private void bindData() {
		// Nothing is bound until setInfo runs, and a null notice leaves the views as they were.
		if (notice == null) {
			return;
		}

		String userHead = notice.getUserHeadUrl();
		// Null and empty URLs both fall back to the default avatar, which also replaces any image
		// left over from a recycled row.
		if (userHead != null && !userHead.equals("")) {
			imageLoader.display2(userHead, headImage);
		} else {
			headImage.setImageResource(R.drawable.chat_default_avatar);
		}

		String eventPhotoUrl = notice.getEventPhotoUrl();
		if (eventPhotoUrl != null && !eventPhotoUrl.equals("")) {
			eventImage.setVisibility(View.VISIBLE);
			imageLoader.display2(eventPhotoUrl, eventImage);
		} else {
			// Each optional field hides its view when null or empty instead of leaving blank
			// space; visibility is set in both branches because rows are reused.
			eventImage.setVisibility(View.GONE);
		}

		String userName = notice.getUserName();
		if (userName != null && !userName.equals("")) {
			nameView.setVisibility(View.VISIBLE);
			nameView.setText(userName);
		} else {
			nameView.setVisibility(View.GONE);
		}

		String content = notice.getMessageContent();
		if (content != null && !content.equals("")) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(CommonUtils.stripHtml(content));
		} else {
			contentView.setVisibility(View.GONE);
		}

		String time = notice.getMessageTime();
		if (time != null && !time.equals("")) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(time);
		} else {
			timeView.setVisibility(View.GONE);
		}

	}

	public void setInfo(Notice info) {
		this.notice = info;
		bindData();
	}
}
