/*
 * Shared state for animating a CircleProgress view. A Timer runs a ProgressTask, whose messages
 * reach ProgressHandler on the thread that built this object. The handler raises progress until it
 * reaches the view's target, and stopProgress then clears running and cancels the task.
 */
package unnamed;

import android.os.Handler;

import com.brivirix.iparty.ishare.CircleProgress;

import java.util.Timer;

public class ProgressAnimator {

	final CircleProgress view;

	public ProgressTask task;
	public int step;
	public float progress;
	public Handler handler;
	public boolean running;
	public Timer timer;

	public ProgressAnimator(CircleProgress view) {
		this.view = view;

		this.handler = new ProgressHandler(this);

		this.running = false;

		this.timer = new Timer();

		this.step = 6;
		this.progress = 0f;
	}

	public synchronized void stopProgress() {
		if (running) {
			this.running = false;
			if (task != null) {
				task.cancel();
				this.task = null;
			}
		}
	}
}
