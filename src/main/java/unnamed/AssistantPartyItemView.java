/*
 * List row that inflates the party item layout into itself, binds its child views and installs a
 * click listener that opens the matching detail screen. The adapter calls setInfo for each
 * position, which stores the item and redraws every view from it. The click listener reads the
 * package-visible info and context fields.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.info.AssistantPartyInfo;

public class AssistantPartyItemView extends LinearLayout {

	// 上下文
	Context context;

	private ImageLoader imageLoader;

	private ImageView icon;

	public AssistantPartyItemView(Context context, ImageLoader imageLoader) {
		super(context);
		this.context = context;
		this.imageLoader = imageLoader;
		// Inflation must come before bindViews, because findViewById only finds the children once
		// the layout is attached to this view.
		inflate(context, R.layout.item_assistant_party, this);
		bindViews();
		setListeners();
	}

	private void bindViews() {
		this.icon=(ImageView)findViewById(R.id.cover);
		this.title=(TextView) findViewById(R.id.title);
		this.time=(TextView)findViewById(R.id.time);
		this.address=(TextView)findViewById(R.id.address);
		this.state=(TextView)findViewById(R.id.party_status);
	}

	private void setListeners() {
		this.setOnClickListener(new AssistantPartyClickListener(this));
	}

	/**
	 * Item shown by this row. It is null until setInfo is called, and the click listener does
	 * nothing while it is null.
	 */
	AssistantPartyInfo info;

	private TextView title;
	private TextView time;
	private TextView address;
	private TextView state;

	private void refresh() {
		updateContent();
	}

	private void updateContent() {
		// With no info set, the views keep whatever they last showed.
		if (info != null) {
			// 封面
			String string = info.getEventFrontCoverUrl();
			// A null or empty field clears its view, so a recycled row does not keep the previous
			// value for that field.
			if (string != null && !string.equals("")) {
				imageLoader.display2(string, icon);
			} else {
				icon.setImageResource(R.drawable.sysdef_msg_picture);
			}
			// Title
			string = info.getEventTitle();
			if (string != null && !string.equals("")) {
				title.setText(string);
			} else {
				title.setText("");
			}
			// Time
			string = info.getJoinTime();
			if (string != null && !string.equals("")) {
				string=CommonUtils.formatTimestamp(string);
				time.setText(string);
			} else {
				time.setText("");
			}
			// Address
			string = info.getEventAddress();
			if (string != null && !string.equals("")) {
				address.setText(string);
			} else {
				address.setText("");
			}
			// state
			string = null;
			// Status codes 0 to 3 map to their own labels, and any other value falls back to the
			// same label as 0. For example, status 2 shows "Party状态：举办失败".
			switch (info.getEventStatus()) {
			case 0:
				string = "正在举办";
				break;
			case 1:
				string = "成功举办";
				break;
			case 2:
				string = "举办失败";
				break;
			case 3:
				string = "预热中";
				break;
			default:
				string = "正在举办";
				break;
			}
			state.setText("Party状态：" + string);
		}// if
	}// updateContent

	// setter getter
	public TextView getAddress() {
		return address;
	}

	public ImageView getIcon() {
		return icon;
	}

	public TextView getState() {
		return state;
	}

	public TextView getTime() {
		return time;
	}

	public TextView getTitle() {
		return title;
	}

	/**
	 * The setters only replace the field and do not redraw, so a swapped-in view shows content
	 * only after the next setInfo.
	 */
	public void setAddress(TextView address) {
		this.address = address;
	}

	public void setIcon(ImageView icon) {
		this.icon = icon;
	}

	public void setInfo(AssistantPartyInfo info) {
		this.info = info;
		refresh();
	}

	public void setState(TextView state) {
		this.state = state;
	}

	public void setTime(TextView time) {
		this.time = time;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}
}// AssistantPartyItemView
