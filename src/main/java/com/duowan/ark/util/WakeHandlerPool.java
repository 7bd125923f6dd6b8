/*
 * Shared WakeHandler instances, one per constant, each built once when the enum initializes:
 * WORKER from a thread name, MAIN from the main looper and CURRENT from the no-argument
 * constructor. getHandler returns that instance.
 */
package com.duowan.ark.util;

import android.os.Looper;

public enum WakeHandlerPool {
	
	WORKER("ThreadWorker"),
	MAIN(Looper.getMainLooper()),
	CURRENT;
	
	private WakeHandler mHandler;
	
	private WakeHandlerPool(){
		mHandler = new WakeHandler();
	}
	
	private WakeHandlerPool(String name){
		mHandler = new WakeHandler(name);
	}
	
	/**
	 * 
	 * @param name //name of thread
	 */
	private WakeHandlerPool(String name , boolean background){
		mHandler = new WakeHandler(name , background);
	}
	
	private WakeHandlerPool(Looper looper) {
		mHandler = new WakeHandler(looper);
	}
	
	public WakeHandler getHandler(){
		return mHandler;
	}
}
