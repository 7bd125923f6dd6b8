/*
 * Collects static Android helpers that query the app and device: version code and name, the
 * debuggable flag, granted permissions, the foreground process, and the top task and its
 * orientation. Others start activities: a given component, an installed app's launcher, an
 * app-store listing and the system app-details screen, and one writes to the clipboard. Some read
 * through the shared BaseApp.gContext, others through the Context or Activity passed in.
 */
package tv.master.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

import java.util.List;

public class AppInfoUtil {

	/**
	 * Package names of app-store clients; openDefaultMarket uses defaultMarketPackage, which
	 * starts as the Google Play one.
	 */
	private static String googlePlayPackage = "com.android.vending";
	private static String tencentMarketPackage = "com.tencent.android.qqdownloader";
	private static String qihooMarketPackage = "com.qihoo.appstore";
	private static String baiduMarketPackage = "com.baidu.appsearch";
	private static String xiaomiMarketPackage = "com.xiaomi.market";
	private static String wandoujiaMarketPackage = "com.wandoujia.phoenix2";

	//设置默认市场的包名
	private static String defaultMarketPackage = googlePlayPackage;
	/**
	 * 返回屏幕是否为竖屏
	 *
	 * @param context
	 * @return
	 */
	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 返回App版本号code
	 *
	 * @return
	 */
	public static int getVersionCode () {
		// Stays 0 when the package lookup throws, so 0 means the code could not be read.
		int versionCode = 0;
		try {
			PackageInfo pi = BaseApp.gContext.getPackageManager().getPackageInfo(BaseApp.gContext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			Logger.debug("VersionInfo", "Exception", e);
		}
		return versionCode;
	}


	public static String getVersionName()
	{
		PackageManager packageManager = BaseApp.gContext.getPackageManager();
		// Returned unchanged when the app's own package is not found.
		String versionName = "0";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(BaseApp.gContext.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 启动一个APP中的Activity
	 *
	 * @param context     一个上下文的对象
	 * @param packageName APP启动的包名
	 * @param className   APP启动的activity
	 */
	public static void launchActivity(Activity context, String packageName, String className) {
		// Builds an explicit MAIN/LAUNCHER intent for the named component; if that activity does
		// not exist, startActivity throws ActivityNotFoundException to the caller.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(packageName, className);
		intent.setComponent(cn);
		context.startActivity(intent);
	}

	/**
	 * 打开指定的APP
	 *
	 * @param packageapp 需要启动的APP包名
	 */
	public static boolean launchApp(Activity context, String packageapp) {
		//获取启动的包名
		PackageInfo packageinfo = null;
		try {
			// Returns false when the package is not installed, before any intent is built.
			packageinfo = context.getPackageManager().getPackageInfo(packageapp, 0);
			if (packageinfo == null) {
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		//根据APP包名来查找Activity
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);
		// Lists the launcher activities of that package only; the first match, if any, is started
		// through an explicit component.
		List<ResolveInfo> resolveinfoList = context.getPackageManager()
				.queryIntentActivities(resolveIntent, 0);

		//设置判断值，判断APP是否存在
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
		if (resolveinfo != null) {
			//获取Activity的包名和路径来启动Activity
			String packageName = resolveinfo.activityInfo.packageName;
			String className = resolveinfo.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, className);
			intent.setComponent(cn);
			context.startActivity(intent);
		}
		return true;
	}

	/**
	 * 跳转到应用市场
	 *
	 * @param market        Intent.setPackage的值，如果勿空且APP存在后，则跳转到该应用市场
	 */
	public static void openMarket(Activity activity, String pkg, String market) {
		//类似<a:href href="market://details?id=pkgName"></a>
		try {
			if (!TextUtils.isEmpty(pkg)) {
				Uri uri = Uri.parse("market://details?id=" + pkg);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(market)) {
					// With a store package set, only that store may handle the link; without it,
					// the system picks any handler for market URIs.
					intent.setPackage(market);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			// Exceptions are caught and only printed; for example, ActivityNotFoundException is
			// raised when no store can handle the link.
			e.printStackTrace();
		}
	}

	public static void openDefaultMarket(Activity activity, String pkg) {
		openMarket(activity, pkg, defaultMarketPackage);
	}

	/**
	 * 检测应用是否处于debug模式
	 *
	 * @param context
	 * @return
	 */
	public static boolean isDebuggable (Context context) {
		boolean debuggable = false;

		try {
			ApplicationInfo appinfo = context.getApplicationInfo();
			// Tests the FLAG_DEBUGGABLE bit of the application flags; any exception leaves the
			// result false.
			debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {

		}

		return debuggable;
	}


	/**
	 * 判断指定进程是否处于前台
	 */
	public static boolean isAppInForeground(String processName) {
		ActivityManager am = (ActivityManager) BaseApp.gContext.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks each running process and returns true only for one whose importance equals 100
		// and whose name equals processName; every entry is logged at debug level.
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos.size() != 0) {
			for (ActivityManager.RunningAppProcessInfo info : procInfos) {
				Logger.debug("Keke", Integer.toString(info.importance));
				Logger.debug("Keke", info.processName);
				if (info.importance == 100 && info.processName.equals(processName)) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * 判断Activity是否处于前台
	 *
	 * @param context  调用检测API的activity的上下文
	 * @param activity 需要检测的activity名字
	 * @return
	 */
	public static boolean isTopActivity(Context context, String activity) {
		ActivityManager am = (ActivityManager) BaseApp.gContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent, and compares the full class name of its top
		// activity with the given name.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);

		for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
			Logger.debug("SystemUtils", "isTopActivity:" + taskInfo.topActivity.getClassName() + "|" + activity);
			if (taskInfo.topActivity.getClassName().equals(activity)) {
				return true;
			}
		}

		return false;
	}


	public static void copyToClipboard(CharSequence text) {
		// The check is strictly greater than HONEYCOMB, so API 11 and earlier levels use the older
		// android.text.ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) BaseApp.gContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
		} else {
			android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) BaseApp.gContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
		}
	}

	public static Context createAppContext(Context context,String packageName) throws PackageManager.NameNotFoundException{
		// Creates a context for another installed package, including its code, with security
		// checks ignored; throws NameNotFoundException when the package is absent.
		return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
	}

	public static String getTopPackageName(Context context) {
		try {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Activity.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
					.getRunningTasks(1);

			ActivityManager.RunningTaskInfo cinpoTaskInfo = (ActivityManager.RunningTaskInfo) runningTaskInfos
					.get(0);

			if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
				// Returns the package of the base activity of the most recent task; any exception
				// is logged and yields an empty string.
				return runningTaskInfos.get(0).baseActivity.getPackageName();
			}

		} catch (Exception e) {
			Logger.info("getTopActivity","栈顶应用:"+e);
		}
		return "";
	}

	/**
	 * 判断栈顶的应用是否为竖屏状态
	 * @param context 上下文的实例
	 * @return
	 * @throws PackageManager.NameNotFoundException
     */
	public static boolean isTopAppPortrait(Context context) throws PackageManager.NameNotFoundException{
		String packagename = getTopPackageName(context);
		// Builds a context for the top package and reads portrait from that package's resource
		// configuration.
		Context appContext = createAppContext(context,packagename);
		return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 跳转到系统的“应用信息”Activity
	 */
	public static void openAppSettings(Context context) {
		Intent intent = new Intent();
		// NEW_TASK lets this start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The two branches cover every SDK level: 9 and up open the details screen through a
		// package: URI, while 8 and below name the settings component and pass the package as an
		// extra.
		if (Build.VERSION.SDK_INT >= 9) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
		}
		context.startActivity(intent);
	}

	public static boolean hasPermission(String permission) {
		String packageName = BaseApp.gContext.getPackageName();
		// Checks the permission against the app's own package through PackageManager.
		return BaseApp.gContext.getPackageManager().checkPermission(permission,
				packageName) == PackageManager.PERMISSION_GRANTED;
	}

}
