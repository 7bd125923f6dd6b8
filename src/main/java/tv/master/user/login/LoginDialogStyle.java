/*
 * Configures the text of a circle dialog shown from the login activity: gravity 17, 50 px of
 * padding on every side, dark grey text and a size taken from the dp15 dimension.
 */
package tv.master.user.login;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

import tv.master.user.R;

final class LoginDialogStyle
    extends ConfigText {
  final LoginActivity activity;
  
  LoginDialogStyle(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void onConfig(TextParams paramTextParams)
  {
    paramTextParams.gravity = 17;
    paramTextParams.padding = new int[] { 50, 50, 50, 50 };
    paramTextParams.textColor = Color.parseColor("#222222");
    // getDimensionPixelSize converts the dp resource to whole pixels for the current density, so
    // textSize here is in pixels.
    paramTextParams.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
  }
}
