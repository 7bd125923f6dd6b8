/*
 * Repeats a task on the creating thread's Looper. start posts message 0, TimerHandler runs the
 * task and re-posts it after intervalMs, and stop removes pending messages and the task.
 */
package com.dallevex.keke.utils;

import android.os.Handler;

public class RepeatingTaskRunner {
	private Handler	handler	= new TimerHandler(this);
	int				intervalMs;
	Runnable	    task;
	
	public void setInterval(int ms){
		intervalMs=ms;
	}
	
	public void setTask(Runnable task){
		this.task=task;
	}
	
	public void stop(){
		handler.removeMessages(0);
		task=null;
	}
	
	public void start(){
		handler.sendEmptyMessage(0);
	}

	public void startTask(int interval,Runnable task){
		stop();
		setTask(task);
		setInterval(interval);
		start();

	}
}
