/*
 * Click handler for the wallet item: counts Click/MyTab/MyWallet, then opens the wallet screen
 * from the fragment's activity with null as the extra argument.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class WalletClickListener implements View.OnClickListener {

    final MineFragment fragment;

    WalletClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/MyWallet");
        ActivityNavigator.openWallet(fragment.getActivity(), null);
    }
}
