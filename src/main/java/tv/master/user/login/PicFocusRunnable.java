/*
 * Requests focus on the captcha image of the picture-captcha page through ViewHelper when run.
 */
package tv.master.user.login;

import tv.master.common.ui.ViewHelper;

final class PicFocusRunnable
    implements Runnable {
  final LoginPasswordWithPic passwordPage;
  
  PicFocusRunnable(LoginPasswordWithPic paramLoginPasswordWithPic)
  {
    this.passwordPage = paramLoginPasswordWithPic;
  }
  
  @Override
  public void run()
  {
    ViewHelper.requestFocus(this.passwordPage.captchaImage);
  }
}
