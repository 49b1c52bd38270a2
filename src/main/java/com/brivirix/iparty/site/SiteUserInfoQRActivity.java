/*
 * Shows a QR code built from the current user's id, with the user's info row underneath, and
 * offers a bottom menu whose single entry saves the code as a PNG. onCreate creates the image
 * loader, then init builds the bitmap, the info row and the popup. The click listener reads the
 * menu items, bitmap and popup back through the static accessors and calls saveQrImage.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mytoast.MenuBottomPop;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.FriendItemView;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.QrSaveClickListener;

public class SiteUserInfoQRActivity extends Activity {
	
	/**
	 * Evaluated once when the class loads; files go in an iparty folder at the root of external
	 * storage.
	 */
	private static final String savePath 
		= Environment.getExternalStorageDirectory().getPath() + "/iparty/";

	@ViewInject(value = R.id.site_userinfo_qr)
	private ImageView qrImageView;

	@ViewInject(value = R.id.site_userinfo_container)
	private LinearLayout bottomContainer;

	private ImageLoader infoHolder;

	private MenuBottomPop menuPopup;

	private Bitmap qrBitmap = null;

	private String[] menuItems = new String[] { "保存二维码到手机" };

	/**
	 * Built during construction, before onCreate, while the bitmap and popup are still null; it
	 * reaches them later through the accessors.
	 */
	private View.OnClickListener menuClickListener = new QrSaveClickListener(
			this);

	/**
	 * Returns null when the value is empty (after a short toast) or when encoding throws
	 * WriterException. The size passed is the screen width minus 50, e.g. 1080 px gives 1030.
	 */
	public static Bitmap createQrBitmap(Context context, String qrValue) {
		Bitmap bitmap = null;
		try {
			if (!qrValue.equals("")) {
				bitmap = EncodingHandler.createQRCode(qrValue, MessageUtils
						.getScreenWidth(context) - 50);
			} else {
				Toast.makeText(context, "内容不能为空！", Toast.LENGTH_SHORT).show();
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void init() {
		AppContext app = (AppContext) this.getApplication();
		// The encoded text is a fixed prefix plus the user id, e.g. id 42 gives dc_party_user_42.
		qrBitmap = createQrBitmap(this, "dc_party_user_" + app.loadUserId());
		qrImageView.setImageBitmap(qrBitmap);
		// infoHolder must already exist, which is why onCreate creates it before calling init.
		FriendItemView infoItem = new FriendItemView(this, infoHolder);
		infoItem.setInfo(app.buildUser());
		bottomContainer.addView(infoItem);
		menuPopup = new MenuBottomPop(this, menuItems, menuClickListener);
	}

	// Accessors used by the menu click listener
	public static String[] getMenuItems(SiteUserInfoQRActivity activity) {
		return activity.menuItems;
	}

	public static Bitmap getQrBitmap(SiteUserInfoQRActivity activity) {
		return activity.qrBitmap;
	}

	public static MenuBottomPop getMenuPopup(SiteUserInfoQRActivity activity) {
		return activity.menuPopup;
	}

	/**
	 * Writes savePath + filename + ".png", creating the folder first if needed. It reports the
	 * canonical path on success, or a failure message when compress returns false. Any exception,
	 * such as one from a null bitmap, is only printed and shows no message.
	 */
	public void saveQrImage(String filename, Bitmap bmp) {
		File folder = new File(savePath);
		File pngFile = new File(savePath + filename + ".png");
		FileOutputStream fos = null;
		try {
			if (!folder.exists()) {
				folder.mkdirs();
			}
			fos = new FileOutputStream(pngFile);
			if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
				fos.flush();
				fos.close();
				MessageUtils.showMessage(this, "已保存当前二维码到"
						+ pngFile.getCanonicalPath());
			} else {
				MessageUtils.showMessage(this, "保存失败！");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Closes the stream on every path, including when compress fails or an exception is
			// thrown.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	@OnClick({ R.id.head_back, R.id.head_right })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				finish();
				break;
	
			case R.id.head_right:
				// The save menu pops up anchored to the bottom container.
				menuPopup.showAtLocation(bottomContainer);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.site_userinfo_qr_layout);
		ViewUtils.inject(this);
		infoHolder = new ImageLoader();
		init();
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
