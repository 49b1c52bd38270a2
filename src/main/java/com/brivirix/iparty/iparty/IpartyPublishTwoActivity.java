/*
 * Collects poster photos for a party being published and passes their file paths to the next step.
 * Photos come from the camera (request 101) or a gallery pick (request 100), and onActivityResult
 * resolves each result to a path. addPhoto appends the path to photoPaths and its tile to
 * photoViews together, then updatePhotoGrid rebuilds the strip from photoViews and always ends it
 * with an add tile. The release request arrives as the "request" extra. The next button stores the
 * paths on it and starts IpartyPublishThreeActivity. Static accessors expose the private lists,
 * popup, menu and current camera path to code outside the class.
 */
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

public class IpartyPublishTwoActivity extends Activity {

	/**
	 * Shown in place of emptyLayout once at least one photo has been added.
	 */
	@ViewInject(R.id.submit_layout)
	private LinearLayout photoLayout;
	@ViewInject(R.id.empty_layout)
	private RelativeLayout emptyLayout;
	@ViewInject(R.id.photo_layout)
	private LinearLayout photoListLayout;
	/**
	 * Shows the photo count, rewritten on every grid rebuild.
	 */
	@ViewInject(R.id.title_text)
	private TextView countText;
	private OkPopup okPopup;

	private MenuBottomPop menuPopup;
	private ImageLoader imageLoader;

	/**
	 * Labels for the photo-source menu, shown by tapping the empty area.
	 */
	private String[] menuItems = { "拍照", "从手机相册选择" };
	/**
	 * Set from outside through setCurrentPhotoPath. It is read only when the camera returns OK
	 * without an intent, which is the case where the shot was written to this path.
	 */
	private String currentPhotoPath;
	/**
	 * Tile views in insertion order. addPhoto appends here and to photoPaths in the same step.
	 */
	private List photoViews = new ArrayList();

	/**
	 * File paths in insertion order. Their count gates the next button, and they become the poster
	 * array.
	 */
	private List photoPaths = new ArrayList();
	private Iparty_releaseIpartyRequest releaseRequest;
	private View.OnClickListener addPhotoListener = new PhotoPickerClickListener(
			this);

	/**
	 * Builds one tile with the photo filling it (center-cropped) and a remove icon inset 5 px from
	 * the top left. The remove listener gets both the tile and the path, so it can find the
	 * matching entries in the two lists.
	 */
	private void addPhoto(String path) {
		RelativeLayout tile = new RelativeLayout(this);
		ImageView photoView = new ImageView(this);
		imageLoader.display2(path, photoView);
		RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tile.addView(photoView, photoParams);
		ImageView removeIcon = new ImageView(this);
		removeIcon.setImageResource(R.drawable.point_graybg);
		RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		removeParams.leftMargin = 5;
		removeParams.topMargin = 5;
		removeIcon.setOnClickListener(new ImageRemoveListener(this,
				tile, path));
		tile.addView(removeIcon, removeParams);
		// Both lists are updated before the rebuild, because updatePhotoGrid reads only
		// photoViews.
		this.photoPaths.add(path);
		this.photoViews.add(tile);
		updatePhotoGrid();
	}

