package tv.master.module.im.login;

import com.tencent.imsdk.TIMUserStatusListener;

import tv.master.module.im.callback.UserStatusCallback;

/**
 * 委托实现，实现真正的功能
 */
final class UserStatusForwarder implements TIMUserStatusListener {

  /**
   * The Callback.
   */
  final UserStatusCallback callback;

  /**
   * Instantiates a new User status forwarder.
   *
   * @param callback the callback
   */
  UserStatusForwarder(UserStatusCallback callback) {
    // A null callback is accepted here, but the first status event then throws a
    // NullPointerException.
    this.callback = callback;
  }

  /**
   * Each SDK status event maps one-to-one onto the app callback.
   */
  @Override public void onForceOffline() {
    callback.onForceOffline();
  }

  @Override public void onUserSigExpired() {
    callback.onUserSigExpired();
  }
}
