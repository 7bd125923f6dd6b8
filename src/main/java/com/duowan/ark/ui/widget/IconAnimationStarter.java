/*
 * Runnable that starts the wrapped animation player when run, so the start can happen later.
 */
package com.duowan.ark.ui.widget;

class IconAnimationStarter implements Runnable {
    final IconAnimationView.AnimationPlayer target;

    IconAnimationStarter(IconAnimationView.AnimationPlayer target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.start();
    }
}
