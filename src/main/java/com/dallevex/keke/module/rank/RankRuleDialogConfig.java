/*
 * Styles the rule dialog's message text by setting its size to the dp15 dimension in pixels and
 * its colour to #222222.
 */
package com.dallevex.keke.module.rank;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

class RankRuleDialogConfig extends ConfigText {

    final RankListActivity activity;

    RankRuleDialogConfig(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(TextParams textParams) {
        // getDimensionPixelSize converts the dimension to a whole number of pixels, which is what
        // textSize receives.
        textParams.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
        textParams.textColor = Color.parseColor("#222222");
    }
}
