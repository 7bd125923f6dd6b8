/*
 * Global-layout hook for KeyboardHelper: it takes the content view's height once, on the first
 * layout, as the size to restore when the keyboard hides, then has the helper adjust on every
 * layout.
 */
package tv.master.module.im.utils;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHelper owner;

    LayoutChangeListener(KeyboardHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // 第一次布局时，获取初始layout的高度
        if (owner.firstLayout) {
            owner.originalHeight = owner.contentView.getHeight();
            owner.firstLayout = false;
        }
        owner.adjustLayout();
    }
}
