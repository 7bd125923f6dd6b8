/*
 * Styles the permission dialog's title: the text size comes from the dp17 dimension resource as
 * pixels, and the colour is a fixed hex value parsed with Color.parseColor.
 */
package com.dallevex.keke.opencall;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.TitleParams;

class DialogTitleStyler extends ConfigTitle {
    final BaseChatActivity activity;

    DialogTitleStyler(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onConfig(TitleParams titleParams) {
        titleParams.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp17);
        titleParams.textColor = Color.parseColor("#212121");
    }
}
