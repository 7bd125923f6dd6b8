package com.dallevex.keke.module.roomusermanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * The user manager's menu: its one entry, "移除成员", switches the list to edit mode.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final UserManagerActivity activity;

    MenuItemClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.showEditMode();
        }
    }
}
