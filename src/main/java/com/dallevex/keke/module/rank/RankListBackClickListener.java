/*
 * Closes the full rank list by calling the activity's finish(true) when the back button is tapped.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

class RankListBackClickListener implements View.OnClickListener {

    final RankListActivity activity;

    RankListBackClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish(true);
    }
}
