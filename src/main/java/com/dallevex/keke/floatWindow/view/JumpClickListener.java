/*
 * Opens JumpActivity for the current room when FloatLayout's main icon is tapped. It wraps the
 * intent in a PendingIntent and sends it at once.
 */
package com.dallevex.keke.floatWindow.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.activity.JumpActivity;
import com.dallevex.keke.session.SessionCache;

class JumpClickListener implements View.OnClickListener {
    final FloatLayout layout;
    final Context context;

    JumpClickListener(FloatLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent(BaseApp.gContext, JumpActivity.class);
        // The room id is passed as a decimal string.
        resultIntent.putExtra("maimai_room_id", "" + SessionCache.currentRoomId);
        Logger.info("JumpActivity", getClass()
                .getSimpleName() + "  click");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // Activity.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent resultPendingIntent = PendingIntent
                .getActivity(context, 0, resultIntent, 0);
        // If the PendingIntent has been cancelled, the stack trace is printed and the tap has no
        // other effect.
        try {
            resultPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
