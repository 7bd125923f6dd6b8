/*
 * Handles a tap in the copy menu that CopyLongClickListener opens. It copies that listener's
 * message text to the clipboard, shows a confirmation toast and closes the dialog.
 */
package tv.master.module.im.model;

import android.view.View;

import com.duowan.ark.app.BaseApp;

import tv.master.common.ui.dialog.ItemListeners;
import tv.master.common.ui.dialog.ListDialog;
import tv.master.common.utils.AppInfoUtil;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.R;

class CopyItemClickListener implements ItemListeners.OnItemClickListener<ListDialog>{
    CopyItemClickListener(CopyLongClickListener listener) {
        this.listener = listener;
    }

    final CopyLongClickListener listener;
    @Override
    public void onItemClick(ListDialog dialog, View view, int position) {
        AppInfoUtil.copyToClipboard(listener.builder);
        ToastUtil.show(BaseApp.gContext.getString(R.string.message_copy));
        dialog.dismiss();
    }
}
