/*
 * Click handler that MineFragment attaches to its play item: it counts Click/MyTab/Help and opens
 * a browser page titled with the help_center string at the help_url string, both read through the
 * application context rather than the fragment.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class HelpClickListener implements View.OnClickListener {

    final MineFragment fragment;

    HelpClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Help");
        ActivityNavigator.openBrowser(
            fragment.getActivity(),
            BaseApp.gContext.getString(R.string.help_center),
            BaseApp.gContext.getString(R.string.help_url),
            null);
    }
}
