/*
 * On click, sets remote audio from the session's foreground flag, not from a stored toggle. In the
 * foreground it unmutes all remote streams and shows the open icon; otherwise it mutes them and
 * shows the closed icon.
 */
package com.dallevex.keke.floatWindow.view;

import android.view.View;

import com.dallevex.keke.R;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.session.SessionCache;

class VoiceClickListener implements View.OnClickListener {
    final FloatLayout layout;

    VoiceClickListener(FloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (SessionCache.isForeground) {
            AudioEngineManager.getInstance().unmuteAllRemote();
            layout.micControlIcon.setImageResource(R.drawable.icon_voice_open);
        } else {
            AudioEngineManager.getInstance().muteAllRemote();
            layout.micControlIcon.setImageResource(R.drawable.icon_voice_close);
        }
    }
}
