/*
 * Click handler for a receptionist row's delete button; it passes the adapter position captured at
 * bind time to the view's remove-waiting dialog.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.view.View;

class RemoveReceptionistListener implements View.OnClickListener {
    final UserManagerAdapter adapter;
    final int position;

    RemoveReceptionistListener(UserManagerAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showRemoveWaitingDialog(position);
        }
    }
}
