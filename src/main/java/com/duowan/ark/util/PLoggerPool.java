/*
 * Named performance loggers, Launch and ImageLoader, each owning one PerformanceLogger created
 * with the constant. Every method delegates to that logger, and finish passes the constant's name
 * along.
 */
package com.duowan.ark.util;

public enum PLoggerPool{
	Launch,
	ImageLoader;
	
	private PerformanceLogger mLogger;

	private PLoggerPool(){
		mLogger = new PerformanceLogger();
	}
	
	public void setEnabled(boolean enabled){
        mLogger.setEnabled(enabled);
    }
	
	public void enter(String piece){
	    mLogger.enter(piece);
	}
	
	public void leave(){
	    mLogger.leave();
	}
	
	public void enterByLinear(String piece){
        mLogger.enterByLinear(piece);
    }
    
    public void leaveByLinear(String piece){
        mLogger.leaveByLinear(piece);
    }
	
	public void finish(){
	    mLogger.finish(this.name());
	}
}
