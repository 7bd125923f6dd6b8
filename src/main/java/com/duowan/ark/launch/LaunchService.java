package com.duowan.ark.launch;

/**
 * LaunchService, supply some utils api for launch module
 * @see LaunchType for detail utils information
 */
public interface LaunchService {

    /**
     * Post a runnable object which will be executed in specialed thread instead of const time
     * @param r the runnable object which will be run
     * @param type specialed the thread to run
     * @see LaunchType
     */
    void postRunnable(Runnable r, LaunchType type);

    /**
     * Ensure all task is posted, after this function called any further task post will fail
     */
    void setPostFinish();

    /**
     * Registe a listener to monitor LaunchModule status
     * @param listener the listener to be set
     */
    void registListener(StateChangeListener listener);

    /**
     * Init LaunchModule
     */
    void init();

    /**
     * Ensure task posted to the thread is done
     */
    void waitingForFinish();

    /**
     * If the all task has posted
     * @return true if setPostFinish has been called, or return false
     */
    boolean isSetPostFinish();

    /**
     * If all important tasks have finished
     */
    boolean isLaunchDone();
}
