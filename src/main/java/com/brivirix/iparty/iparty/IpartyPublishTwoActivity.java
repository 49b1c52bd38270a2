package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Iparty_releaseIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.myview.mytoast.MenuBottomPop;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ImageFileUtils;
import unnamed.ImageLoader;
import unnamed.ImageRemoveListener;
import unnamed.PhotoPickerClickListener;
import unnamed.SubmitClickListener;

/**
 * Second publish step. It collects poster photos and passes their paths inside the request to step
 * three.
 */
public class IpartyPublishTwoActivity extends Activity {

	/**
	 * Field names do not follow the view IDs: photoLayout is bound to submit_layout and
	 * photoListLayout to photo_layout.
	 */
	@ViewInject(R.id.submit_layout)
	private LinearLayout photoLayout;
	@ViewInject(R.id.empty_layout)
	private RelativeLayout emptyLayout;
	@ViewInject(R.id.photo_layout)
	private LinearLayout photoListLayout;
	@ViewInject(R.id.title_text)
	private TextView countText;
	private OkPopup okPopup;

	private MenuBottomPop menuPopup;
	private ImageLoader imageLoader;

	private String[] menuItems = { "拍照", "从手机相册选择" };
	private String currentPhotoPath;
	/**
	 * addPhoto appends to photoViews and photoPaths together, so the same index refers to one tile
	 * and its path.
	 */
	private List photoViews = new ArrayList();

	private List photoPaths = new ArrayList();
	private Iparty_releaseIpartyRequest releaseRequest;
	private View.OnClickListener addPhotoListener = new PhotoPickerClickListener(
			this);

