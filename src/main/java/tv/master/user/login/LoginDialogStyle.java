package tv.master.user.login;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.mylhyl.circledialog.a.f;
import com.mylhyl.circledialog.params.TextParams;

import tv.master.user.R;

final class LoginDialogStyle
    extends f {
  final LoginActivity activity;
  
  LoginDialogStyle(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }
  
  @Override
  public void a(TextParams paramTextParams)
  {
    paramTextParams.g = 17;
    paramTextParams.a = new int[] { 50, 50, 50, 50 };
    paramTextParams.e = Color.parseColor("#222222");
    paramTextParams.f = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
  }
}
