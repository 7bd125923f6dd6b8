/*
 * Shows whether FloatPermissionUtil reports the permission as held, and shows the set button,
 * wired to FloatGuideClickListener, only while it is not held.
 */
package com.dallevex.keke.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.SettingItemView;
import tv.master.common.utils.FloatPermissionUtil;

public class SetFloatctivity extends BaseActivity {



    private SettingItemView notifyItem;
    private TextView setButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float);

        notifyItem = (SettingItemView) findViewById(R.id.notify_item);
        setButton = (TextView) findViewById(R.id.notify_set);

        setButton.setOnClickListener(new FloatGuideClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume, so returning from another screen refreshes the label and the
        // button. Each resume also reports an On or off statistics event.
        if (FloatPermissionUtil.getInstance().hasPermission(this)){
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/MyTab/Set/LevitatedBall","On");

            notifyItem.setContent("已开启");
            setButton.setVisibility(View.GONE);
        }else{

            StatisticsHelper.getInstance().reportTimesWithLabel("Click/MyTab/Set/LevitatedBall","off");

            notifyItem.setContent("已关闭");
            setButton.setVisibility(View.VISIBLE);
        }

    }

}