	/**
	 * The add tile always comes after the photo tiles.
	 */
	private void addAddButton() {
		RelativeLayout addTile = new RelativeLayout(this);
		addTile.setGravity(Gravity.CENTER);
		addTile.setBackgroundColor(Color.parseColor("#EF6565"));
		ImageView icon = new ImageView(this);
		// The fixed id 1 lets the label's BELOW rule on the next lines place the text under the
		// icon.
		icon.setId(1);
		icon.setImageResource(R.drawable.add_photo_icon);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		addTile.addView(icon, iconParams);
		TextView label = new TextView(this);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		labelParams.addRule(RelativeLayout.BELOW, 1);
		label.setText("添加照片");
		label.setTextColor(Color.WHITE);
		label.setTextSize(12.0F);
		addTile.addView(label, labelParams);
		addTile.setOnClickListener(new SubmitClickListener(this));
		LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
				120, LinearLayout.LayoutParams.MATCH_PARENT);
		tileParams.rightMargin = 10;
		this.photoListLayout.addView(addTile, tileParams);
	}

	private void initData() {
		this.imageLoader = new ImageLoader();
		// Null if the caller sent no "request" extra. The next button would then fail when it sets
		// the poster array.
		this.releaseRequest = ((Iparty_releaseIpartyRequest) getIntent()
				.getParcelableExtra("request"));
		this.okPopup = new OkPopup(this);
	}

	private void showMenu(String[] items,
			View.OnClickListener listener) {
		this.menuPopup = new MenuBottomPop(this, items,
				listener);
		this.menuPopup.showAtLocation(this.emptyLayout);
	}

	/**
	 * Clears the strip and re-adds every tile, so it is safe to call after adds and removes alike.
	 */
	private void updatePhotoGrid() {
		LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
				120, LinearLayout.LayoutParams.MATCH_PARENT);
		tileParams.rightMargin = 10;
		this.photoListLayout.removeAllViews();
		int count = this.photoViews.size();
		// Only the empty case switches visibility here. The opposite switch happens in
		// onActivityResult before addPhoto.
		if (count == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.photoLayout.setVisibility(View.GONE);
		}
		countText.setText(count + "张照片");
		// Adds the tiles at indexes 0 to count-1, then the add tile, and returns. With 2 photos
		// the children are tile0, tile1, add tile. With 0 photos only the add tile remains.
		for (int j = 0;; j++) {
			if (j >= count) {
				addAddButton();
				return;
			}
			this.photoListLayout.addView(
					(View) this.photoViews.get(j), tileParams);
		}
	}

	

	@SuppressWarnings("deprecation")
	protected String queryLatestPhotoPath() {
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				null,
				null,
				null,
				"date_modified desc");
		try {
			if (cursor.moveToNext())
				return cursor.getString(cursor.getColumnIndex("_data"));
			return "";
		} finally {
			cursor.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		String path = "";
		Bitmap bitmap = null;
		// A null intent is handled only as a camera result. A gallery pick without an intent does
		// nothing.
		if (intent == null) {
			// A cancelled shot also comes back without an intent, and leaves no file behind.
			if (requestCode == 101 && resultCode == RESULT_OK && this.currentPhotoPath != null
					&& !this.currentPhotoPath.equals("")) {
				this.emptyLayout.setVisibility(View.GONE);
				this.photoLayout.setVisibility(View.VISIBLE);
				addPhoto(this.currentPhotoPath);
			}
		} else {
			// Any result other than RESULT_OK that comes with an intent only shows a retry toast.
			if (resultCode != RESULT_OK) {
				Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();
				return;
			}
			// Any other request code leaves path empty, so no tile is added.
			switch (requestCode) {
			case 100:
				// Any failure while reading the path is printed and leaves path empty, so no tile
				// is added.
				try {
					Uri photoUri = intent.getData();
					String[] projection = { "_data" };
					Cursor managedCursor = managedQuery(photoUri,
							projection, null, null, null);
					int column = managedCursor.getColumnIndexOrThrow("_data");
					managedCursor.moveToFirst();
					path = managedCursor.getString(column);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 101:
				// A camera app that returns a content URI has the file path read from that URI's
				// _data column.
				if (intent.getData() != null) {
					Cursor cursor = getContentResolver().query(
							intent.getData(), null, null, null, null);
					if (cursor.moveToFirst()) {
						path = cursor.getString(cursor
								.getColumnIndex("_data"));
					}
					cursor.close();
				} else {
					// Without a URI, the "data" extra is taken as a bitmap and saved to a file
					// named after the current time in yyyy-MM-dd-HH-mm-ss form. A save failure
					// leaves path empty.
					Object extra = intent.getExtras() == null ? null : intent
							.getExtras().get("data");
					if (extra != null)
						bitmap = (Bitmap) extra;
					if (bitmap != null)
						try {
							path = ImageFileUtils.saveBitmapToFile(bitmap,
									DateFormat.format("yyyy-MM-dd-HH-mm-ss",
											new Date()).toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
				// The last fallback picks the newest image on the device, which after a shot is
				// usually the one just taken.
				if (path == null || path.equals(""))
					path = queryLatestPhotoPath();
				break;
			}
			if (path != null && !path.equals("")) {
				this.emptyLayout.setVisibility(View.GONE);
				this.photoLayout.setVisibility(View.VISIBLE);
				addPhoto(path);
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
			// With zero paths a popup blocks the next step. Otherwise the paths go onward in the
			// order they were added.
			int count = photoPaths.size();
			if (count <= 0) {
				okPopup.setTitle("海报都没有还想发布派对？");
				okPopup.showAtLocation(emptyLayout);
				break;
			}
			Intent intent = new Intent(this, IpartyPublishThreeActivity.class);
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
		// Injection fills the @ViewInject fields and binds onClick. It must come before any code
		// that touches those views.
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
