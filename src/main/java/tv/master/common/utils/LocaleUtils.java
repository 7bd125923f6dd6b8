package tv.master.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

import java.util.Locale;

/**
 * The app language, kept as a tag such as "zh-cn" or "en-us". Until the user picks one, the app
 * runs in simplified Chinese.
 */
public class LocaleUtils {

    private static final String TAG = "LocaleUtils";
    private static final String PREFS = "app_locale";
    private static final String KEY_LANGUAGE = "language";
    private static final String DEFAULT_LANGUAGE = "zh-cn";

    /**
     * The saved tag, or "zh-cn" when none was saved or there is no context yet.
     */
    public static String getLanguage() {
        if (BaseApp.gContext == null) {
            return DEFAULT_LANGUAGE;
        }
        return prefs(BaseApp.gContext).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    /**
     * Saves the tag and applies it to the application and to the given context at once; screens
     * already open keep their texts until they are recreated.
     */
    public static void setLanguage(String language, Context context) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        String tag = language.toLowerCase(Locale.US);
        prefs(context).edit().putString(KEY_LANGUAGE, tag).apply();
        Logger.info(TAG, "setLanguage " + tag);
        apply(context.getApplicationContext(), tag);
        apply(context, tag);
    }

    /**
     * Applies the saved language to the context's resources.
     */
    public static void applySavedLanguage(Context context) {
        if (context == null) {
            return;
        }
        apply(context, prefs(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE));
    }

    /**
     * Restarts the app from its launcher screen in a new task, then ends this process.
     */
    public static void restartApp() {
        Context context = BaseApp.gContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Logger.error(TAG, "restartApp: no launcher activity");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    static Locale toLocale(String tag) {
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        return TextUtils.isEmpty(locale.getLanguage()) ? Locale.SIMPLIFIED_CHINESE : locale;
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, String tag) {
        Locale locale = toLocale(tag);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        if (locale.equals(config.locale)) {
            return;
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
