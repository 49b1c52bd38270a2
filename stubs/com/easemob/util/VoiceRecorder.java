/*
 * Stand-in for the Easemob 2.x chat SDK: VoiceRecorder, written from this app's calls
 * (VoiceTouchListener2 through NewChatActivity); records for real with android.media.MediaRecorder
 * into an AMR file and reports the microphone level to the handler given at construction.
 */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {

	/** What stopRecoding returns when nothing usable was recorded (e.g. no microphone permission). */
	public static final int FILE_INVALID = -1011;

	/** Levels sent to the handler as Message.what run from 0 (silent) to MAX_LEVEL (loudest). */
	public static final int MAX_LEVEL = 13;

	private static final int LEVEL_INTERVAL_MS = 100;

	private final Handler handler;
	private MediaRecorder recorder;
	private boolean recording;
	private long startTime;
	private File voiceFile;
	private String voiceFileName;

	/**
	 * @param handler gets an empty message every 100 ms while recording, whose what is the level
	 */
	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts recording into a new file named after the user and the time (getVoiceFileName tells
	 * the name afterwards), in baseDir, or when baseDir is null in the app's external "voice"
	 * folder (internal storage when there is no external storage). A recording still running is
	 * discarded first. Returns the file's path; throws IllegalStateException when the recorder
	 * cannot be prepared.
	 */
	public synchronized String startRecording(String baseDir, String toChatUsername, Context appContext) {
		discardRecording();
		File dir;
		if (baseDir != null) {
			dir = new File(baseDir);
		} else {
			dir = appContext.getExternalFilesDir("voice");
			if (dir == null) {
				dir = new File(appContext.getFilesDir(), "voice");
			}
		}
		dir.mkdirs();
		voiceFileName = newFileName(toChatUsername);
		voiceFile = new File(dir, voiceFileName);

		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFile(voiceFile.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (IOException e) {
			recorder.release();
			recorder = null;
			throw new IllegalStateException("cannot prepare the recorder: " + e.getMessage(), e);
		}
		recorder.start();
		recording = true;
		startTime = SystemClock.elapsedRealtime();

		Thread levels = new Thread(new Runnable() {
			@Override
			public void run() {
				while (sendLevel()) {
					try {
						Thread.sleep(LEVEL_INTERVAL_MS);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "VoiceRecorder-level");
		levels.start();
		return voiceFile.getAbsolutePath();
	}

	/** Sends the current level; false once recording has ended. */
	private synchronized boolean sendLevel() {
		if (!recording || recorder == null) {
			return false;
		}
		int level;
		try {
			level = recorder.getMaxAmplitude() * MAX_LEVEL / 0x7FFF;
		} catch (RuntimeException e) {
			level = 0;
		}
		if (level < 0) {
			level = 0;
		} else if (level > MAX_LEVEL) {
			level = MAX_LEVEL;
		}
		if (handler != null) {
			handler.sendEmptyMessage(level);
		}
		return true;
	}

	/**
	 * Stops recording and returns the length in whole seconds (0 for under a second), or
	 * FILE_INVALID when the recorder failed or wrote no data; the file is then deleted.
	 */
	public synchronized int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		recording = false;
		boolean stopped = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// MediaRecorder throws when it has recorded no valid data.
			stopped = false;
		}
		recorder.release();
		recorder = null;
		if (!stopped || voiceFile == null || !voiceFile.isFile() || voiceFile.length() == 0) {
			if (voiceFile != null) {
				voiceFile.delete();
			}
			return FILE_INVALID;
		}
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	/** Stops a running recording and deletes its file. Does nothing when not recording. */
	public synchronized void discardRecording() {
		if (recorder == null) {
			return;
		}
		recording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// nothing valid was recorded; the file is deleted anyway
		}
		recorder.release();
		recorder = null;
		if (voiceFile != null) {
			voiceFile.delete();
		}
	}

	public synchronized boolean isRecording() {
		return recording;
	}

	/** Path of the file of the last recording started. */
	public String getVoiceFilePath() {
		return voiceFile == null ? null : voiceFile.getAbsolutePath();
	}

	/**
	 * File name of the last recording started; before any recording, the name a recording to this
	 * user would get now.
	 */
	public String getVoiceFileName(String toChatUsername) {
		return voiceFileName != null ? voiceFileName : newFileName(toChatUsername);
	}

	/** A file name for a recording to this user: the name, the time and ".amr". */
	private static String newFileName(String toChatUsername) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		return toChatUsername + time + ".amr";
	}
}
