package tv.master.umeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * App ids of the share and social sign-in platforms, a release and a debug id each. The
 * platforms themselves are not part of this build (their SDK is a stand-in), so the ids are local
 * names rather than real keys.
 */
public class UmengConfig {

    public static String weixinAppId = "wx-keke-release";
    public static String weixinDebugAppId = "wx-keke-debug";
    public static String weiboAppKey = "weibo-keke-release";
    public static String weiboDebugAppKey = "weibo-keke-debug";
    public static String qqAppId = "qq-keke-release";
    public static String qqDebugAppId = "qq-keke-debug";

    /**
     * Whether the installed app is a debug build, which signs in with the debug ids.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
