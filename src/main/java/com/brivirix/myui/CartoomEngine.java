/*
 * Animates a CircleProgress from 0 up to its goal. A java.util.Timer runs MyTimerTask every
 * mTimerInterval milliseconds, and each run posts a TIMER_ID message to mHandler. The handler adds
 * one to mCurFloatProcess and pushes it into setMainProgress until it reaches mGoalProgress.
 * startCartoom and stopCartoom share the mBCartoom flag, so a start while running is ignored and
 * the goal must be set on the view before starting.
 */
package com.brivirix.myui;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

class CartoomEngine
{
	private static final int TIMER_ID = 0x10;
	
	final CircleProgress mCircleProgress;
	public int mSaveMax;
	public MyTimerTask mTimerTask;
	public Handler mHandler;
	public boolean  mBCartoom;
	public Timer mTimer;
	public int mTimerInterval;
	public float mCurFloatProcess;
	
	public CartoomEngine(final CircleProgress progress)
	{
		mCircleProgress = progress;
		
		mHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case TIMER_ID:
					// Ticks that arrive after a stop are dropped; a goal of 0 stops the engine.
					if(!mBCartoom) break;
					if(mCircleProgress.mGoalProgress == 0) { stopCartoom(); break; }
					// With the 6 ms interval, a goal of 75 takes 75 ticks, roughly 450 ms, before
					// the engine stops itself.
					mCurFloatProcess ++;
					mCircleProgress.setMainProgress((int) (mCurFloatProcess));
					if (mCurFloatProcess >= mCircleProgress.mGoalProgress)
						stopCartoom();
					break;
				default:
					break;
				}
			};
		};
		mBCartoom = false;
		mTimer = new Timer();
		mTimerInterval = 6;
		mCurFloatProcess = 0;
	}

	public synchronized void startCartoom()
	{
		if (mBCartoom)
			return;

		mBCartoom = true;

		mCircleProgress.setMainProgress( 0 );
		mCurFloatProcess = 0;
 		// Each start needs a fresh task because a TimerTask that was already scheduled cannot be
 		// scheduled again. Delay and period are both mTimerInterval, so ticks come 6 ms apart from
 		// the start.
 		mTimerTask = new MyTimerTask();
		mTimer.schedule(mTimerTask, mTimerInterval, mTimerInterval);
	}
	
	public synchronized void stopCartoom()
	{
		if (!mBCartoom)
			return;

		mBCartoom = false;

		if (mTimerTask != null)
		{
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	// Posts a tick to the handler so progress is updated on the UI thread
	class MyTimerTask extends TimerTask
	{
		@Override
		public void run() {
			mHandler.obtainMessage(TIMER_ID).sendToTarget();
		}
	}

}
