package com.dallevex.keke.module.rank;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.a.f;
import com.mylhyl.circledialog.params.TextParams;

class RankRuleDialogConfig extends f {

    final RankListActivity activity;

    RankRuleDialogConfig(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TextParams textParams) {
        // f gets the dp15 dimension in pixels, and e gets the colour #222222, the same value as
        // color_222222.
        textParams.f = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
        textParams.e = Color.parseColor("#222222");
    }
}
