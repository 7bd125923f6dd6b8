package com.dallevex.keke.module.setting;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.utils.NoticeSwitch;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.CommonItemView;
import tv.master.common.ui.widget.SettingItemView;

/**
 * Notification settings: whether the system lets the app post notifications (with a guide to the
 * system page when it doesn't), and the app's own switch for its in-app notices.
 */
public class SetNotifyActivity extends BaseActivity {

    private SettingItemView notifyItem;
    private TextView setButton;
    CommonItemView noticeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notify);

        notifyItem = (SettingItemView) findViewById(R.id.notify_item);
        setButton = (TextView) findViewById(R.id.notify_set);
        noticeItem = (CommonItemView) findViewById(R.id.notice_switch);

        setButton.setOnClickListener(new NotifyGuideClickListener(this));
        noticeItem.setSwitch(NoticeSwitch.isNoticeShown());
        noticeItem.setSwitchListener(new NoticeSwitchListener());
    }

    /**
     * The system state is read on every resume, so a change made in the system page shows on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        notifyItem.setContent(enabled ? "已开启" : "已关闭");
        setButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** The switch has already flipped when this runs, so it stores the new state. */
    private class NoticeSwitchListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean on = noticeItem.getSwitchButton().isChecked();
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/MyTab/Set/Notification/Notice", on ? "On" : "off");
            NoticeSwitch.setNoticeShown(on);
        }
    }
}
