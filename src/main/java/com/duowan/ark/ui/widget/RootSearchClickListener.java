/*
 * Click listener that calls onSearchClick on the given root view listener for any clicked view; a
 * null listener fails only when clicked.
 */
package com.duowan.ark.ui.widget;

import android.view.View;

class RootSearchClickListener implements View.OnClickListener {
    final ArkRootView rootView;
    final ArkRootView.ArkRootViewListener listener;

    RootSearchClickListener(ArkRootView rootView, ArkRootView.ArkRootViewListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onSearchClick();
    }
}
