/*
 * A compose form for a share post, built as a RelativeLayout that inflates ishare_create_layout
 * and collects text, privacy, mentioned contacts, themes, address, location, photos and a voice
 * clip into one Ishare_releaseIshareRequest. Clicks on the form start picker activities for a
 * result on the host activity, and the public setters take their outcomes back into the view and
 * the request. A voice clip is recorded with MediaRecorder while the record bar is held and played
 * back with MediaPlayer, both using one fixed file in external storage. Picked photos live in the
 * parallel lists photoLayouts and photoInfos, which the helper listeners change before calling
 * refreshPhotos.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.dataprovider.json.struct.Contacts_setAttentionRequest;
import com.brivirix.dataprovider.json.struct.Ishare_releaseIshareRequest;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.iparty.ishare.IshareLinkActivity;
import com.brivirix.iparty.ishare.IshareThemeActivity;
import com.brivirix.myview.mytoast.MenuBottomPop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IshareReleaseView extends RelativeLayout implements
		View.OnClickListener, View.OnTouchListener, UpdateListener {

	/**
	 * Created anew by every showMenu call; PhotoSourceListener dismisses it, so the menu must have
	 * been shown before one of its items is clicked.
	 */
	MenuBottomPop photoMenu;
	
	/**
	 * File the camera is told to write to; both camera paths set it just before launching the
	 * capture intent.
	 */
	String imagePath;

	// 界面
	private RelativeLayout rootLayout;
	private TextView themeText;
	private TextView contactsText;
	private TextView addressText;
	/**
	 * Shown by setAddress and hidden again when the address is cleared.
	 */
	private ImageView addressClear;
	private TextView privacyText;
	/**
	 * Hidden until setPhotoArray receives a non-null list; a click on it closes the form through
	 * the callback.
	 */
	private RelativeLayout photoLayer;
	/**
	 * singlePhoto is used when exactly one photo is set, the four grid views otherwise.
	 */
	private ImageView photoView1, photoView2, photoView3, photoView4,
			singlePhoto;
	/**
	 * Filled in init in grid order, so setPhotoArray can put photo i into slot i.
	 */
	private ImageView[] photoViews = new ImageView[4];

	private EditText contentEdit;
	private TextView voiceText;
	/**
	 * Record bar: holding it records, and vertical swipes on the root layout show or hide it.
	 */
	private LinearLayout voiceLayout;
	private Button deleteVoiceButton;
	/**
	 * init takes child 0 as photoPanel and child 1 as emptyPanel, so the child order in the layout
	 * must stay this way.
	 */
	private RelativeLayout photoStateContainer;
	private View photoPanel, emptyPanel;
	private LinearLayout selectedPhotoPanel;
	private TextView albumButton;
	private TextView cameraButton;
	private TextView cancelButton;
	private LinearLayout photoContainer;
	private TextView photoCountText;
	/**
	 * Inflated once without a parent so it can be added to rootLayout on each press and removed on
	 * release.
	 */
	private View recordingOverlay;
	private ImageView overlayIcon;
	private TextView overlayText;

	// 值
	private ContactsInfo[] contacts;
	/**
	 * Last array passed to setThemeArray; it goes into the request and back to the theme picker.
	 */
	private String[] themes;
	/**
	 * 0 means the button shows the play icon, 1 the pause icon; it flips on every click whether or
	 * not playback really started.
	 */
	private int voiceToggleState;
	/**
	 * 0 is public, 1 is friends only; getRequest sends it as the event purview.
	 */
	private int privacyState;

	/**
	 * Path of the current clip: set to the fixed file by startRecording and preparePlayer, and
	 * reset to null by deleteAudioFile.
	 */
	public String audioPath = null;
	// 使用MediaRecorder录音和MediaPlayer播放
	private MediaRecorder recorder = null;
	/**
	 * Created lazily by preparePlayer, through togglePlayback or after a recording ends.
	 */
	private MediaPlayer player = null;

	/**
	 * Y of the last ACTION_DOWN on the root layout, used to measure vertical swipes.
	 */
	private float touchStartY;

	// 用于显示选中的图片
	List photoLayouts = new ArrayList();
	/**
	 * Replaced wholesale by the constructor and by setPhotoArray; addPhoto and RemovePhotoListener
	 * keep it in step with photoLayouts.
	 */
	List photoInfos = new ArrayList();

	// 呼出选择图片的菜单项
	String[] menuItems = { "相机拍摄", "本地相册" };
	View.OnClickListener menuClickListener = new PhotoSourceListener(this);

	/**
	 * Its text holds the clip length in whole seconds, which getRequest parses back as a number.
	 */
	private Button voiceDurationButton;
	/**
	 * Single request created in init; the setters and the address-clear click write into it as the
	 * user edits.
	 */
	private Ishare_releaseIshareRequest releaseRequest;

	private ImageLoader imageLoader;

	Activity activity;
	private CloseCallback closeCallback;

	/**
	 * The photos list is kept by reference rather than copied, so later changes the caller makes
	 * to it are seen here.
	 */
	public IshareReleaseView(Activity activity, List photos,
			CloseCallback callback) {
		super(activity);
		this.activity = activity;
		this.photoInfos = photos;
		this.closeCallback = callback;

		// The layout must be inflated before init, because findViews resolves every id from it.
		View.inflate(activity, R.layout.ishare_create_layout, this);
		init();
	}

	// 呼出选择图片的菜单
	void showMenu(final String[] names, View.OnClickListener listener) {
		// Anchored on albumButton; the listener receives the click of each item.
		photoMenu = new MenuBottomPop(activity, names, listener);
		photoMenu.showAtLocation(albumButton);
		
	}

	private void init() {
		imageLoader = new ImageLoader();
		findViews();

		photoPanel = photoStateContainer.getChildAt(0);
		emptyPanel = photoStateContainer.getChildAt(1);
		// The form starts on the empty placeholder, with neither the photo panel nor the thumbnail
		// strip showing.
		photoPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);
		selectedPhotoPanel.setVisibility(View.GONE);

		photoViews[0] = photoView1;
		photoViews[1] = photoView2;
		photoViews[2] = photoView3;
		photoViews[3] = photoView4;

		photoLayer.setVisibility(View.GONE);
		releaseRequest = new Ishare_releaseIshareRequest();
		recordingOverlay = LayoutInflater.from(activity).inflate(
				R.layout.recording_overlay, null);
		overlayIcon = (ImageView) recordingOverlay.findViewById(R.id.icon);
		overlayText = (TextView) recordingOverlay.findViewById(R.id.hint);
	}

	private void findViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.ishare_release_rootlayout);
		rootLayout.setOnTouchListener(this);
		photoLayer = (RelativeLayout) findViewById(R.id.ishare_release_photolayer);
		photoView1 = (ImageView) findViewById(R.id.ishare_photoview1);
		photoView2 = (ImageView) findViewById(R.id.ishare_photoview2);
		photoView3 = (ImageView) findViewById(R.id.ishare_photoview3);
		photoView4 = (ImageView) findViewById(R.id.ishare_photoview4);
		singlePhoto = (ImageView) findViewById(R.id.ishare_singlephotoview);

		contentEdit = (EditText) findViewById(R.id.ishare_edit_content);
		privacyText = (TextView) findViewById(R.id.ishare_edit_privacy);
		privacyText.setOnClickListener(this);
		playerLayout = (LinearLayout) findViewById(R.id.ishare_release_voice);
		voiceDurationButton = (Button) findViewById(R.id.ishare_release_voiceduration);
		voiceDurationButton.setOnClickListener(this);
		deleteVoiceButton = (Button) findViewById(R.id.ishare_release_deletevoice);
		deleteVoiceButton.setOnClickListener(this);
		voiceLayout = (LinearLayout) findViewById(R.id.record_bar_container);
		voiceLayout.setOnTouchListener(this);
		voiceText = (TextView) findViewById(R.id.record_bar);

		themeText = (TextView) findViewById(R.id.ishare_edit_theme);
		themeText.setOnClickListener(this);

		contactsText = (TextView) findViewById(R.id.ishare_edit_contacts);
		contactsText.setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.ishare_edit_address);
		addressText.setOnClickListener(this);
		addressClear = (ImageView) findViewById(R.id.ishare_edit_address_clear);
		addressClear.setOnClickListener(this);

		photoStateContainer = (RelativeLayout) findViewById(R.id.ishare_release_photolayout);
		selectedPhotoPanel = (LinearLayout) findViewById(R.id.ishare_release_selectedphotolayout);
		albumButton = (TextView) findViewById(R.id.addphoto_button_album);
		albumButton.setOnClickListener(this);
		cameraButton = (TextView) findViewById(R.id.addphoto_button_camera);
		cameraButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.addphoto_button_cancel);
		cancelButton.setOnClickListener(this);

		photoContainer = (LinearLayout) findViewById(R.id.ishare_photo_selector_container);
		photoCountText = (TextView) findViewById(R.id.ishare_photo_selector_text);

		findViewById(R.id.ishare_createview_takeattendtion).setOnClickListener(
				this);
		findViewById(R.id.ishare_release_photolayer).setOnClickListener(this);
		findViewById(R.id.ishare_releaseview_link).setOnClickListener(this);
	}

	/**
	 * Sends a set-attention request from the stored user id to user ids 0 through 99, which the
	 * loop builds, through the app's data manager with this view as listener.
	 */
	private void requestAttention() {
		int[] array = new int[100];
		for (int i = 0; i < 100; i++) {
			array[i] = i;
		}
		AppContext context = (AppContext) activity.getApplication();
		Contacts_setAttentionRequest request = new Contacts_setAttentionRequest();
		request.setToUserId(array);
		request.setFromUserId(context.loadUserId());
		context.getDataManager().sendRequest(request, this);
	}

	/**
	 * Removes the clip file if it exists and clears audioPath, so nothing refers to the old clip
	 * afterwards.
	 */
	private void deleteAudioFile() {
		File file = new File(audioPath);
		if (file.exists()) {
			file.delete();
		}
		audioPath = null;
	}

	/**
	 * Switches between public (0) and friends only (1), changing the icon and the label together;
	 * setBounds is needed because setCompoundDrawables draws with the drawable's own bounds.
	 */
	private void togglePrivacy() {
		if (privacyState == 0) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.friends_sends_prms_lock_small);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			privacyText.setCompoundDrawables(drawable, null, null, null);
			privacyText.setText("仅i好友");
			privacyState = 1;
		} else if (privacyState == 1) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.friends_sends_prms_public_small);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			privacyText.setCompoundDrawables(drawable, null, null, null);
			privacyText.setText("公开");
			privacyState = 0;
		}
	}

	/**
	 * Playback bar; it is visible only while a clip of at least one second exists, and getRequest
	 * sends a voice length only then.
	 */
	private LinearLayout playerLayout;

	/**
	 * Pauses a playing clip; otherwise it builds the player when none exists and starts it, which
	 * resumes a paused clip from where it stopped. Failures are only logged.
	 */
	private void togglePlayback() {
		if (player != null && player.isPlaying()) {
			player.pause();
		} else {
			try {
				if (player == null) {
					preparePlayer();
				}

				player.start();
			} catch (Exception e) {
				LogUtils.i("prepare() failed");
			}
		}
	}

	/**
	 * Releases any earlier player, then loads the fixed clip file. The length is milliseconds
	 * divided by 1000 with integer division: 900 ms gives 0, so the clip is deleted and the bar
	 * hidden, while 2500 ms gives 2 and the button shows "2". Errors are printed and leave the bar
	 * unchanged.
	 */
	private void preparePlayer() {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try {
			// Same fixed path as startRecording, so this always plays the clip recorded last.
			audioPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			audioPath = audioPath + "/audiorecorddemo.mp3";
			player.setDataSource(audioPath);
			player.prepare();
			if ((player.getDuration() / 1000) < 1) {
				deleteAudioFile();
				playerLayout.setVisibility(GONE);
				LogUtils.i("录制音频少于1秒，自动删除！！");
			} else {
				playerLayout.setVisibility(VISIBLE);
				voiceDurationButton.setText((player.getDuration() / 1000) + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each recording overwrites the same fixed file. If prepare fails, the recorder is released
	 * and set to null, so stopRecording returns at once.
	 */
	private void startRecording() {
		audioPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		audioPath = audioPath + "/audiorecorddemo.mp3";
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// MediaRecorder needs the source set before the format, and the encoder after the format,
		// before prepare; the file name's extension does not change the 3GPP/AMR-NB output.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setOutputFile(audioPath);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		try {
			recorder.prepare();
		} catch (IOException e) {
			LogUtils.i("prepare() failed");
			recorder.release();
			recorder = null;
			return;
		}

		recorder.start();
	}

	/**
	 * stop throws a RuntimeException when no usable audio was captured, for example after a very
	 * short press; the recorder is released in either case.
	 */
	private void stopRecording() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			LogUtils.i("stop() failed");
		}
		recorder.release();
		recorder = null;
	}

	// 更新选中图片的显示
	final void refreshPhotos() {
		DisplayMetrics metrics = new DisplayMetrics();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		LayoutParams params = new LayoutParams(dm.widthPixels / 3,
				LayoutParams.FILL_PARENT);
		params.rightMargin = 10;

		// Views stay attached until removed, and adding a view that already has a parent throws,
		// so the strip is cleared before re-adding.
		photoContainer.removeAllViews();
		int size = photoLayouts.size();
		if (size == 0) {
			photoPanel.setVisibility(View.GONE);
			emptyPanel.setVisibility(View.VISIBLE);
			selectedPhotoPanel.setVisibility(View.GONE);
		}

		// Shows the count followed by the label, e.g. "2张照片" for two photos.
		photoCountText.setText(size + "张照片");

		for (int i = 0; i < size; i++) {
			photoContainer.addView((View) photoLayouts.get(i), params);
		}
		addAddButton();
	}

	// 在界面末端添加一个添加选择的照片
	private void addAddButton() {
		DisplayMetrics metrics = new DisplayMetrics();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setGravity(Gravity.CENTER);
		relativeLayout.setBackgroundColor(Color.parseColor("#EF6565"));

		ImageView imageView = new ImageView(activity);
		// The id lets the label's BELOW rule place it under the icon.
		imageView.setId(1);
		imageView.setImageResource(R.drawable.ishare_dynamic_add_btn_bg);
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayout.addView(imageView, p1);

		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p2.addRule(RelativeLayout.BELOW, 1);
		textView.setText("添加照片");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(12);
		relativeLayout.addView(textView, p2);

		relativeLayout.setOnClickListener(new OpenMenuListener(this));

		LayoutParams params = new LayoutParams(dm.widthPixels / 3,
				LayoutParams.FILL_PARENT);
		params.rightMargin = 10;
		photoContainer.addView(relativeLayout, params);
	}

	@Override
	public void onRequestStart() {

	}

	public void setLocation(double latitude, double longitude) {
		releaseRequest.setPublishedLatitude(latitude);
		releaseRequest.setPublishedLongitude(longitude);
	}

	@Override
	public void onSuccess(ResponseEvent event) {

	}

	@Override
	public void onFailure(String msg) {

	}

	/**
	 * Frees the recorder for the host; it expects a recorder to exist when called.
	 */
	public void releaseRecorder() {
		recorder.release();
		recorder = null;
	}

	/**
	 * Wraps the link in an anchor and appends the parsed Spanned, so the link itself is the
	 * visible text of a clickable span.
	 */
	public void appendLink(String link) {
		String s = "<a href=" + "\"" + link + "\"" + ">" + link + "</a>"; 
		contentEdit.append(Html.fromHtml(s));
	}

	public void releasePlayer() {
		player.release();
		player = null;
	}

	/**
	 * Makes a tile with the image scaled to fill it and a delete icon 5 px from the top-left
	 * corner, appends it and its info to both lists at the same position, then switches to the
	 * strip and redraws it.
	 */
	public void addPhoto(String path) {
		IsharePhotoInfo info = new IsharePhotoInfo();
		info.setPhotoUrl(path);
		photoPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.GONE);
		selectedPhotoPanel.setVisibility(View.VISIBLE);

		RelativeLayout rp = new RelativeLayout(activity);

		ImageView iv = new ImageView(activity);
		imageLoader.display2(path, iv);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		rp.addView(iv, params);

		ImageView icon = new ImageView(activity);
		icon.setImageResource(R.drawable.ishare_deletephoto_bg);
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params2.leftMargin = 5;
		params2.topMargin = 5;
		// The listener keeps this exact tile and info, and removes them from the two lists when
		// clicked.
		icon.setOnClickListener(new RemovePhotoListener(this, rp, info));
		rp.addView(icon, params2);

		photoInfos.add(info);
		photoLayouts.add(rp);

		refreshPhotos();
	}

	public String getImagePath() {
		return imagePath;
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public MediaRecorder getRecorder() {
		return recorder;
	}

	/**
	 * Copies the current UI state into releaseRequest and always returns 1. Null contacts or
	 * themes leave the request's earlier values untouched. The voice length is parsed from the
	 * button text, which preparePlayer sets to whole seconds, while the player bar shows a clip.
	 */
	public int getRequest() {
		String s = contentEdit.getText().toString();
		releaseRequest.setEventContent(s);
		releaseRequest.setEventPurview(privacyState);
		if (contacts != null) {
			int[] users = new int[contacts.length];
			for (int i = 0; i < contacts.length; i++) {
				users[i] = contacts[i].getUserId();
			}
			releaseRequest.setEventMentionUserArray(users);
		}

		if (themes != null) {
			releaseRequest.setEventThemeArray(themes);
		}
		if (playerLayout.getVisibility() == VISIBLE) {
			releaseRequest.setEventVideoTime(Integer
					.parseInt(voiceDurationButton.getText().toString()));
		}
		return 1;
	}

	/**
	 * Refreshes releaseRequest from the form through getRequest and returns that same shared
	 * object, so a later call reflects later edits.
	 */
	public Ishare_releaseIshareRequest getReturnRequest() {
		if (getRequest() == 1) {
			return releaseRequest;
		} else
			return null;
	}

	/**
	 * Pickers are started on the host activity with their own request codes, so their results
	 * arrive in that activity, not here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ishare_releaseview_link:
			Intent intent = new Intent(activity, IshareLinkActivity.class);
			activity.startActivityForResult(intent, 90);
			break;

		case R.id.ishare_edit_theme:
			Intent intent2 = new Intent(activity, IshareThemeActivity.class);
			if (themes != null) {
				intent2.putExtra("themeArray", themes);
			}
			activity.startActivityForResult(intent2, 50);
			break;

		case R.id.ishare_release_photolayer:
			closeCallback.onClose();
			break;

		case R.id.ishare_edit_address:
			IntentNavigator.openBasicMap(activity);
			break;

		// Clears both the displayed address and the request's location, setting latitude and
		// longitude to 0 and the place to an empty string.
		case R.id.ishare_edit_address_clear:
			addressText.setText("");
			addressClear.setVisibility(GONE);
			releaseRequest.setPublishedLatitude(0);
			releaseRequest.setPublishedLocation("");
			releaseRequest.setPublishedLongitude(0);
			break;

		case R.id.ishare_edit_contacts:
			Intent intent3 = new Intent(activity, ContactsListActivity.class);
			if (contacts != null) {
				intent3.putExtra("contacts_array", contacts);
			}
			intent3.putExtra("pageType", 1);
			intent3.putExtra("userType", 0);

			activity.startActivityForResult(intent3, 130);
			break;

		// Playback is toggled before the icon flips, and the icon follows voiceToggleState only.
		case R.id.ishare_release_voiceduration:
			togglePlayback();
			if (voiceToggleState == 0) {
				voiceDurationButton.setBackgroundResource(R.drawable.pause);
				voiceToggleState = 1;
			} else if (voiceToggleState == 1) {
				voiceDurationButton.setBackgroundResource(R.drawable.play);
				voiceToggleState = 0;
			}
			break;

		// The bar is hidden first, so getRequest stops sending a voice length even though the file
		// is then removed.
		case R.id.ishare_release_deletevoice:
			playerLayout.setVisibility(GONE);
			deleteAudioFile();
			break;

		case R.id.ishare_edit_privacy:
			togglePrivacy();
			break;

		case R.id.ishare_createview_takeattendtion:
			requestAttention();
			break;

		case R.id.addphoto_button_album:
			Intent intent0 = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent0.setType("image/*");
			activity.startActivityForResult(intent0, 110);
			break;

		// imagePath is set before launch, so getImagePath names the file the camera writes to.
		case R.id.addphoto_button_camera:
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imagePath = ImageFileUtils.createImageFileName();
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.uriFor(activity, new File(imagePath)));
			activity.startActivityForResult(intent1, 111);
			break;

		case R.id.addphoto_button_cancel:
			closeCallback.onClose();
			break;

		default:
			break;
		}

	}

	/**
	 * Returning true for every event is what keeps the following MOVE and UP events coming to this
	 * listener after ACTION_DOWN.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.record_bar_container) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				overlayIcon.setImageResource(R.drawable.release_icon);
				overlayText.setText("手指上滑，取消发送");

				rootLayout.addView(recordingOverlay);
				voiceLayout.setBackgroundResource(R.drawable.selector_record_button_on);
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.voicemessage_voice_on);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				voiceText.setCompoundDrawables(drawable, null, null, null);
				voiceText.setTextColor(Color.WHITE);
				startRecording();
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				rootLayout.removeView(recordingOverlay);
				voiceLayout.setBackgroundResource(R.drawable.selector_record_button);
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.voicemessage_voice_off);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				voiceText.setCompoundDrawables(drawable, null, null, null);
				voiceText.setTextColor(Color.GRAY);
				stopRecording();
				// Y is relative to the bar, so a value of 0 or less means the finger was released
				// on or above its top edge; releasing at y = -30 discards the clip, while at y =
				// 20 it is kept and measured by preparePlayer.
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > 0) {
					preparePlayer();
				} else {
					deleteAudioFile();
					playerLayout.setVisibility(GONE);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// The hint follows the same rule as the release test: below the top edge keeps the
				// clip, above it cancels.
				if (event.getY() > 0) {
					overlayIcon.setImageResource(R.drawable.release_icon);
					overlayText.setText("手指上滑，取消发送");
				} else {
					overlayIcon.setImageResource(R.drawable.cancel_icon);
					overlayText.setText("移动至此处取消");
				}

			}
		} else if (v.getId() == R.id.ishare_release_rootlayout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchStartY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Moving from a press at y = 800 to y = 650 is a 150 px upward swipe, over 100, so
				// the bar fades in; the visibility checks keep the animation from restarting on
				// every move event.
				if ((touchStartY - event.getY()) > 100
						&& voiceLayout.getVisibility() == GONE) {

					Animation animation = AnimationUtils.loadAnimation(
							activity, R.anim.fade_in);
					voiceLayout.startAnimation(animation);
					voiceLayout.setVisibility(VISIBLE);
				}
				if ((event.getY() - touchStartY) > 100
						&& voiceLayout.getVisibility() == VISIBLE) {
					Animation animation = AnimationUtils.loadAnimation(
							activity, R.anim.fade_out);
					voiceLayout.startAnimation(animation);
					voiceLayout.setVisibility(GONE);
				}
			}
		}
		return true;
	}

	/**
	 * The full address goes into the request, while the label shows at most 10 characters followed
	 * by "…" once it is longer.
	 */
	public void setAddress(String address) {
		releaseRequest.setPublishedLocation(address);
		if (address.length() > 10) {
			address = address.substring(0, 10) + "…";
		}
		addressText.setText(address);
		addressClear.setVisibility(VISIBLE);
	}

	/**
	 * Joins the names with "、" and shortens the result once it is longer than 5 characters:
	 * ["ab","cde","f"] joins to "ab、cde、f" (8 characters) and shows as "ab、cd…3人". An empty array
	 * clears the label.
	 */
	public void setContacts(String[] contacts) {
		if (contacts.length == 0) {
			contactsText.setText("");
			return;
		}
		String s = "";
		for (int i = 0; i < contacts.length; i++) {
			if (i == contacts.length - 1) {
				s += contacts[i];
			} else {
				s += contacts[i] + "、";
			}
		}
		if (s.length() > 5) {
			s = s.substring(0, 5) + "…" + contacts.length + "人";
		}
		contactsText.setText(s);
	}

	/**
	 * Only stores the array used by getRequest and by the contacts picker; the label is set
	 * separately by setContacts.
	 */
	public void setContactsArray(ContactsInfo[] contacts) {
		this.contacts = contacts;
	}

	// 对photoInfo进行修改时，调用该方法
	public void setPhotoArray(List photoInfos) {
		this.photoInfos = photoInfos;
		if (this.photoInfos == null) {
			photoLayer.setVisibility(GONE);
			releaseRequest.setEventType(0);
		} else {
			photoLayer.setVisibility(VISIBLE);
			releaseRequest.setEventType(1);
			if (this.photoInfos.size() == 1) {
				singlePhoto.setVisibility(VISIBLE);
				imageLoader.display2(
						((IsharePhotoInfo) this.photoInfos.get(0))
								.getPhotoUrl(), singlePhoto);
			} else {
				singlePhoto.setVisibility(GONE);
				for (int i = 0; i < this.photoInfos.size(); i++) {
					imageLoader.display2(
							((IsharePhotoInfo) this.photoInfos.get(i))
									.getPhotoUrl(), photoViews[i]);
				}
			}
		}

		photoPanel.setVisibility(View.VISIBLE);
		emptyPanel.setVisibility(View.GONE);
		selectedPhotoPanel.setVisibility(View.GONE);
	}

	/**
	 * Same joining and shortening as setContacts, ending with the count and "个" instead.
	 */
	public void setTheme(String[] themes) {
		if (themes.length == 0) {
			themeText.setText("");
			return;
		}
		String s = "";
		for (int i = 0; i < themes.length; i++) {
			if (i == themes.length - 1) {
				s += themes[i];
			} else {
				s += themes[i] + "、";
			}
		}
		if (s.length() > 5) {
			s = s.substring(0, 5) + "…" + themes.length + "个";
		}
		themeText.setText(s);
	}

	/**
	 * Only stores the array used by getRequest and by the theme picker; the label is set
	 * separately by setTheme.
	 */
	public void setThemeArray(String[] themes){
		this.themes = themes;
	}
}
