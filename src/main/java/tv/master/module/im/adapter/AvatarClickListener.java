/*
 * Click handler that opens the user zone for the uid LoginHelper reports at click time, then
 * records one avatar-click statistic with an empty label; MessageAdapter attaches it to each row's
 * right avatar.
 */
package tv.master.module.im.adapter;

import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.report.StatisticsHelper;

class AvatarClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    AvatarClickListener(MessageAdapter messageAdapter) {
        adapter = messageAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserZone(adapter.activity, LoginHelper.getLoginUid());
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Message/List/Avatar", "");
    }
}
