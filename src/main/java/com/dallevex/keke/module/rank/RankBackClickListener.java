/*
 * Closes the rank screen by calling the activity's finish(true) when the back button is tapped.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

class RankBackClickListener implements View.OnClickListener {

    final RankActivity activity;

    RankBackClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish(true);
    }
}
