/*
 * Removes the finished gift view from its container; ForwardingAnimationListener posts it when the
 * path animation ends.
 */
package com.dallevex.keke.module.gifs.widget;

class ViewRemover implements Runnable {

    final ForwardingAnimationListener listener;

    ViewRemover(ForwardingAnimationListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.starter.container.removeView(listener.starter.view);
    }
}
