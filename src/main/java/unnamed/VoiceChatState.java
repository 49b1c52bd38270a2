package unnamed;

import android.media.MediaPlayer;

/**
 * The voice message being played in the chat screen, shared so that a new recording can stop it.
 * ChatAdapter sets both when a voice row starts playing and clears isPlaying when it ends.
 */
public class VoiceChatState {

	/** Whether a voice message is playing now. */
	public static boolean isPlaying = false;

	/** The player of the voice message playing now, or of the last one played. */
	public static MediaPlayer player;
}
