/*
 * Reports whether Build.MODEL equals one fixed model name, ignoring case.
 */
package com.dallevex.keke.module.upgrade;

import android.os.Build;

public class DeviceChecker {
    public static boolean isOppoR7sm() {
        String model = Build.MODEL;
        if (model.equalsIgnoreCase("OPPO R7sm")) {
            return true;
        }
        return false;
    }
}
