/*
 * Renders one shared post as a card: a header with author, time, place, text and theme, a photo
 * area, and praise, comment and share counts. setInfo fills everything from an IshareInfo. Event
 * type 0 lays photos out in random rows of one or two through groupPhotos and addPhotoRows, while
 * type 1 builds voting tiles through addPhotos, with a progress circle per choice. Vote taps reach
 * the package-level listener classes, which write votedIndex, call updateVoteProgress to adjust
 * the counts held in the info's photo array, and then call sendVote. Praise taps send a request
 * whose success callback flips the praise flag and redraws through updatePraiseState.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.dataprovider.json.struct.Ishare_setOperatingForIshareRequest;
import com.brivirix.dataprovider.json.struct.Ishare_setOperatingForIshareResponse;
import com.brivirix.dataprovider.json.struct.Ishare_setVoteForIshareRequest;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IshareInfo;
import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.myui.CircleProgress;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.mytoast.MenuBottomPop;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IshareEventView extends RelativeLayout implements OnClickListener,
		UpdateListener {

	// 变量

	MenuBottomPop reportMenu;
	MenuBottomPop shareMenu;

	/**
	 * Text last passed to setEventContent, kept as given, including null.
	 */
	String contentText;

	IshareInfo info;
	 /**
	  * Per list position, the row sizes (each 1 or 2) drawn by groupPhotos; clearContent empties
	  * it on every body rebind.
	  */
	 public SparseArray groupCache;

	/**
	 * Overlay images that cover the vote controls before a vote: for a single photo they are yes
	 * then no, for several photos one per photo in photo order.
	 */
	List<ImageView> voteOverlays = new ArrayList<ImageView>();

	/**
	 * URLs of a vote post's photos that contain ".jpg" or ".png", filled by addPhotos.
	 */
	private List validImageUrls;

	/**
	 * URLs of the shown photos in the order their views are added.
	 */
	List<String> photoUrls;

	/**
	 * Progress circles in choice order, so list index i is the choice passed to
	 * updateVoteProgress: 0 is yes and 1 is no for a single photo, otherwise i is the photo index.
	 * clearContent must empty this list before a rebuild or the indices would shift.
	 */
	List<CircleProgress> progressViews = new ArrayList<CircleProgress>();

	Activity activity;

	/**
	 * Chosen vote index taken from the info, -1 for none; addPhotos reads it to pick between
	 * overlays and progress, and the vote listeners overwrite it.
	 */
	int votedIndex = -1;

	/**
	 * Screen width in pixels minus 16, set in init; every photo size is derived from it.
	 */
	private int contentWidth;

	/**
	 * Key into groupCache; setPosition must run before setInfo for groupPhotos to use it.
	 */
	private int position;

	/**
	 * Vote index the progress circles last reflected (-1 none); set from info on each bind.
	 */
	private int voteState = -1;

	private ImageLoader imageLoader;

	/**
	 * ReportOptionListener matches a tapped item's tag against entry 0.
	 */
	String[] reportOptions = { "举报不良信息" };

	String[] shareOptions = { "分享到新浪微博", "分享到腾讯微博", "分享到人人" };

	private OnClickListener reportMenuListener = new ReportOptionListener(this);

	private OnClickListener shareMenuListener = new ShareDialogClickListener(
			this);

	RequestListener shareRequestListener = new ShareRequestListener(this);

	// 方法
	/**
	 * 把照片集合分成n份
	 */
	private List groupPhotos(IsharePhotoInfo[] eventBgArray) {
		int length = eventBgArray.length;
		List groups = new ArrayList();
		int sum = 0;
		int currPos = 0;
		// A stored grouping for this position is reused; otherwise row sizes of 1 or 2 are drawn
		// at random until they cover all photos.
		if (groupCache.get(position) == null
				|| ((List) groupCache.get(position)).size() == 0) {
			while (currPos < length) {
				int skip = (int) (Math.random() * 2) + 1;
				currPos = currPos + skip;
				// An overshoot can only come from drawing 2 at currPos length-1, so turning that
				// draw into 1 makes the sizes sum exactly to length; for example, length 3 with
				// draws 2 and 2 gives [2,1].
				if (currPos > length)
					skip = 1;
				groups.add(skip);
			}

		} else {
			groups = (List) groupCache.get(position);
		}
		Iterator it = groups.iterator();

		while (it.hasNext()) {
			sum = ((Integer) it.next()).intValue() + sum;

		}
		// Only a list whose sizes add up to the photo count is cached; otherwise the method calls
		// itself again.
		if (length == sum) {
			groupCache.put(position, groups);
		} else {
			groups = groupPhotos(eventBgArray);
		}
		return groups;
	}

	/**
	 * Builds the vote request for a choice and sends it with this view as listener. For a single
	 * photo the choice becomes the vote type (0 for yes, anything else 1) on photo 0; for several
	 * photos the choice picks the photo and the type is always 0.
	 */
	void sendVote(int choice) {
		AppContext appContext = (AppContext) activity.getApplicationContext();
		Ishare_setVoteForIshareRequest voteRequest = new Ishare_setVoteForIshareRequest();
		voteRequest.setIshareId(info.getIshareId());
		voteRequest.setUserId(appContext.loadUserId());
		if (info.getEventBgArray().length == 1) {
			voteRequest.setPhotoId(info.getEventBgArray()[0].getPhotoId());
			if (choice == 0)
				voteRequest.setVoteType(0);
			else
				voteRequest.setVoteType(1);

		} else {
			voteRequest.setPhotoId(info.getEventBgArray()[choice].getPhotoId());
			voteRequest.setVoteType(0);
		}
		// Responses come back to onSuccess, which acts only on the praise action.
		appContext.getDataManager().sendRequest(voteRequest, this);

	}

	/**
	 * Recolors and fills every progress circle for choice index. With ifClicked true and a new
	 * index, it moves the user's vote: it removes one from the previous choice here and adds one
	 * to the new choice below. A click on the current choice changes no counts, and voteState is
	 * written last so the next call sees the previous choice.
	 */
	void updateVoteProgress(int index, boolean ifClicked) {
		IsharePhotoInfo[] photosInfo = info.getEventBgArray();
		int length = photosInfo.length;
		// A first vote has no earlier vote to take off.
		if (ifClicked && index != voteState && voteState != -1) {
			// For a single photo, previous choice 0 was a yes and choice 1 a no; for several
			// photos, each choice is a yes on that photo.
			if (length == 1) {
				if (voteState == 0)
					photosInfo[0].setChooseYesNum(photosInfo[0]
							.getChooseYesNum() - 1);
				else
					photosInfo[0].setChooseNoNum(photosInfo[0]
							.getChooseNoNum() - 1);
			} else {
				photosInfo[voteState].setChooseYesNum(photosInfo[voteState]
						.getChooseYesNum() - 1);
			}
		}
		// Total of all yes and no counts, taken after any decrement but before the new vote is
		// added, which is why the clicked branches divide by sumOfVote + 1.
		float sumOfVote = 0;
		for (IsharePhotoInfo photoInfo : photosInfo) {
			sumOfVote = sumOfVote + photoInfo.getChooseYesNum();
			sumOfVote = sumOfVote + photoInfo.getChooseNoNum();
		}
		// Example with two photos, yes counts 3 and 1, no earlier vote, and index 1 clicked: the
		// total is 4, photo 1 rises to 2, and the circles animate to 3/5 = 60 and 2/5 = 40. With a
		// total of 0 and no click, the float division gives NaN, which the int cast turns into 0.
		for (int i = 0; i < progressViews.size(); i++) {
			CircleProgress progressView = progressViews.get(i);
			// 对可视控件的属性设置
			if (i == index) {
				progressView.setMainPaintColor(Color.parseColor("#00bcff"));
				progressView.setBottomPaintColor(Color.parseColor("#0091c4"));
				// For a single photo, circle 0 shows photo 0's yes count and circle 1 its no
				// count; the tests on index select the no count exactly when i is 1, here and in
				// the unselected branch below.
				if (length == 1 && index == 1) {
					if (ifClicked && index != voteState) {
						photosInfo[0].setChooseNoNum(photosInfo[0]
								.getChooseNoNum() + 1);
						progressView.startCartoom((int) (photosInfo[0]
								.getChooseNoNum() / (sumOfVote + 1) * 100));
						// Records the choice on the info so updatePraiseState and setVote show the
						// voted icon.
						info.setEventIsVote(1);
					} else
						progressView.startCartoom((int) (photosInfo[0]
								.getChooseNoNum() / sumOfVote * 100));

				} else {
					if (ifClicked && index != voteState) {
						photosInfo[i].setChooseYesNum(photosInfo[i]
								.getChooseYesNum() + 1);
						progressView.startCartoom((int) (photosInfo[i]
								.getChooseYesNum() / (sumOfVote + 1) * 100));
						info.setEventIsVote(i);
					} else
						progressView
								.setMainProgress((int) (photosInfo[i]
										.getChooseYesNum() / sumOfVote * 100));
				}
			} else {
				// Circles that are not the chosen one are drawn gray.
				progressView.setMainPaintColor(Color.parseColor("#707070"));
				progressView.setBottomPaintColor(Color.GRAY);
				if (length == 1 && index == 0) {
					if (ifClicked && index != voteState)
						progressView.startCartoom((int) (photosInfo[0]
								.getChooseNoNum() / (sumOfVote + 1) * 100));
					else
						progressView.setMainProgress((int) (photosInfo[0]
								.getChooseNoNum() / sumOfVote * 100));

				} else {
					if (ifClicked && index != voteState)
						progressView.startCartoom((int) (photosInfo[i]
								.getChooseYesNum() / (sumOfVote + 1) * 100));
					else
						progressView
								.setMainProgress((int) (photosInfo[i]
										.getChooseYesNum() / sumOfVote * 100));

				}
			}

		}

		voteState = index;
	}

	/**
	 * Builds the rows of a photo post from the group sizes: a size of 1 adds a full-width 4:3
	 * photo, and a size of 2 adds a horizontal pair of half-width photos at the same ratio. Each
	 * image is tagged with its photo index for the click listeners.
	 */
	private void addPhotoRows(IsharePhotoInfo[] eventBgArray, List group) {
		int groupIndex = 0;
		int length = eventBgArray.length;
		int currPos = 0;
		while (currPos < length) {
			// Stops if the grouping covers fewer photos than the array; the remaining photos are
			// then not shown.
			if (groupIndex >= group.size()) {
				LogUtils.i("生成的随机数组有误！");
				break;
			}
			if ((Integer) group.get(groupIndex) == 1) {
				String url = eventBgArray[currPos].getPhotoUrl();
				photoUrls.add(url);
				ImageView photoItem = new ImageView(activity);
				photoItem.setScaleType(ScaleType.CENTER_CROP);
				// With a 720-pixel screen, contentWidth is 704, so a single row is 704 by 528 and
				// each half of a pair is 352 by 264.
				LinearLayout.LayoutParams layotParam = new LinearLayout.LayoutParams(
						contentWidth, contentWidth * 3 / 4);
				layotParam.setMargins(0, 0, 0, 5);
				photoItem.setLayoutParams(layotParam);
				photoItem.setTag(currPos);
				imageLoader.display2(url, photoItem);
				photoItem
						.setOnClickListener(new PhotoThumbClickListener(
								this, 
								eventBgArray));
				photoContainer.addView(photoItem);
			} else {
				LinearLayout groupLayout = new LinearLayout(activity);
				groupLayout.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < 2; j++) {
					String url = eventBgArray[currPos + j].getPhotoUrl();
					photoUrls.add(url);
					ImageView photoItem = new ImageView(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							contentWidth / 2, contentWidth * 3 / 8);
					lp.setMargins(0, 0, 5, 5);
					photoItem.setLayoutParams(lp);
					photoItem.setScaleType(ScaleType.CENTER_CROP);
					imageLoader.display2(url, photoItem);
					groupLayout.addView(photoItem);
					// j is 0 and then 1, so this leaves currPos on the first photo and then moves
					// it to the second; the outer currPos++ then steps past the pair. For sizes
					// [2,1] and three photos, the pair shows photos 0 and 1 and the single row
					// shows photo 2.
					currPos = currPos + j;
					photoItem.setTag(currPos);
					photoItem
							.setOnClickListener(new PhotoPreviewClickListener(
									this, 
									eventBgArray));
				}
				photoContainer.addView(groupLayout);
			}
			groupIndex++;
			currPos++;
		}
	}

	/**
	 * Builds the body of a vote post (event type 1).
	 */
	private void addPhotos(IsharePhotoInfo[] eventBgArray) {
		int length = eventBgArray.length;
		for (IsharePhotoInfo photoInfo : eventBgArray) {
			if (photoInfo.getPhotoUrl().contains(".jpg")
					|| photoInfo.getPhotoUrl().contains(".png"))
				validImageUrls.add(photoInfo.getPhotoUrl());
		}

		// One photo: a square tile with a yes bar at bottom left and a no bar at bottom right,
		// each with a progress circle as tall as the bar drawable placed over it.
		if (length == 1) {
			RelativeLayout container = new RelativeLayout(activity);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					contentWidth, contentWidth);
			container.setLayoutParams(lp);
			
			ImageView photoItem = new ImageView(activity);
			LayoutParams itemlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			photoItem.setLayoutParams(itemlp);
			photoItem.setTag(0);
			photoItem.setScaleType(ScaleType.CENTER_CROP);
			photoItem.setOnClickListener(new PhotoItemClickListener(
					this, 
					eventBgArray));
			container.addView(photoItem, itemlp);
			photoUrls.add(eventBgArray[0].getPhotoUrl());
			imageLoader.display2(eventBgArray[0].getPhotoUrl(),
					photoItem);
			
			LayoutParams lpLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// -1 is RelativeLayout.TRUE, used for rules that take no anchor view.
			lpLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			lpLeft.setMargins(15, 0, 0, 25);
			ImageView unvoteLeft = new ImageView(activity);
			// The ids let the circles below align to these bars; they only need to be unique
			// inside this container.
			unvoteLeft.setId(1);
			unvoteLeft.setImageResource(R.drawable.ishare_bar_left);
			ImageView votedYesView = new ImageView(activity);
			votedYesView.setImageResource(R.drawable.yes);
			// The yes overlay is index 0 and the no overlay index 1 in voteOverlays, matching the
			// circle order.
			voteOverlays.add(votedYesView);

			container.addView(unvoteLeft, lpLeft);
			

			LayoutParams lprRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lprRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			lprRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			lprRight.setMargins(0, 0, 15, 25);
			ImageView unvoteRight = new ImageView(activity);
			unvoteRight.setId(2);
			unvoteRight.setImageResource(R.drawable.ishare_bar_right);
			ImageView votedNoView = new ImageView(activity);
			votedNoView.setImageResource(R.drawable.no);
			voteOverlays.add(votedNoView);

			container.addView(unvoteRight, lprRight);
			
			int resid = getResources().getDrawable(R.drawable.ishare_bar_left).getMinimumHeight();

			LayoutParams circleLeftLp = new LayoutParams(resid, resid);
			circleLeftLp.addRule(RelativeLayout.ALIGN_TOP, unvoteLeft.getId());
			circleLeftLp.addRule(RelativeLayout.ALIGN_LEFT, unvoteLeft.getId());
			
			CircleProgress progressLeftView = new CircleProgress(activity);
			progressViews.add(progressLeftView);
			progressLeftView
					.setBackgroundResource(R.drawable.shape_round_circle);
			progressLeftView.setPadding(2, 2, 2, 2);

			container.addView(progressLeftView, circleLeftLp);
			
			resid = getResources().getDrawable(R.drawable.ishare_bar_right).getMinimumHeight();

			LayoutParams circleRightLp = new LayoutParams(resid, resid);
			circleRightLp.addRule(RelativeLayout.ALIGN_TOP, unvoteRight.getId());
			circleRightLp.addRule(RelativeLayout.ALIGN_RIGHT, unvoteRight.getId());
			CircleProgress progressRightView = new CircleProgress(activity);
			progressViews.add(progressRightView);
			progressRightView
					.setBackgroundResource(R.drawable.shape_round_circle);
			progressRightView.setPadding(2, 2, 2, 2);

			container.addView(progressRightView, circleRightLp);
			
			photoContainer.addView(container);
			// Not voted yet: the yes and no overlays sit on the bars with the same layout, and the
			// circles stay hidden until a vote. Otherwise the stored counts are drawn without
			// animation.
			if (votedIndex == -1) {
				container.addView(votedYesView, lpLeft);
				container.addView(votedNoView, lprRight);
				progressLeftView.setVisibility(View.INVISIBLE);
				progressRightView.setVisibility(View.INVISIBLE);
			} else
				updateVoteProgress(votedIndex, false);
			votedYesView.setOnClickListener(new VoteZeroClickListener(this));
			votedNoView.setOnClickListener(new VoteOneClickListener(this));
			progressLeftView.setOnClickListener(new ResetVoteClickListener(
					this));
			progressRightView.setOnClickListener(new NoVoteClickListener(this));
		} else {

			// Several photos: rows of two half-width square tiles, each with a vote button, a
			// selected overlay and a progress circle tagged with the photo index.
			for (int j = 0; j < length; j++) {
				int offset = 0;
				LinearLayout groupLayout = new LinearLayout(activity);
				groupLayout.setOrientation(LinearLayout.HORIZONTAL);
				while (offset < 2 && j + offset < length) {
					

					RelativeLayout container = new RelativeLayout(activity);
					LinearLayout.LayoutParams containerlp = new LinearLayout.LayoutParams(
							contentWidth / 2, contentWidth / 2);

					// Only the second tile in a row gets a left margin, which gives a 5-pixel gap
					// between the pair.
					if (offset == 0)
						containerlp.setMargins(0, 0, 0, 5);
					else
						containerlp.setMargins(5, 0, 0, 5);
					container.setLayoutParams(containerlp);
					
					ImageView photoItem = new ImageView(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							-1, -1);
					lp.setMargins(0, 0, 5, 5);
					photoItem.setLayoutParams(lp);
					photoItem.setScaleType(ScaleType.CENTER_CROP);

				
					photoItem.setTag(j + offset);

					photoItem.setOnClickListener(new PhotoClickListener(
							this, 
							eventBgArray));
					container.addView(photoItem);

					photoUrls.add(eventBgArray[j + offset].getPhotoUrl());

					imageLoader.display2(
							eventBgArray[j + offset].getPhotoUrl(), photoItem);

					LayoutParams bottonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					bottonLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
					bottonLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
					bottonLp.setMargins(15, 0, 0, 15);

					ImageView voteView = new ImageView(activity);
					voteView.setImageResource(R.drawable.ishare_card_button);
					// Every tile's button reuses id 3; the circle's rules find it inside its own
					// container.
					voteView.setId(3);
					
					container.addView(voteView, bottonLp);

					ImageView votedView = new ImageView(activity);
					votedView.setImageResource(R.drawable.card_selected);
					votedView.setTag(j + offset);

					voteOverlays.add(votedView);

					int resid = getResources().getDrawable(R.drawable.ishare_card_button).getMinimumHeight();

					LayoutParams circleLp = new LayoutParams(resid, resid);
					circleLp.addRule(RelativeLayout.ALIGN_TOP, 3);
					circleLp.addRule(RelativeLayout.ALIGN_LEFT, 3);
					circleLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					
					CircleProgress progressView = new CircleProgress(activity);
					progressView.setTag(j + offset);
					progressViews.add(progressView);
					progressView
							.setOnClickListener(new VoteProgressClickListener(this));
					progressView.setPadding(2, 2, 2, 2);
					progressView
							.setBackgroundResource(R.drawable.shape_round_circle);
					container.addView(progressView, circleLp);
					groupLayout.addView(container);

					// 每行两张，外层索引跟着前进
					j = j + offset;
					// Trace for three photos: the first row takes indices 0 and 1 and leaves j at
					// 1, the for loop moves j to 2, and the second row holds only photo 2 because
					// 2 + 1 is not below 3.
					offset = offset + 1;
					// With a stored vote, each tile calls updateVoteProgress, which redraws only
					// the circles added so far; the call on the last tile covers them all.
					if (votedIndex == -1) {
						container.addView(votedView, bottonLp);
						progressView.setVisibility(View.INVISIBLE);
					} else
						updateVoteProgress(votedIndex, false);
					// The overlay gets its listener even when it was not added to the container.
					votedView.setOnClickListener(new VoteClickListener(this));

				}
				photoContainer.addView(groupLayout);
			}
		}

	}

	/**
	 * Looks up the header, photo container and count views in the inflated layout and registers
	 * this view for author, praise, share and report taps; init calls it before anything uses
	 * these fields.
	 */
	private void bindViews() {

		this.userNameView = ((TextView) findViewById(R.id.ishare_author_name));
		this.userHeadView = ((CircularImage) findViewById(R.id.ishare_author_head));
		this.userHeadView.setOnClickListener(this);
		this.publishedTimeView = ((TextView) findViewById(R.id.ishare_post_time));
		this.locationView = ((TextView) findViewById(R.id.ishare_location));
		this.contentView = ((TextView) findViewById(R.id.ishare_content));
		this.themeView = ((TextView) findViewById(R.id.ishare_group_name));
		this.photoContainer = ((LinearLayout) findViewById(R.id.ishare_photo_container));
		this.praiseCountView = ((TextView) findViewById(R.id.ishare_praise_counts));
		this.praiseIconView = ((ImageView) findViewById(R.id.ishare_praise));
		findViewById(R.id.praise_area).setOnClickListener(this);
		this.commentCountView = ((TextView) findViewById(R.id.ishare_comment_counts));
		findViewById(R.id.share_area).setOnClickListener(this);
		this.shareCountView = ((TextView) findViewById(R.id.ishare_share_counts));
		findViewById(R.id.report_area).setOnClickListener(this);

	}

	/**
	 * Runs once from the constructor, after the layout is inflated and activity is set, because
	 * the menus are built with activity.
	 */
	private void init() {

		bindViews();
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		groupCache = new SparseArray();
		contentWidth = dm.widthPixels - 16;
		reportMenu = new MenuBottomPop(activity, reportOptions,
				reportMenuListener);
		shareMenu = new MenuBottomPop(activity, shareOptions,
				shareMenuListener);
		validImageUrls = new ArrayList();
		photoUrls = new ArrayList<String>();

	}

	/**
	 * Dispatches taps on the views registered in bindViews, by id.
	 */
	public void onClick(View parent) {
		switch (parent.getId()) {
		case R.id.ishare_author_head:
			IntentNavigator.openPersonal(activity, info.getUserId());
			break;
		case R.id.report_area:
			reportMenu.showAtLocation(userNameView);
			break;
		case R.id.praise_area:
			// Praise is only sent for photo posts; on a vote post the tap does nothing.
			if (info.getEventType() == 0)
				sendPraise();
			else
				return;
			break;
		case R.id.share_area:
			shareMenu.showAtLocation(userNameView);
			return;
		}
	}

	@Override
	public void onFailure(String errorMessage) {

	}

	@Override
	public void onRequestStart() {

	}

	/**
	 * Handles the praise response: the returned details become the praise count and the local
	 * praise flag flips, since every request from sendPraise uses the same operating type 0. Other
	 * actions, including votes, leave the view unchanged.
	 */
	@Override
	public void onSuccess(ResponseEvent event) {
		if ((event.getRequest().getAction())
				.equals(new Ishare_setOperatingForIshareRequest().getAction())) {
			Ishare_setOperatingForIshareResponse response = (Ishare_setOperatingForIshareResponse) event
					.getResponse();
			info.setEventPraiseNumber(response.getDetails());
			if (info.getEventIsPraise() == 0)
				info.setEventIsPraise(1);
			else
				info.setEventIsPraise(0);
			updatePraiseState();
			return;
		}
		if ((event.getRequest().getAction()).equals(new Ishare_setOperatingForIshareRequest().getAction())) {
			
		}
	}

	/**
	 * Sends a praise operation (type 0) for this post as the stored user.
	 */
	private void sendPraise() {
		AppContext ishareContext = (AppContext) this.activity
				.getApplicationContext();
		Ishare_setOperatingForIshareRequest request = new Ishare_setOperatingForIshareRequest();
		request.setIshareId(info.getIshareId());
		request.setOperatingType(0);
		request.setUserId(ishareContext.loadUserId());
		ishareContext.getDataManager().sendRequest(request, this);
	}

	/**
	 * Photo posts show a praise icon and the praise count; vote posts reuse the same icon and
	 * count views for the vote state and the vote total.
	 */
	private void updatePraiseState() {
		if (info.getEventType() == 0) {
			if (info.getEventIsPraise() == 0) {
				praiseIconView.setImageResource(R.drawable.ishare_list_praise);
				
			} else {
				praiseIconView
						.setImageResource(R.drawable.ishare_list_praised);
			}
			setEventPraiseNumber(info.getEventPraiseNumber());
		} else {
			if (info.getEventIsVote() == -1) {
				praiseIconView.setImageResource(R.drawable.ishare_list_vote);
			} else {
				praiseIconView.setImageResource(R.drawable.ishare_list_vote_over);
			}
			setEventPraiseNumber(info.getEventVoteNumber());
		}

	}

	/**
	 * Empties the photo area and every list built with it, so a rebind starts from index 0;
	 * groupCache is cleared as well, so groupPhotos draws a new grouping on each bind.
	 */
	private void clearContent() {
		photoContainer.removeAllViews();
		groupCache.clear();
		progressViews.removeAll(progressViews);
		voteOverlays.removeAll(voteOverlays);
		validImageUrls.removeAll(validImageUrls);
		photoUrls.removeAll(photoUrls);
	}

	/**
	 * A null photo array leaves the previous photos in place; event types other than 0 and 1 get
	 * an empty photo area.
	 */
	private void setEventBody(IsharePhotoInfo[] eventBgArray) {
		if (eventBgArray != null) {
			clearContent();
			if (info.getEventType() == 0) {
				List group = groupPhotos(eventBgArray);
				addPhotoRows(eventBgArray, group);
			} else if (info.getEventType() == 1) {
				addPhotos(eventBgArray);
			}
		}
	}

	/**
	 * Null or empty text hides the content view; the text is still stored and set.
	 */
	private void setEventContent(String eventContent) {
		if (eventContent == null || eventContent.equals(""))
			contentView.setVisibility(View.GONE);
		else
			contentView.setVisibility(View.VISIBLE);
		contentText = eventContent;
		contentView.setText(eventContent);
	}

	/**
	 * A zero count shows a label instead of a number; the praise and share setters below do the
	 * same.
	 */
	private void setEventNumberOfComments(int numberOfComments) {
		if (numberOfComments == 0)
			commentCountView.setText("评论");
		else
			commentCountView.setText("" + numberOfComments);
	}

	private void setEventPraiseNumber(int numberOfPraise) {
		if (numberOfPraise == 0)
			praiseCountView.setText("赞");
		else
			praiseCountView.setText("" + numberOfPraise);
	}

	private void setEventShareNumber(int numberOfShare) {
		if (numberOfShare == 0)
			shareCountView.setText("分享");
		else
			shareCountView.setText("" + numberOfShare);
	}

	/**
	 * Only the first theme is shown, prefixed with "#". A null or empty array, or an empty first
	 * entry, hides the view.
	 */
	private void setEventTheme(String[] eventThemeArray) {
		if (eventThemeArray != null && eventThemeArray.length > 0)
			if (!eventThemeArray[0].equals("")) {
				themeView.setVisibility(View.VISIBLE);
				themeView.setText("#" + eventThemeArray[0]);
				return;
			}
		themeView.setVisibility(View.GONE);
	}

	/**
	 * An empty location hides the view.
	 */
	private void setPublishedLocation(String forumLocation) {
		if (forumLocation.equals(""))
			locationView.setVisibility(View.GONE);
		else {
			locationView.setVisibility(View.VISIBLE);
			locationView.setText(forumLocation);
		}
	}

	/**
	 * Binds a post and ignores a null info. votedIndex and voteState must be set before
	 * setEventBody, because addPhotos and updateVoteProgress read them.
	 */
	public void setInfo(IshareInfo eventInfo) {
		if (eventInfo != null) {
			info = eventInfo;
			votedIndex = eventInfo.getEventIsVote();
			voteState = votedIndex;
			setUserName(eventInfo.getUserName());
			setUserHead(eventInfo.getUserHeadUrl());
			setPublishedTime(eventInfo.getPublishedTime());
			setPublishedLocation(eventInfo.getPublishedLocation());
			setEventContent(eventInfo.getEventContent());
			setEventTheme(eventInfo.getEventThemeArray());
			setEventBody(eventInfo.getEventBgArray());
			setEventShareNumber(eventInfo.getEventShareNumber());
			// For vote posts, updatePraiseState replaces the count written here with the vote
			// total.
			setEventPraiseNumber(eventInfo.getEventPraiseNumber());
			setEventNumberOfComments(eventInfo.getEventNumberOfComments());
			updatePraiseState();
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPublishedTime(String publishedTime) {
		publishedTimeView.setText(publishedTime);
	}

	/**
	 * Shows a vote total and is called by VoteClickListener; the voted icon appears only if info
	 * already records a vote, so the choice must be stored first.
	 */
	public void setVote(int number) {
		if (info.getEventIsVote() != -1){
			praiseIconView.setImageResource(R.drawable.ishare_list_vote_over);
		}
		if (number == 0)
			praiseCountView.setText("投票");
		else
			praiseCountView.setText("" + number);
	}

	private void setUserHead(String userHeadUrl) {
		imageLoader.display2(userHeadUrl, userHeadView);
	}

	private void setUserName(String userName) {
		userNameView.setText(userName);
	}

	private TextView userNameView;
	private CircularImage userHeadView;
	private TextView publishedTimeView;
	private TextView locationView;
	private TextView contentView;
	private TextView themeView;
	private LinearLayout photoContainer;
	private ImageView praiseIconView;
	private TextView praiseCountView;
	private TextView commentCountView;
	private TextView shareCountView;

	/**
	 * Inflates the card layout into this view, then runs init, which needs activity and the views
	 * found in that layout.
	 */
	public IshareEventView(Activity context, ImageLoader loader) {
		super(context);
		inflate(context, R.layout.ishare_event_view, this);
		this.imageLoader = loader;
		this.activity = context;
		init();
	}

}
