package com.dallevex.keke.module.rank;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.a.g;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * Writes two fields of the title params. The second is the dp18 dimension converted to pixels for
 * the current screen density.
 */
class RankTitleConfigurator extends g {
    final RankListActivity activity;

    RankTitleConfigurator(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TitleParams params) {
        params.b = 130;
        params.c = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp18);
    }
}
