/*
 * Static facade over TlsManager: init prepares the TLS helpers, and logout clears the stored
 * account and sets the IM login flag to false.
 */
package tv.master.module.im.login;

import android.content.Context;

import tv.master.module.im.tim.ImLoginManager;
import tv.master.module.im.tls.TlsManager;

public class LoginManager {

  private LoginManager() {

  }

  /**
   * Init.
   *
   * @param context the context
   */
  public static void init(Context context) {
    TlsManager.getInstance().init(context);
  }

  /**
   * Logout
   *
   * @param identifier the identifier
   */
  public static void logout(String identifier) {
    TlsManager.getInstance().clearUserInfo(identifier);
    ImLoginManager.loggedIn = false;
  }
}
