/*
 * Drives press-to-talk recording on the chat screen. A press checks for storage, holds the
 * activity's wake lock, stops any voice playback and starts recording. Dragging above the button
 * switches the hint to cancel mode. Releasing either discards the clip or stops it and sends it as
 * a voice message. A release, a cancel and a failed start each release the wake lock if it is held
 * and hide the recording overlay.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.brivirix.iparty.R;
import com.brivirix.iparty.imessage2.NewChatActivity;

public class VoiceTouchListener2 implements View.OnTouchListener {
    final NewChatActivity activity;

    public VoiceTouchListener2(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without an SD card nothing is started, and this listener leaves the press
                // unconsumed.
                if (!SdCardUtils.isSdCardAvailable()) {
                    Toast.makeText(activity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    return false;
                }

                try {
                    v.setPressed(true);
                    // The wake lock keeps the device awake for the length of the recording, and
                    // each later exit checks isHeld before releasing it.
                    activity.wakeLock.acquire();
                    if (VoiceChatState.isPlaying) {
                        VoiceChatState.player.stop();
                    }
                    activity.recordLayout.setVisibility(View.VISIBLE);
                    activity.recordHint.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.recordHint.setBackgroundColor(Color.TRANSPARENT);

                    // If any step throws, the catch below undoes the earlier steps. It unpresses
                    // the button, releases the lock if held, discards any partial recording and
                    // hides the overlay.
                    activity.voiceRecorder.startRecording(null, activity.toUserName, activity.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    if (activity.voiceRecorder != null) {

                        activity.voiceRecorder.discardRecording();
                    }
                    activity.recordLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Returning true consumes the press, so the move and release events that follow
                // are handled by this listener.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A negative y means the finger is above the top edge of the button, which is the
                // cancel zone.
                if (event.getY() < 0) {
                    activity.recordHint.setText(activity.getString(R.string.loose_to_cancel));
                    activity.recordHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    activity.recordHint.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.recordHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                activity.recordLayout.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                // The same test decides the outcome on release: above the button the clip is
                // discarded, and on or below it the clip is stopped and sent.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    activity.voiceRecorder.discardRecording();

                } else {
                    // stop recording and send voice file
                    try {
                        // Example: a positive length such as 3 is sent as the string '3', -1011
                        // shows the no-permission toast, and 0 or any other value shows the
                        // too-short toast.
                        int length = activity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            activity.sendVoiceMessage(activity.voiceRecorder.getVoiceFilePath(),
                                    activity.voiceRecorder.getVoiceFileName(activity.toUserName), Integer.toString(length), false);

                        } else if (length == -1011) {
                            Toast.makeText(activity.getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
                    }

                }
                return true;
            // Any other action, such as a cancel, discards the recording and cleans up the same
            // way as a failed start.
            default:
                v.setPressed(false);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                activity.recordLayout.setVisibility(View.INVISIBLE);
                if (activity.voiceRecorder != null) {
                    activity.voiceRecorder.discardRecording();
                }
                return false;
        }
    }
}
