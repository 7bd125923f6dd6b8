/*
 * Stands in for the Xiaomi push SDK's PushMessageReceiver (push is not rebuilt here): turns the
 * command results that MiPushClient broadcasts into the receiver's callbacks.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command == null) {
            return;
        }
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                intent.getStringArrayListExtra("arguments"), intent.getLongExtra("resultCode", -1L));
        onCommandResult(context, message);
        // onCommandResult runs for every command; a register result then also reaches
        // onReceiveRegisterResult, with the same message.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            onReceiveRegisterResult(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
