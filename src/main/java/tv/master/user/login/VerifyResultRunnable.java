/*
 * Carries a slide verification result from the JavaScript bridge to the view's thread and hands it
 * to the owning LoginWebVerify's onSlideVerified.
 */
package tv.master.user.login;

final class VerifyResultRunnable
    implements Runnable {
  final LoginWebVerify.JsBridge bridge;
  
  final String resultText;
  
  VerifyResultRunnable(LoginWebVerify.JsBridge paramJsBridge, String paramString)
  {
    this.bridge = paramJsBridge;
    this.resultText = paramString;
  }
  
  @Override
  public void run()
  {
    this.bridge.owner.onSlideVerified(this.resultText);
  }
}
