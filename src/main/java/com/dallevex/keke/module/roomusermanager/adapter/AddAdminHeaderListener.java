/*
 * Click handler the adapter attaches to the admin header's readme text; it asks the adapter's view
 * to show the admin permission tip, if a view is set.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.view.View;

class AddAdminHeaderListener implements View.OnClickListener {
    final UserManagerAdapter adapter;

    AddAdminHeaderListener(UserManagerAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showAdminPermissionTip();
        }
    }
}
