/*
 * A hold-to-talk control. On touch down it plays a start sound and names a timestamped .amr file
 * in a voice folder under the cache dir. Once the sound completes, it starts the AudioRecorder if
 * the finger is still down. While recording, checkTask polls the amplitude every 300 ms to swap
 * the volume icon, and timeoutTask counts the length. A large vertical move switches to the cancel
 * panel. On release, recording stops and the file is either discarded, after a short press or a
 * cancel, or passed to RecordCallback with its length.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecordButton extends LinearLayout implements OnTouchListener {
	private ImageView volumeIcon;

	private RelativeLayout pressLayout;
	private RelativeLayout cancelLayout;
	LinearLayout timerLayout;

	TextView hintView;
	FrameLayout idleLayout;
	LinearLayout recordingLayout;

	/**
	 * Set on each touch down; startRecording does nothing while it is empty.
	 */
	private String recordDir;
	String fileName;
	AudioRecorder recorder;

	private RecordCallback callback;

	private File amrFile;
	Handler handler;
	int recordLength; // 以0.1秒为单位

	long downTime = 0;
	long upTime = 0;

	int startY = 0;

	byte state = 0; // 0 正常状态，2 已结束，3 上滑取消

	/**
	 * Guards the start-sound callback, so that recording does not start if the finger was lifted
	 * before the sound ended.
	 */
	boolean pressed = false;
	boolean canceled = false;
	private TextView buttonText;

	public VoiceRecordButton(Context context, TextView button,
			RecordCallback callback) {
		super(context);

		buttonText = button;
		this.callback = callback;
		findViews();
		initHelpers();
	}

	private void initHelpers() {
		recorder = new AudioRecorder();
		handler = new Handler();
	}

	Runnable checkTask = new Runnable() {
		public void run() {
			double volume = recorder.getAmplitude();
			updateVolume(volume);

			handler.postDelayed(this, 300);
		}

	};

	/**
	 * The first tick lands 1000 ms after startRecording and later ticks follow every 100 ms, so a
	 * 3000 ms recording counts 21.
	 */
	Runnable timeoutTask = new Runnable() {
		public void run() {
			recordLength++;

			if (recordLength <= 600) {// 小于60秒
				handler.postDelayed(this, 100);
			}
		}

	};

	/**
	 * Cases 0 and 3 switch between the press and cancel panels. Case 1 shows the recording and
	 * timer panels and changes the button text one second later. Other values change nothing.
	 */
	private void updateState(byte state) {
		switch (state) {
		case 0:
			pressLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.GONE);
			break;
		case 1:
			idleLayout.setVisibility(View.GONE);
			recordingLayout.setVisibility(View.VISIBLE);
			timerLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					buttonText.setText("\"");

				}
			}, 1000);

			break;
		case 3:
			pressLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void updateVolume(double volume) {
		// The amplitude is truncated to an int and mapped in pairs. For example, 6.8 becomes 6 and
		// picks the most-volume icon, while anything above 11 or below 0 takes the default branch.
		switch ((int) volume) {
		case 0:
		case 1:
			volumeIcon.setImageResource(R.drawable.ad_inphone_no_volume);
			break;
		case 2:
		case 3:
			volumeIcon.setImageResource(R.drawable.ad_inphone_least_volume);
			break;
		case 4:
		case 5:
			volumeIcon.setImageResource(R.drawable.ad_inphone_mid_volume);
			break;
		case 6:
		case 7:
			volumeIcon.setImageResource(R.drawable.ad_inphone_most_volume);
			break;
		case 8:
		case 9:
			volumeIcon.setImageResource(R.drawable.ad_inphone_full_volume);
			break;
		case 10:
		case 11:
			volumeIcon.setImageResource(2130838347);
			break;
		default:
			volumeIcon.setImageResource(2130838348);
			break;
		}
	}

	private void startRecording(String fileName) {
		// An empty directory means no path was prepared, so no recording starts and neither task
		// is posted.
		if (CommonUtils.isEmpty(recordDir))
			return;

		recorder.startRecording(recordDir, fileName);

		handler.postDelayed(checkTask, 300);
		handler.postDelayed(timeoutTask, 1000);
	}

	private void findViews() {
		View.inflate(getContext(), R.layout.message_bottom_button_layout, this);
		recordingLayout = (LinearLayout) findViewById(R.id.message_bottom_recoring_inner_layout);
		idleLayout = (FrameLayout) findViewById(R.id.message_bottom_idle_layout);
		pressLayout = (RelativeLayout) findViewById(R.id.message_bottom_press_layout);
		volumeIcon = (ImageView) findViewById(R.id.message_bottom_button_volume_imageView);
		cancelLayout = (RelativeLayout) findViewById(R.id.message_bottom_cancel_layout);
		timerLayout = (LinearLayout) findViewById(R.id.message_bottom_time_layout);
		hintView = (TextView) findViewById(R.id.message_bottom_hint_textView);
	}

	/**
	 * Stops both tasks before stopping the recorder, then points amrFile at the file just written.
	 * It runs on every release, so amrFile is set even when the file is about to be discarded.
	 */
	private void resetRecording() {
		recordingLayout.setVisibility(View.GONE);
		handler.removeCallbacks(checkTask);
		handler.removeCallbacks(timeoutTask);
		recorder.stopRecording();

		amrFile = new File(recordDir, fileName);

		volumeIcon.setImageResource(R.drawable.ad_inphone_no_volume);

	}

	private void deleteRecording() {
		File file = new File(recordDir + fileName);
		file.delete();
	}

	private String getRecorderPath() {
		String path = getContext().getCacheDir().getAbsolutePath() + "/voice/";

		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		return path;
	}

	public File getAmrFile() {
		return amrFile;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// While canceled is set, any event resets the button. In state 2 or 3 it deletes the file
		// and returns; otherwise it moves to state 2 and passes the file to the callback.
		if (canceled) {
			hintView.setVisibility(View.INVISIBLE);
			resetRecording();

			buttonText.setBackgroundResource(R.color.lightblue);
			buttonText.setText("按住  说话");
			if(state == 3 || state ==2){
				deleteRecording();
				amrFile = null;
				if(state ==3)
					canceled = false;
				return false;
			}
			
			if (state != 2) {
				state = 2;

				if (callback != null) {
					callback.sendFile(amrFile, recordLength);
					recordLength = 0;
				}
			}
		} else

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				recordLength = 0;
				// The completion callback reads fileName, which is assigned a few lines below; the
				// callback only runs after the sound ends, by which time the name exists.
				recordDir = getRecorderPath();
				MediaPlayer player = MediaPlayer.create(getContext(),
						R.raw.speek_onstart);
				player.start();
				player.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						arg0.release();
						if (pressed)
							startRecording(fileName);

					}
				});
				canceled = false;
				buttonText
						.setBackgroundResource(R.color.lightblue);
				buttonText.setText("松开  结束");
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String dateString = format.format(new Date());
				fileName = dateString + ".amr";

				startY = (int) event.getY();
				downTime = System.currentTimeMillis();
				recordingLayout.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) event.getY();
				// The threshold is 40 × 6.65 = 266 pixels of vertical travel in either direction.
				// Beyond it the state becomes 3 with the cancel panel shown; within it the state
				// returns to 0.
				if (Math.abs(startY - moveY) > 40 * 6.65) {
					state = 3;
					updateState(state);
				} else {
					state = 0;
					updateState(state);
				}
				break;

			case MotionEvent.ACTION_UP:
				pressed = false;
				buttonText.setBackgroundResource(R.color.message_item_background);
				buttonText.setText("按住  说话");
				upTime = System.currentTimeMillis();
				long during = upTime - downTime;
				resetRecording();

				// A press shorter than 1000 ms (for example 800 ms) or a slide to cancel deletes
				// the file and clears amrFile. Otherwise the callback receives the file and the
				// counted length, and the count is then reset.
				if (during < 1000 || state == 3) {

					deleteRecording();
					amrFile = null;

					if (during < 1000)
						updateState((byte) 1);
					if (state == 3)
						hintView.setVisibility(View.INVISIBLE);

				} else {
					if (callback != null) {
						callback.sendFile(amrFile, recordLength);
						recordLength = 0;
					}

				}

				break;
			}
		return false;
	}
}
