/*
 * Implements LaunchService by forwarding each call unchanged to the LaunchManager singleton, so
 * every instance shares one launch state; setPostFinish and isSetPostFinish map to postFinish and
 * isPostFinish.
 */
package com.duowan.ark.launch;

class LaunchServiceImpl implements LaunchService {

    LaunchServiceImpl() {
    }

    @Override
    public void postRunnable(Runnable r, LaunchType type) {
        LaunchManager.instance().postRunnable(r, type);

    }

    @Override
    public void setPostFinish() {
        LaunchManager.instance().postFinish();
    }

    @Override
    public void registListener(StateChangeListener listener) {
        LaunchManager.instance().registListener(listener);
    }

    @Override
    public void init() {
        LaunchManager.instance().init();
    }

    @Override
    public void waitingForFinish() {
        LaunchManager.instance().waitingForFinish();
    }

    @Override
    public boolean isSetPostFinish() {
        return LaunchManager.instance().isPostFinish();
    }

    @Override
    public boolean isLaunchDone() {
        return LaunchManager.instance().isLaunchDone();
    }
}
