/*
 * Shows a set of photos in a ViewPager, with likes and comments for the photo on screen. The
 * photos come from the "imageArray" extra into static fields, and the pager starts at
 * "imagePosition". Each page selection sends a photo-info request and a comment-list request
 * through the app's data manager with this activity as listener. onSuccess sorts replies by
 * comparing the request action with that of a fresh request of each type. Like replies toggle the
 * local like state, and comment replies insert views at the top of the list. The sliding comment
 * drawer swaps the bottom bar between a dark and a white look as it moves.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Albums_getPhotoInfoRequest;
import com.brivirix.dataprovider.json.struct.Albums_getPhotoInfoResponse;
import com.brivirix.dataprovider.json.struct.Comment_getCommentRequest;
import com.brivirix.dataprovider.json.struct.Comment_getCommentResponse;
import com.brivirix.dataprovider.json.struct.Comment_setCommentRequest;
import com.brivirix.dataprovider.json.struct.Comment_setCommentResponse;
import com.brivirix.dataprovider.json.struct.Public_setPraiseRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.AlbumPhotoInfo;
import com.brivirix.iparty.info.CommentInfo;
import com.brivirix.iparty.info.PhotoInfo;
import com.brivirix.myview.myimageview.CircularImage;
import com.brivirix.myview.myimageview.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.PhotoListPagerAdapter;
import unnamed.PhotoPagerAdapter;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class ImageDetailsActivity extends Activity implements
		ViewPager.OnPageChangeListener, SlidingDrawer.OnDrawerCloseListener,
		SlidingDrawer.OnDrawerOpenListener,
		SlidingDrawer.OnDrawerScrollListener, UpdateListener {

	@ViewInject(R.id.comment_layout_list)
	private LinearLayout commentList;
	@ViewInject(R.id.page_text)
	private TextView pageText;
	@ViewInject(R.id.praise_text)
	private TextView praiseText;
	@ViewInject(R.id.praise_button)
	private TextView praiseButton;
	@ViewInject(R.id.comment_count)
	private TextView commentCountText;
	@ViewInject(R.id.user_name)
	private TextView userNameText;
	@ViewInject(R.id.user_avatar)
	private CircularImage userAvatar;
	@ViewInject(R.id.comment_input)
	private EditText commentInput;
	@ViewInject(R.id.comment_drawer)
	private SlidingDrawer commentDrawer;
	@ViewInject(R.id.main_title)
	private LinearLayout bottomBar;
	@ViewInject(R.id.view_pager)
	private ViewPager viewPager;

	/**
	 * 包含图片本身信息的数组，通过此数组可获取图片信息，进行相关操作
	 */
	private static PhotoInfo[] photos;
	/**
	 * 数组photos的长度，即：图片张数
	 */
	private static int photoCount;
	private ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;
	/**
	 * One inflated page per photo, in the same order as photos. Filled by loadPageViews.
	 */
	private List pageViews = new ArrayList();
	private int startPosition;
	/**
	 * Id of the photo on the current page. Like and comment requests are sent for this id.
	 */
	private int currentPhotoId;
	/**
	 * Replaced by each photo-info reply. Like replies change its count and flag in place.
	 */
	private AlbumPhotoInfo albumInfo;
	
	/**
	 * Set in onCreate before initPager, because page selection sends requests through it.
	 */
	AppContext appContext;

	private void loadPhotoDetail(int position) {
		currentPhotoId = photos[position].getPhotoId();

		Albums_getPhotoInfoRequest request = new Albums_getPhotoInfoRequest();
		request.setPhotoId(currentPhotoId);
		request.setUserId(appContext.loadUserId());
		// The two requests may answer in either order. onSuccess handles each one on its own.
		appContext.getDataManager().sendRequest(request, this);

		Comment_getCommentRequest commentRequest = new Comment_getCommentRequest();
		/**是图片哦*/
		commentRequest.setType(4);

		commentRequest.setLastId(1000);
		commentRequest.setContentId(currentPhotoId);
		appContext.getDataManager().sendRequest(commentRequest, this);
	}

	private void addCommentView(CommentInfo commentInfo) {
		/**
		 *  LayoutInflater类，用于将layout的xml描述文件加载成实际对象
		 *  */
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// Each inflated row is inserted at index 0, so the row added last ends up on top.
		View view = inflater.inflate(R.layout.comment_layout, null);

		/**
		 * 获取头像，再将头像下载地址传给imageLoader，完成头像的显示
		 */
		CircularImage headImage = (CircularImage) view.findViewById(R.id.iv_head_img);
		String headUrl = commentInfo.getUserHeadUrl();
		imageLoader.display2(headUrl, headImage);

		((TextView) view.findViewById(R.id.tv_comment_content)).setText(commentInfo.getCommentMessage());
		((TextView) view.findViewById(R.id.tv_comment_time)).setText(commentInfo.getCommentTime());
		((TextView) view.findViewById(R.id.tv_comment_nickename)).setText(commentInfo.getUserName());

		/**这个只添加到第一行*/
		commentList.addView(view, 0);
	}

	public static int getPhotoCount() {
		return photoCount;
	}

	public static PhotoInfo[] getPhotos() {
		return photos;
	}

	private void initPager() {
		imageLoader = new ImageLoader();
		albumInfo = new AlbumPhotoInfo();
		bitmapUtils = new BitmapUtils(this);
		commentDrawer.setOnDrawerScrollListener(this);
		commentDrawer.setOnDrawerCloseListener(this);
		commentDrawer.setOnDrawerOpenListener(this);

		Intent intent = getIntent();
		// This local array hides the static field, so the static one is written through
		// this.photos below.
		Parcelable[] photos = intent.getParcelableArrayExtra("imageArray");
		photoCount = photos.length;
		this.photos = new PhotoInfo[photoCount];
		for (int i = 0; i < photoCount; i++) {
			this.photos[i] = (PhotoInfo) photos[i];
		}
		// Defaults to the first photo when no position is given.
		startPosition = intent.getIntExtra("imagePosition", 0);

		loadPageViews();
		new PhotoListPagerAdapter(this, pageViews, imageLoader);
		viewPager.setAdapter(new PhotoPagerAdapter(this, imageLoader));

		viewPager.setCurrentItem(startPosition);
		viewPager.setOnPageChangeListener(this);
		viewPager.setEnabled(false);
		// setCurrentItem runs before the listener is registered, so the first page's details load
		// only through this explicit call.
		onPageSelected(startPosition);
	}

	private void loadPageViews() {
		ImageLoadCallback callback = new ImageLoadCallback(this);
		for (PhotoInfo photo : photos) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.image_details, null);
			ZoomImageView zoomImageView = (ZoomImageView) view
					.findViewById(R.id.image);
			bitmapUtils.display(zoomImageView, photo.getPhotoUrl(), callback);
			pageViews.add(view);
		}
	}

	/**
	 * 提交评论
	 */
	private void submitComment() {
		String commentMessage = commentInput.getText().toString();
		// An empty message sends nothing.
		if (commentMessage.equals("") || commentMessage.equals(""))
			return;

		Comment_setCommentRequest request = new Comment_setCommentRequest();
		request.setUserId(appContext.loadUserId());
		request.setType(4);
		request.setContentId(currentPhotoId);
		request.setCommentMessage(commentMessage);
		appContext.getDataManager().sendRequest(request, this);
	}

	private void submitPraise() {
		Public_setPraiseRequest request = new Public_setPraiseRequest();
		request.setType(3);
		request.setId(currentPhotoId);
		request.setUserId(appContext.loadUserId());
		appContext.getDataManager().sendRequest(request, this);
	}

	/**
	 * Fields missing from the reply (no user name or avatar URL) keep what the previous photo
	 * showed.
	 */
	private void updateHeader() {
		updatePraiseState();
		commentCountText.setText(albumInfo.getPhotoMessageNumber() + "");
		if (albumInfo.getUserName() != null)
			userNameText.setText(albumInfo.getUserName());
		String userHeadUrl = albumInfo.getUserHeadUrl();
		if (userHeadUrl != null) {
			imageLoader.display2(userHeadUrl, userAvatar);
		}
	}

	private void updatePraiseState() {
		praiseText.setText(albumInfo.getPhotoPraiseNumber() + "");
		praiseButton.setText(albumInfo.getPhotoPraiseNumber() + "");
		// Only 1 counts as liked. The label and button then share the yellow icon, while the
		// unliked state uses separate gray and button icons.
		if (albumInfo.getIsPraise() == 1) {
			Drawable praisedDrawable = getResources().getDrawable(
					R.drawable.risen_yellow_ico);
			praisedDrawable.setBounds(0, 0, praisedDrawable
					.getMinimumWidth(), praisedDrawable.getMinimumHeight());
			praiseText.setCompoundDrawables(praisedDrawable ,null, null,
					null);
			praiseButton.setCompoundDrawables(praisedDrawable, null, null,
					null);
		} else {
			Drawable praisedDrawable = getResources().getDrawable(
					R.drawable.risen_gray_ico);
			praisedDrawable.setBounds(0, 0, praisedDrawable
					.getMinimumWidth(), praisedDrawable.getMinimumHeight());
			praiseText.setCompoundDrawables(praisedDrawable, null, null,
					null);
			Drawable praisedDrawable2 = getResources().getDrawable(
					R.drawable.risen_button_ico);
			praisedDrawable2.setBounds(0, 0, praisedDrawable2
					.getMinimumWidth(), praisedDrawable2.getMinimumHeight());
			praiseButton.setCompoundDrawables(praisedDrawable2, null, null,
					null);
		}
	}

	@OnClick({ R.id.back_btn, R.id.comment_handler, R.id.praise_text,
			R.id.praise_button, R.id.comment_send})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.praise_text:
		case R.id.praise_button:
			submitPraise();
			break;
		case R.id.comment_send:
			submitComment();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_details);
		ViewUtils.inject(this);
		
	// Must run before initPager, whose first page selection uses appContext.
	appContext = (AppContext) getApplication();
		
		initPager();
	}

	@Override
	public void onDrawerClosed() {
		bottomBar.setBackgroundResource(R.drawable.dialog_top_bg);
		userNameText.setTextColor(Color.WHITE);
	}

	@Override
	public void onDrawerOpened() {
		bottomBar.setBackgroundColor(Color.WHITE);
		userNameText.setTextColor(Color.BLACK);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectedPosition) {
		pageText.setText("第" + (selectedPosition + 1) + "张" + "(共"
				+ photoCount + "张)");
		loadPhotoDetail(selectedPosition);
	}
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	/**
	 * While the drawer is open, scrolling leaves the white opened look in place.
	 */
	@Override
	public void onScrollEnded() {
		if (commentDrawer.isOpened())
			return;
		bottomBar.setBackgroundResource(R.drawable.dialog_top_bg);
		userNameText.setTextColor(Color.WHITE);
	}

	@Override
	public void onScrollStarted() {
		if (commentDrawer.isOpened())
			return;
		bottomBar.setBackgroundColor(Color.WHITE);
		userNameText.setTextColor(Color.BLACK);
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Replies are matched by action string, so a reply for an earlier photo still updates the
		// current screen.
		if (event.getRequest().getAction()
				.equals(new Albums_getPhotoInfoRequest().getAction())) {
			albumInfo = ((Albums_getPhotoInfoResponse) event.getResponse())
					.getDetails();
			updateHeader();
			return;
		}

		if (event.getRequest().getAction()
				.equals(new Public_setPraiseRequest().getAction())) {
			// The like request is a toggle, and the count is adjusted locally without reloading.
			// Not liked with 7 becomes liked with 8, and liked with 8 becomes not liked with 7.
			if (albumInfo.getIsPraise() == 0) {
				albumInfo.setPhotoPraiseNumber(albumInfo
						.getPhotoPraiseNumber() + 1);
				albumInfo.setIsPraise(1);
			} else {
				albumInfo.setPhotoPraiseNumber(albumInfo
						.getPhotoPraiseNumber() - 1);
				albumInfo.setIsPraise(0);
			}
			updatePraiseState();
			return;
		}

		if (event.getRequest().getAction()
				.equals(new Comment_setCommentRequest().getAction())) {
			CommentInfo[] commentInfo = ((Comment_setCommentResponse) event
					.getResponse()).getDetails();
			// Only the first returned comment is shown, and the input is cleared only when
			// something came back.
			if (commentInfo != null) {
				addCommentView(commentInfo[0]);
				commentInput.setText("");
			}
			return;
		}

		if (event.getRequest().getAction()
				.equals(new Comment_getCommentRequest().getAction())) {
			// Cleared first so comments from a previously viewed photo do not mix in.
			commentList.removeAllViews();
			CommentInfo[] commentInfos = ((Comment_getCommentResponse) event
					.getResponse()).getDetails();

			int j = commentInfos.length;
			// Walking from the last item to the first while inserting at index 0 keeps the reply's
			// order. For [a, b, c] it inserts c, then b, then a, and the list reads a, b, c from
			// the top.
			for (int k = j; k > 0; k--) {
				this.addCommentView(commentInfos[(k - 1)]);
			}
		}
	}

	@Override
	public void onFailure(String msg) {
	}
}
