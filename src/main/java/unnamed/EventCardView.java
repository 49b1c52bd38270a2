/*
 * Renders one event as a card. The constructor inflates the item layout, builds the report menu,
 * binds the child views and sets a click listener on the whole card. setInfo stores the event and
 * pushes each of its fields into the views. The click handlers and listeners read that stored info
 * later, so setInfo must run before any click. A click on the avatar opens that user's personal
 * page, and the more button opens the report menu.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.assistant.AssistantPage;
import com.brivirix.iparty.info.IpartyInfo;
import com.brivirix.iparty.info.TimeInfo;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.mytoast.MenuBottomPop;

import java.util.ArrayList;
import java.util.List;

public class EventCardView extends RelativeLayout implements
		View.OnClickListener {

	Context context;
	IpartyInfo info;

	/**
	 * Supplied by the caller and used for both the avatar and the cover image.
	 */
	private ImageLoader imageLoader;

	private TextView nameView;
	private TextView timeView;

	private TextView titleView;
	private ImageView backgroundImage;

	private TextView themeView;
	private ImageView typeIcon;
	private ImageView stateIcon;

	private CircularImage avatarView;
	private LinearLayout gradeContainer;

	/**
	 * 进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 当前钱数
	 */
	private TextView currentMoneyView;
	/**
	 * 活动进度显示
	 */
	private TextView progressText;
	/**
	 * 点赞人次显示
	 */
	private TextView praiseView;
	/**
	 * 参与人次显示
	 */
	private TextView joinPeopleView;
	/**
	 * 剩余天数
	 */
	private TextView daysRemainingView;
	/**
	 * 活动价格
	 */
	private TextView priceView;
	/**
	 * 活动时间
	 */
	private TextView eventTimeView;
	/**
	 * 活动地点
	 */
	private TextView addressView;

	/**
	 * Built in the field initializer, so it already exists when initMenu passes it to the menu.
	 */
	private OnClickListener reportClickListener = new ReportClickListener(this);
	private ImageView moreButton;
	
	MenuBottomPop reportMenu;
	/**
	 * ReportClickListener compares the clicked view's tag with element 0 of this array.
	 */
	String[] reportOptions = new String[] {"举报不良信息"};
	public EventCardView(Context context,ImageLoader imageLoader) {
		super(context);
		this.context=context;
		this.imageLoader=imageLoader;
		// Inflation must come first, because initMenu calls initViews, whose findViewById lookups
		// need the inflated layout.
		View.inflate(context, R.layout.iparty_item, this);
		initMenu();
		initListeners();
	}
	
	private void initMenu(){
		reportMenu = new MenuBottomPop(context,reportOptions,reportClickListener);
		initViews();
	}

	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		avatarView = (CircularImage) findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.iparty_name);
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		gradeContainer = (LinearLayout) findViewById(R.id.grade_container);
		timeView = (TextView) findViewById(R.id.event_updatetime);
		themeView = (TextView) findViewById(R.id.event_theme);
		typeIcon = (ImageView) findViewById(R.id.event_type);
		stateIcon = (ImageView) findViewById(R.id.event_status);
		backgroundImage = (ImageView) findViewById(R.id.event_bg);
		titleView = (TextView) findViewById(R.id.event_title);
		progressBar = (ProgressBar) findViewById(R.id.event_percent);
		progressText = (TextView) findViewById(R.id.percent_detail);
		eventTimeView = (TextView) findViewById(R.id.event_time);
		addressView = (TextView) findViewById(R.id.event_location);
		priceView = (TextView) findViewById(R.id.event_price);

		currentMoneyView = (TextView) findViewById(R.id.current_money);
		joinPeopleView = (TextView) findViewById(R.id.popular_number);
		daysRemainingView = (TextView) findViewById(R.id.active_date);
		praiseView = (TextView) findViewById(R.id.praise_number);
	}

	private void initListeners() {
		setOnClickListener(new EventOpenListener(this));
	}

	/**
	 * 更新进度条
	 */
	private void updateProgress() {

		float percent;

		// The bar and its text are visible only when eventModel is 0. The bar takes the rate cut
		// to an int, so 42.7 sets 42, while the text is formatted from the full float with a %
		// sign added.
		percent = info.getEventProgressRate();

		if (info.getEventModel() == 0) {
			progressBar.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
		}
		progressBar.setProgress((int) percent);

		progressText.setText(CommonUtils.formatTwoDecimals(percent) + "%");
	}

	private void updatePrices() {
		// Each combo's money is added in array order, then the free label if a free combo exists.
		// Entries are joined with slashes and no trailing slash: A, B and free give "A/B/免费".
		List<String> prices = new ArrayList<String>();
		if (info.getEventCombo() != null) {
			for (int i = 0; i < info.getEventCombo().length; i++) {
				prices.add(CommonUtils.formatTwoDecimals((info.getEventCombo()[i]
						.getMoney())));
			}
		}
		// 如果是免费
		if (info.getEventFreeCombo() != null) {
			prices.add("免费");
		}

		String result = "";

		for (int i = 0; i < prices.size(); i++) {
			if (i == prices.size() - 1) {
				result += prices.get(i);
			} else {
				result += prices.get(i) + "/";
			}
		}
		
		// Model 0 or an empty list hides the view, and model 1 shows it. Any other model leaves
		// visibility unchanged. The text is set in every case.
		if(info.getEventModel()==0||prices.size()==0){
			priceView.setVisibility(View.GONE);
		}else if(info.getEventModel()==1){
			priceView.setVisibility(View.VISIBLE);
		}
		priceView.setText(result);
	}

	private void setAdrress(String address) {
		// address must be non-null here. An empty string hides the row.
		if (address.equals("")) {
			addressView.setVisibility(View.GONE);
		} else {
			addressView.setVisibility(View.VISIBLE);
			addressView.setText(address);
		}
	}

	private void setBg(String value) {
		// A null or empty URL skips loading, and the image view keeps its current content.
		if (value != null && !value.equals("")) {
			imageLoader.display2(value, backgroundImage);
		}
	}

	private void setEventTime(TimeInfo[] time) {
		// Only the start of the first time entry is shown. A null or empty array hides the row.
		if (time == null || time.length == 0) {
			eventTimeView.setVisibility(View.GONE);
		} else {
			eventTimeView.setVisibility(View.VISIBLE);
			eventTimeView.setText(CommonUtils.formatTimestamp(time[0]
					.getStartTime()));
		}
	}

	private void setGrade(int level) {
		// Old rating views are removed first, so repeated setInfo calls do not pile up ratings.
		gradeContainer.removeAllViews();
		gradeContainer.addView(AssistantPage.createRatingView(context, level, 1));
	}

	private void setName(String name) {
		nameView.setText(name);
	}

	private void setPhoto(String photoName) {
		imageLoader.display2(photoName, avatarView);
	}

	private void setState(int state) {
		// The icon is hidden by default. States 1, 2 and 3 each set their own icon, and any other
		// value leaves it hidden.
		stateIcon.setVisibility(View.GONE);
		if (state == 1) {
			stateIcon.setVisibility(View.VISIBLE);
			stateIcon.setImageResource(2130837875);

		} else if (state == 2) {
			stateIcon.setVisibility(View.VISIBLE);
			stateIcon.setImageResource(2130837873);
		} else if(state == 3){
			stateIcon.setVisibility(View.VISIBLE);
			stateIcon.setImageResource(2130837874);	
		}
		
	}

	private void setTheme(String[] themes) {
		// A null or empty array clears the text. Only the first theme is shown, prefixed
		// with "#".
		if (themes == null || themes.length == 0) {
			themeView.setText("");
		} else {
			themeView.setText("#" + themes[0]);
		}
	}

	private void setTitle(String title) {
		titleView.setText(title);
	}

	private void setType(int eventModel) {
		// Model 0 gets one icon and every other model gets the other. updateProgress and
		// updatePrices branch on the same value.
		if (eventModel == 0) {
			typeIcon.setImageResource(2130837880);
		} else {
			typeIcon.setImageResource(2130837879);
		}
	}

	@Override
	public void onClick(View v) {
		// Both IDs are wired in initViews. A click on the card itself goes to EventOpenListener
		// instead.
		switch (v.getId()) {
		case R.id.avatar:
			IntentNavigator.openPersonal(context, info.getUserId());
			break;
		case R.id.more_btn:
			reportMenu.showAtLocation(avatarView);
			break;
		default:
			break;
		}

	}

	public void setInfo(IpartyInfo info) {
		// Stored before anything else, because updatePrices, updateProgress and the listeners read
		// this field rather than a parameter.
		this.info = info;
		setPhoto(info.getUserHeadUrl());
		setName(info.getUserName());
		setGrade(info.getOrganizersCreditRating());
		setTime(info.getPublishedTime());
		setTheme(info.getEventThemeArray());
		setType(info.getEventModel());
		setState(info.getEventStatus());
		setBg(info.getEventFrontCoverUrl());
		setTitle(info.getEventTitle());

		setEventTime(info.getEventTime());
		setAdrress(info.getEventAddress());
		updatePrices();
		// The amount is cast to int, dropping any fraction, so 99.9 shows as ￥99.
		CommonUtils.setHtmlText(currentMoneyView,
				"￥"+(int)this.info.getEventCurrentMoney());
		CommonUtils.setHtmlText(joinPeopleView, this.info.getEventJoinPeople()
				+ "人");
		CommonUtils.setHtmlText(daysRemainingView,
				this.info.getEventDaysRemaining() + "天");
		CommonUtils.setHtmlText(praiseView, this.info.getEventPraiseNumber()
				+ "人");

		updateProgress();
	}

	public void setTime(String publishedTime) {
		timeView.setText(publishedTime);

	}

}
