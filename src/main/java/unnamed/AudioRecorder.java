/*
 * Records microphone audio into a file through one MediaRecorder and reports a scaled loudness
 * reading. startRecording builds and starts a recorder only when none exists. stopRecording stops
 * it, releases it and clears the field, so the next start builds a fresh one. getAmplitude returns
 * 0 while no recorder exists.
 */
package unnamed;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder {

	private MediaRecorder recorder = null;
	private double amplitude = 0;

	public void stopRecording() {
		if (recorder != null) {
			try {
				// stop throws a RuntimeException when nothing valid was recorded; the exception is
				// printed and release still runs.
				recorder.stop();
			} catch (RuntimeException e) {
				System.out.print(e.getMessage());
			}
			recorder.release();
			recorder = null;
		}
	}

	public void startRecording(String dir, String filename) {
		if (recorder == null) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			// The path is dir and filename joined with one slash.
			recorder.setOutputFile(dir + "/" + filename);
			try {
				recorder.prepare();
				recorder.start();
				amplitude = 0;
			} catch (IllegalStateException e) {
				// When prepare or start fails, the recorder is released and the field cleared, so
				// a later call can try again.
				System.out.print(e.getMessage());
				recorder.release();
				recorder = null;
			} catch (IOException e) {
				System.out.print(e.getMessage());
				recorder.release();
				recorder = null;
			}
		}
	}

	public double getAmplitude() {
		if (recorder != null) {
			// getMaxAmplitude gives the peak since the previous call, which is then divided by a
			// fixed number.
			return (recorder.getMaxAmplitude() / 2700.0);
		} else {
			return 0;
		}
	}
}
