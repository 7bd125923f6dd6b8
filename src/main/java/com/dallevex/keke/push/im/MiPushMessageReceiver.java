/*
 * Handles Xiaomi push callbacks. Clicking a notification clears the app's MiPush notifications and
 * opens SplashActivity with tab=2. When a notification arrives, its title is stored, or its
 * description if the title is empty, and then logged. A successful "register" result stores the
 * registration id, and onReceiveRegisterResult also passes it to PushRegistry with the fixed id
 * 2788L. Pass-through messages are ignored.
 */
package com.dallevex.keke.push.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.activity.SplashActivity;
import com.dallevex.keke.module.conversation.PushRegistry;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = "MiPushMessageReceiver";
    /**
     * This is set only when a "register" command reports result code 0, and stays null until then.
     * onNotificationMessageArrived logs it.
     */
    private String mRegId;

    private String title;
    private String description;

    public MiPushMessageReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        MiPushClient.clearNotification(context);
        Intent intent = new Intent(context, SplashActivity.class);
        // This is the same tab extra that ImMessageNotifier puts on its own notification intent.
        intent.putExtra("tab",2);

        // SINGLE_TOP reuses SplashActivity when it is already at the top instead of stacking a new
        // copy; a receiver has no task of its own, so it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // At most one field is updated per message: the description is stored only when the title
        // is empty, and the title field keeps its old value in that case.
        if (!TextUtils.isEmpty(miPushMessage.getTitle())) {
            title = miPushMessage.getTitle();
        } else {
            if (!TextUtils.isEmpty(miPushMessage.getDescription())) {
                description = miPushMessage.getDescription();
            }
        }
        Logger.debug(TAG, "regId: " + mRegId + "content: " + miPushMessage.getContent() + " | des: " + miPushMessage.getDescription() + " | title: " + miPushMessage.getTitle());

    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

        String command = miPushCommandMessage.getCommand();
        List<String> argument = miPushCommandMessage.getCommandArguments();

        // This is the first command argument, or null when the list is missing or empty. For
        // "register" it is the registration id.
        String cmdArg1 = ((argument != null && argument.size() > 0) ? argument.get(0) : null);
        if ("register".equals(command)) {
            // Any other result code leaves mRegId unchanged.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;

            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> argument = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((argument != null && argument.size() > 0) ? argument.get(0) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                // Only this callback passes the id to PushRegistry; onCommandResult just stores
                // it.
                mRegId = cmdArg1;
                Logger.debug(TAG, mRegId);
                PushRegistry.setOfflinePushToken(2788L, mRegId);
            }

        }
    }
}
