/*
 * Collects method timings and execution-flow records, mostly through a shared instance. enter and
 * leave are passed to a ThreadRecorder, and the named enterByLinear and leaveByLinear calls to a
 * LinearRecorder, but only while the logger is enabled. finish logs each recorder's text at debug
 * level under the tag PLogger and then clears that recorder. toString formats both recorders
 * without clearing them.
 */
package com.duowan.ark.util;

public class PerformanceLogger {

	private boolean mEnabled;

	private LinearRecorder mLinearRecorder;
	private ThreadRecorder mThreadRecorder;

    public static final String TAG = "PLogger";
	
	/**
	 * Created eagerly; the public constructor still allows separate instances with their own
	 * recorders.
	 */
	private static PerformanceLogger sPLogger = new PerformanceLogger();
	
	public static PerformanceLogger getInstance() {
		return sPLogger;
	}
	
	/**
	 * 性能监测工具类构造方法
	 */
	public PerformanceLogger() {
		mEnabled = true;
		mLinearRecorder = new LinearRecorder();
		mThreadRecorder= new ThreadRecorder();
	}
	
	/**
	 * 设置是否启用性能监测工具类
	 * @param enabled true: 启用工具类, false: 不启用工具类
	 */
	public void setEnabled(boolean enabled) {
		// Disabling only stops new records, and finish also skips while disabled, so existing
		// records stay until finish runs while enabled.
		mEnabled = enabled;
	}
	
	/**
	 * 工具类是否启用
	 * @return true: 启用 false: 不启用
	 */
	public boolean isEnabled() {
		return mEnabled;
	}

	/**
	 * 记录函数执行的耗时。
	 * @param methodName - 函数的名称。
	 */
	public void enter(String methodName) {
		if(mEnabled) {
			mThreadRecorder.enter(methodName);
		}
	}
	
	/**
	 * 记录函数执行结束。
	 */
	public void leave() {
		if(mEnabled) {
			mThreadRecorder.leave();
		}
	}
	
	/**
	 * 记录执行流程
	 * @param where - 某条执行流程的名称。
	 */
	public void enterByLinear(String where) {
		if(mEnabled) {
			mLinearRecorder.enter(where);
		}
	}
	
	/**
	 * 记录执行流程
	 * @param where - 某条执行流程的名称。
	 */
	public void leaveByLinear(String where) {
		if(mEnabled) {
			mLinearRecorder.leave(where);
		}
	}
	
	/**
	 * 将性能监测结果写入log
	 * @param title - 对本次性能监测结果的描述
	 */
	public synchronized void finish(String title) {
		if(mEnabled) {
			log(title, mThreadRecorder.toString());
			// Clearing right after logging means the next finish reports only records made since
			// this one.
			mThreadRecorder.clear();
			log(title, mLinearRecorder.toString());
			mLinearRecorder.clear();
		}
		
	}
	
	/**
	 * 将性能监测结果以log形式输出。
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// The empty title makes each line start with "performance for :" followed by the
		// recorder's text.
		stringBuilder.append(logString("", mThreadRecorder.toString())).append("\n");
		stringBuilder.append(logString("", mLinearRecorder.toString())).append("\n");
		
		return stringBuilder.toString();
	}
	
	private String logString(String title, String message) {
		return String.format("performance for %s:%s", title, message);
	}
	
	private void log(String topic, String message) {
		Logger.debug(TAG, logString(topic, message));
	}

}