	/**
	 * Builds one tile. The photo fills it, cropped to centre, and a remove icon sits 5 px in from
	 * the top-left. The tile and its path are recorded before the strip is redrawn.
	 */
	private void addPhoto(String paramString) {
		RelativeLayout localRelativeLayout = new RelativeLayout(this);
		ImageView localImageView = new ImageView(this);
		imageLoader.display2(paramString, localImageView);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				-1, -1);
		localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		localRelativeLayout.addView(localImageView, localLayoutParams);
		ImageView localImageView2 = new ImageView(this);
		localImageView2.setImageResource(R.drawable.point_graybg);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				-2, -2);
		localLayoutParams2.leftMargin = 5;
		localLayoutParams2.topMargin = 5;
		localImageView2.setOnClickListener(new ImageRemoveListener(this,
				localRelativeLayout, paramString));
		localRelativeLayout.addView(localImageView2, localLayoutParams2);
		this.photoPaths.add(paramString);
		this.photoViews.add(localRelativeLayout);
		updatePhotoGrid();
	}

	/**
	 * The add tile always comes after the photo tiles. Gravity 17 is CENTER, rule 14 is
	 * CENTER_HORIZONTAL, rule 3 is BELOW, and -1 as a rule value means true.
	 */
	private void addAddButton() {
		RelativeLayout localRelativeLayout = new RelativeLayout(this);
		localRelativeLayout.setGravity(Gravity.CENTER);
		localRelativeLayout.setBackgroundColor(Color.parseColor("#EF6565"));
		ImageView localImageView = new ImageView(this);
		// The label below is placed with BELOW against id 1, so this id and that rule must match.
		localImageView.setId(1);
		localImageView.setImageResource(R.drawable.add_photo_icon);
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				-2, -2);
		localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		localRelativeLayout.addView(localImageView, localLayoutParams1);
		TextView localTextView = new TextView(this);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				-2, -2);
		localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		localLayoutParams2.addRule(RelativeLayout.BELOW, 1);
		localTextView.setText("添加照片");
		// -1 as a colour is opaque white.
		localTextView.setTextColor(Color.WHITE);
		localTextView.setTextSize(12.0F);
		localRelativeLayout.addView(localTextView, localLayoutParams2);
		localRelativeLayout.setOnClickListener(new SubmitClickListener(this));
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				120, -1);
		localLayoutParams.rightMargin = 10;
		this.photoListLayout.addView(localRelativeLayout, localLayoutParams);
	}

	private void initData() {
		this.imageLoader = new ImageLoader();
		this.releaseRequest = ((Iparty_releaseIpartyRequest) getIntent()
				.getParcelableExtra("request"));
		this.okPopup = new OkPopup(this);
	}

	private void showMenu(String[] paramArrayOfString,
			View.OnClickListener paramOnClickListener) {
		this.menuPopup = new MenuBottomPop(this, paramArrayOfString,
				paramOnClickListener);
		this.menuPopup.showAtLocation(this.emptyLayout);
	}

	/**
	 * Rebuilds the whole strip from photoViews on every call. With zero photos it shows the empty
	 * layout; otherwise visibility is left to the caller. The label reads, for example, "3张照片".
	 */
	private void updatePhotoGrid() {
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				120, -1);
		localLayoutParams.rightMargin = 10;
		this.photoListLayout.removeAllViews();
		int i = this.photoViews.size();
		if (i == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.photoLayout.setVisibility(View.GONE);
		}
		countText.setText(i + "张照片");
		// The loop only exits through the return, after the add tile is appended.
		for (int j = 0;; j++) {
			if (j >= i) {
				addAddButton();
				return;
			}
			this.photoListLayout.addView(
					(View) this.photoViews.get(j), localLayoutParams);
		}
	}

	

	@SuppressWarnings("deprecation")
	protected String queryLatestPhotoPath() {
		Cursor localCursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				null,
				null,
				null,
				"date_modified desc");
		try {
			if (localCursor.moveToNext())
				return localCursor.getString(localCursor.getColumnIndex("_data"));
			return "";
		} finally {
			localCursor.close();
		}
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		String str = "";
		Bitmap localBitmap = null;
		if (intent == null) {
			// A cancelled shot also comes back without an intent, and leaves no file behind.
			if (i == 101 && j == RESULT_OK && this.currentPhotoPath != null
					&& !this.currentPhotoPath.equals("")) {
				this.emptyLayout.setVisibility(View.GONE);
				this.photoLayout.setVisibility(View.VISIBLE);
				addPhoto(this.currentPhotoPath);
			}
		} else {
			// -1 is RESULT_OK. Any other result that comes with an intent only shows a retry
			// toast; a toast duration of 0 is LENGTH_SHORT.
			if (j != -1) {
				Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();
				return;
			}
			switch (i) {
			case 100:
				// Any failure while reading the path is printed and leaves str empty, so no tile
				// is added.
				try {
					Uri photoUri = intent.getData();
					String[] arrayOfString = { "_data" };
					Cursor managedCursor = managedQuery(photoUri,
							arrayOfString, null, null, null);
					int k = managedCursor.getColumnIndexOrThrow("_data");
					managedCursor.moveToFirst();
					str = managedCursor.getString(k);
				} catch (Exception localException2) {
					localException2.printStackTrace();
				}
				break;
			// Tries in order: the path behind the returned URI, then a "data" bitmap saved under a
			// timestamp name accurate to the second, then the newest image in the media store.
			case 101:
				if (intent.getData() != null) {
					Cursor localCursor = getContentResolver().query(
							intent.getData(), null, null, null, null);
					if (localCursor.moveToFirst()) {
						str = localCursor.getString(localCursor
								.getColumnIndex("_data"));
					}
					localCursor.close();
				} else {
					Object localObject = intent.getExtras() == null ? null : intent
							.getExtras().get("data");
					if (localObject != null)
						localBitmap = (Bitmap) localObject;
					if (localBitmap != null)
						try {
							str = ImageFileUtils.saveBitmapToFile(localBitmap,
									DateFormat.format("yyyy-MM-dd-HH-mm-ss",
											new Date()).toString());
						} catch (Exception localException1) {
							localException1.printStackTrace();
						}
				}
				if (str == null || str.equals(""))
					str = queryLatestPhotoPath();
				break;
			}
			// A tile is added only for a non-empty path, and the photo strip is shown before the
			// tile is added.
			if (str != null && !str.equals("")) {
				this.emptyLayout.setVisibility(View.GONE);
				this.photoLayout.setVisibility(View.VISIBLE);
				addPhoto(str);
			}
		}
	}

	@OnClick({ R.id.cancel_layout, R.id.empty_layout, R.id.next_layout })
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.cancel_layout:
			finish();
			break;
		case R.id.empty_layout:
			showMenu(menuItems, addPhotoListener);
			break;
		case R.id.next_layout:
			// At least one poster is required. With none, a popup is shown and the screen stays.
			int count = photoPaths.size();
			if (count <= 0) {
				okPopup.setTitle("海报都没有还想发布派对？");
				okPopup.showAtLocation(emptyLayout);
				break;
			}
			Intent intent = new Intent(this, IpartyPublishThreeActivity.class);
			// Paths keep the order they were added in, and that order becomes the poster order in
			// the request.
			String paths[] = (String[]) photoPaths.toArray(new String[count]);
			releaseRequest.setEventPosterArray(paths);
			intent.putExtra("request", releaseRequest);
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iparty_publish_two);
		// Injection must follow setContentView so the annotated fields and @OnClick handlers can
		// find their views.
		ViewUtils.inject(this);
		initData();
	}
	/**
	 * Static accessors for the listeners built with this activity.
	 */
	public static String[] getMenuItems(IpartyPublishTwoActivity a) {
		return a.menuItems;
	}

	public static View.OnClickListener getAddPhotoListener(IpartyPublishTwoActivity a) {
		return a.addPhotoListener;
	}

	public static void showMenuFor(IpartyPublishTwoActivity a, String[] items, View.OnClickListener listener) {
		a.showMenu(items, listener);
	}

	public static MenuBottomPop getMenuPopup(IpartyPublishTwoActivity a) {
		return a.menuPopup;
	}

	public static List getPhotoViews(IpartyPublishTwoActivity a) {
		return a.photoViews;
	}

	public static List getPhotoPaths(IpartyPublishTwoActivity a) {
		return a.photoPaths;
	}

	public static void refreshPhotoGrid(IpartyPublishTwoActivity a) {
		a.updatePhotoGrid();
	}

	public static void setCurrentPhotoPath(IpartyPublishTwoActivity a, String path) {
		a.currentPhotoPath = path;
	}

	public static String getCurrentPhotoPath(IpartyPublishTwoActivity a) {
		return a.currentPhotoPath;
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
}
