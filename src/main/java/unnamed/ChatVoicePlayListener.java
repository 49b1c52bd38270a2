package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;

/**
 * Tap on a voice row of the chat screen: plays the message's file, or stops it when it is the one
 * playing. Only one voice plays at a time; VoiceChatState tells the recorder what is playing.
 */
class ChatVoicePlayListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	/** Id of the message playing now, or null. */
	private static String playingMsgId;

	final ChatAdapter adapter;
	private final EMMessage message;

	ChatVoicePlayListener(ChatAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		boolean same = message.getMsgId() != null && message.getMsgId().equals(playingMsgId);
		if (VoiceChatState.isPlaying) {
			stopPlaying();
			if (same) {
				return;
			}
		}
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(message.getBody());
			player.prepare();
		} catch (Exception e) {
			player.release();
			Toast.makeText(adapter.activity, "语音播放失败", Toast.LENGTH_SHORT).show();
			return;
		}
		player.setOnCompletionListener(this);
		VoiceChatState.player = player;
		VoiceChatState.isPlaying = true;
		playingMsgId = message.getMsgId();
		player.start();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (player == VoiceChatState.player) {
			stopPlaying();
		} else {
			player.release();
		}
	}

	/** Stops and frees the player of the voice playing now. */
	private static void stopPlaying() {
		MediaPlayer player = VoiceChatState.player;
		VoiceChatState.isPlaying = false;
		playingMsgId = null;
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				// already stopped or never started
			}
			player.release();
			VoiceChatState.player = null;
		}
	}
}
