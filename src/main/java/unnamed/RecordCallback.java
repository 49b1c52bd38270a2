package unnamed;

import java.io.File;

/**
 * Gets the voice file that VoiceRecordButton finished recording, with its length in tenths of a
 * second.
 */
public interface RecordCallback {

	void sendFile(File file, int time);
}
