/*
 * Configures the title of a circle dialog for RankListActivity, setting its height to 130 and its
 * text size to the pixel value of the dp18 dimension resource.
 */
package com.dallevex.keke.module.rank;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.TitleParams;

class RankTitleConfigurator extends ConfigTitle {
    final RankListActivity activity;

    RankTitleConfigurator(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(TitleParams params) {
        params.height = 130;
        params.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp18);
    }
}
