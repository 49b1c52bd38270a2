/*
 * Lets an activity get an image file path from the gallery or the camera. show() opens a bottom
 * menu built from menuItems, and its click listener starts a pick or capture activity under a
 * request code. The camera branch first records the target file in imagePath. The activity must
 * pass its own result to onActivityResult. That method resolves a path from imagePath, from the
 * MediaStore DATA column, from a saved thumbnail, or from the newest image in the media store.
 */
package com.brivirix.myview.myimageview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.brivirix.myview.mytoast.MenuBottomPop;

import java.io.File;
import java.util.Date;

import unnamed.CameraFileProvider;
import unnamed.ImageFileUtils;

/**
 * 图片选择的帮助类，包含选择和相机拍照获取图片的功能
 */
public class ImagePicker {

	/**
	 * The click listener compares a tapped view's tag with these entries by index, so their order
	 * decides which action runs.
	 */
	String[] menuItems = { "相册"};

	private boolean needSave;
	/**
	 * 选择的request id,来自系统图库
	 */
	public static final int SELECT_PICTURE = 100;
	/**
	 * 拍照的request id,来自相机
	 */
	public static final int SELECT_CAMER = 101;
	public static final int SELECT_CAMER_CLIPPING = 102;

	/**
	 * 主要是提供startActivityForResult
	 */
	Activity mActivity;

	public ImagePicker(Activity activity) {
		this(activity, false);
	}

	public ImagePicker(Activity activity, boolean autoSave) {
		mActivity = activity;
		init();
	}

	private void init() {

	}

	/** 获取当前路径
	 * @return
	 */
	protected String getRealFilePath() {
		// Stays empty when the query returns no rows. Otherwise the first row, the newest image
		// under the descending sort, gives the path in its DATA column.
		String path="";
		Cursor cursor=mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				 null, null, null, MediaStore.Images.Media.DATE_MODIFIED+" desc");  
		//最后修改的时间 DATE_MODIFIED=desc 逆序
		if (cursor.moveToNext()) {
			path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		}
		cursor.close();
		return path;
	}

	/** 选择或拍摄照片后可以获取图片保存路径
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return 返回 图片路径 返回 空 出错
	 */
	public String onActivityResult(int requestCode, int resultCode, Intent data) {
		// An empty result means failure, and every branch either replaces it or leaves it empty.
		String filename = "";
		Bitmap bitmap = null;
		// A successful result with no intent returns the path stored in imagePath when the capture
		// intent was launched.
		if (data == null && resultCode == Activity.RESULT_OK) {
			filename=imagePath;
		} else if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// managedQuery lets the activity manage this cursor, which is why it is not closed
				// here.
				Cursor cursor = mActivity.managedQuery(selectedImage,
						filePathColumn, null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				filename = cursor.getString(column_index);

			} else if (requestCode == SELECT_CAMER) {
				// When the result carries a Uri, its DATA column gives the path, or an empty path
				// if the cursor has no row.
				if (data.getData() != null) {
					Cursor cursor = mActivity.getContentResolver().query(
							data.getData(),
							null, null, null, null);
					if (cursor.moveToFirst()) {
						filename = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
					} else {
						filename = "";
					}
					cursor.close();
				} else {// 只给你一个缩略图
					// Without a Uri, the only image is the small bitmap in the "data" extra, which
					// is saved to a file named by the current time.
					Object object = data.getExtras() == null ? null
							: data.getExtras().get("data");
					if (object != null) {
						bitmap = (Bitmap) object;
						if (bitmap != null) {
							try {
								filename = ImageFileUtils.saveBitmapToFile(bitmap,
										(DateFormat.format("yyyyMMddkkmmss",
												new Date()).toString()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// If the camera branches yield nothing, the newest image in the media store is
				// used instead.
				if(filename == null || filename.equals("")){
					filename=getRealFilePath();
				}
			}
		} else {
			// Any result other than OK, including a cancel, shows a toast asking the user to
			// choose again and returns an empty path.
			Toast.makeText(mActivity, "请重新选择图片", Toast.LENGTH_SHORT).show();
		}
		// Only the thumbnail branch sets bitmap, so this re-save can replace only that branch's
		// filename.
		if (bitmap != null && needSave) {
			try {
				filename = ImageFileUtils.saveBitmapWithTimestamp(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return filename;
	}

	MenuBottomPop menuBottonPop;

	/**
	 * A new menu is created on each call and kept in menuBottonPop so that the listener can
	 * dismiss it.
	 */
	public void show(View anchor) {
		menuBottonPop = new MenuBottomPop(mActivity, menuItems, clickListener);
		menuBottonPop.showAtLocation(anchor);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			menuBottonPop.dismiss();
			Object object = v.getTag();
			if (object.equals(menuItems[0])) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				mActivity.startActivityForResult(i, SELECT_PICTURE);
			} else if (object.equals(menuItems[1])) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				imagePath=ImageFileUtils.createImageFileName();
				Uri uri = CameraFileProvider.uriFor(mActivity, new File(imagePath));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				mActivity.startActivityForResult(intent, SELECT_CAMER);
			}

		}
	};

	  /**
	   * Holds the capture target between launch and result, and is still null if no capture was
	   * started.
	   */
	  String imagePath;
}
