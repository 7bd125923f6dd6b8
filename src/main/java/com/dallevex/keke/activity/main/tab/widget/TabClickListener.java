/*
 * Handles a tap on one tab of a CustomBar: it marks the tapped view selected and its siblings
 * unselected, then tells the bar's listener whether this was a new selection or a reselection and
 * moves the bar's current index.
 */
package com.dallevex.keke.activity.main.tab.widget;

import android.view.View;
import android.view.ViewGroup;

class TabClickListener implements View.OnClickListener {

    final CustomBar tabBar;

    TabClickListener(CustomBar tabBar) {
        this.tabBar = tabBar;
    }


    @Override
    public void onClick(View v) {
        ViewGroup vg = (ViewGroup) v.getParent();
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);

            if (v != child) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                // Unlike selectTab, selected states are reset even on a reselection, and with no
                // listener currentItem stays as it was.
                if (this.tabBar.tabChangeListener != null) {

                    if (i == this.tabBar.currentItem) {
                        this.tabBar.tabChangeListener.onTabReselected(i);
                    } else {
                        this.tabBar.tabChangeListener.onTabSelected(child, i, this.tabBar.currentItem);
                        this.tabBar.currentItem = i;
                    }
                }
            }
        }
    }
}
