/*
 * Styles the text of the resend confirmation dialog. The size comes from the dp15 dimension,
 * resolved to whole pixels, and the color is #222222.
 */
package tv.master.module.im.ui.chat;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

import tv.master.module.im.R;

class ResendDialogConfig extends ConfigText{
    ResendDialogConfig(ChatActivity activity) {
        this.activity = activity;
    }

    final ChatActivity activity;

    @Override
    public void onConfig(TextParams textParams) {
        textParams.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
        textParams.textColor = Color.parseColor("#222222");//颜色
    }

}
