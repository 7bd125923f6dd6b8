package com.duowan.ark.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.duowan.ark.Ark;

/** Home-screen shortcuts, through the launcher's pinned shortcuts. */
public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    /** True when the launcher accepts pinned shortcuts. */
    public static boolean isSupportShortcut() {
        ShortcutManager manager = manager(Ark.gContext);
        return manager != null && manager.isRequestPinShortcutSupported();
    }

    /** True when a pinned shortcut with this label exists. */
    public static boolean hasShortcut(Context context, String name) {
        ShortcutManager manager = manager(context);
        if (manager == null) {
            return false;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (info.getShortLabel() != null && name.contentEquals(info.getShortLabel())) {
                return true;
            }
        }
        return false;
    }

    /** Asks the launcher to pin a shortcut with this label and icon that starts intent. */
    public static boolean createShortcut(Context context, Intent intent, String name, int iconRes) {
        ShortcutManager manager = manager(context);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return false;
        }
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_MAIN);
        }
        ShortcutInfo info = new ShortcutInfo.Builder(context, name)
                .setShortLabel(name)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        return manager.requestPinShortcut(info, null);
    }

    private static ShortcutManager manager(Context context) {
        return context == null ? null : context.getSystemService(ShortcutManager.class);
    }
}
