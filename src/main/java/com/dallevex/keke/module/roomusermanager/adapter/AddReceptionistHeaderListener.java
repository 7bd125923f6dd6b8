/*
 * Click handler the adapter attaches to the receptionist header's readme text; it asks the
 * adapter's view for the waiting permission tip, if a view is set.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.view.View;

class AddReceptionistHeaderListener implements View.OnClickListener {
    final UserManagerAdapter adapter;

    AddReceptionistHeaderListener(UserManagerAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showWaitingPermissionTip();
        }
    }
}
