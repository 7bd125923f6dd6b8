/*
 * Click handler for the add-receptionist row's button; it asks the adapter's view to open the
 * add-waiting dialog, and does nothing without a view.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.view.View;

class AddReceptionistItemListener implements View.OnClickListener {
    final UserManagerAdapter adapter;

    AddReceptionistItemListener(UserManagerAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showAddWaitingDialog();
        }
    }
}
