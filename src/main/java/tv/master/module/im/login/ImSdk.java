/*
 * Sets up the IM SDK once per process and installs listeners for each user. Both init overloads go
 * through initSdk, which a static flag guards. configure builds a TIMUserConfig, lets UserEvent
 * and FriendshipEvent extend it, and then applies the result.
 */
package tv.master.module.im.login;

import android.content.Context;

import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;

import tv.master.module.im.callback.UserStatusCallback;
import tv.master.module.im.event.FriendshipEvent;
import tv.master.module.im.event.UserEvent;

/**
 * 负责im sdk 初始化工作
 * 
 */
public class ImSdk {

  private static boolean initialized = false;

  private ImSdk() {

  }

  /**
   * Initializes the sdk with the default log level.
   *
   * @param context the context
   */
  public static void init(Context context) {
    // Level 0 selects the first TIMLogLevel constant.
    initSdk(context, 0);
  }

  public static void init(Context context, int level) {
    initSdk(context, level);
  }

  private static void initSdk(Context context, int level) {
    if (!initialized) {
      TIMSdkConfig timSdkConfig = new TIMSdkConfig(1400043581);
      // level indexes TIMLogLevel.values(), so it must be between 0 and the constant count minus
      // one, or an ArrayIndexOutOfBoundsException is thrown.
      timSdkConfig.enableLogPrint(true).setLogLevel(TIMLogLevel.values()[level]);
      TIMManager.getInstance().init(context, timSdkConfig);
      initialized = true;
    }
  }

  /**
   * 配置用户配置信息. 后续的动作可以从回调里来了解
   *
   * @param callback the callback
   */
  public static void configure(UserStatusCallback callback) {
    TIMUserConfig userConfig = new TIMUserConfig();
    userConfig.setUserStatusListener(new UserStatusForwarder(callback))
            .setConnectionListener(new ImConnectionListener());

    UserEvent.getInstance().init(userConfig);
    // The config returned by FriendshipEvent, not userConfig itself, is the one applied below.
    TIMUserConfig friendshipConfig = FriendshipEvent.getInstance().init(userConfig);

    TIMManager.getInstance().setUserConfig(friendshipConfig);

  }

}
