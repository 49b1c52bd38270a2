/*
 * Posts message 16 on each tick. controller must be set before the task is scheduled.
 */
package unnamed;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
	ProgressAnimator controller;
	
	@Override
	public void run() {
		controller.handler.obtainMessage(16).sendToTarget();
	}
}
