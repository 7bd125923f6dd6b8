/*
 * Handler that runs its owner's task for each message and then schedules the next run after the
 * owner's interval.
 */
package com.dallevex.keke.utils;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {

	final RepeatingTaskRunner owner;

	TimerHandler(RepeatingTaskRunner task) {
		super();
		this.owner = task;
	}

	@Override
	public void handleMessage(Message msg) {
			// A null task, as set by stop, ends the chain.
			if(owner.task != null){
				owner.task.run();
				sendEmptyMessageDelayed(0, owner.intervalMs);
			}
	}
}
