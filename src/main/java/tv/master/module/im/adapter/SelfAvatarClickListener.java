/*
 * Opens the user zone for the userId given to the MessageAdapter and records the same avatar-click
 * statistic; MessageAdapter attaches it to each row's left avatar.
 */
package tv.master.module.im.adapter;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class SelfAvatarClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    SelfAvatarClickListener(MessageAdapter messageAdapter) {
        adapter = messageAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserZone(adapter.activity, adapter.userId);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Message/List/Avatar", "");
    }
}
