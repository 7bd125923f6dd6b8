/*
 * Click handler for the add-admin row's button; it asks the adapter's view to open the add dialog,
 * and does nothing when no view is set.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.view.View;

class AddAdminItemListener implements View.OnClickListener {
    final UserManagerAdapter adapter;

    AddAdminItemListener(UserManagerAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showAddActiveDialog();
        }
    }
}
