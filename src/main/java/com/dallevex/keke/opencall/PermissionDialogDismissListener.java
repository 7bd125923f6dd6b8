/*
 * Sends an EmptyModelB event on the Ark bus whenever the permission dialog is dismissed, whichever
 * button closed it.
 */
package com.dallevex.keke.opencall;

import android.content.DialogInterface;

import com.duowan.ark.Ark;
import com.dallevex.keke.chatui.model.ChatModels;

class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    final BaseChatActivity activity;

    PermissionDialogDismissListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Ark.send(new ChatModels.EmptyModelB());
    }
}
