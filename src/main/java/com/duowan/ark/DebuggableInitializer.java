/*
 * Sets Ark.gDebuggable when run. A stored ark_debuggable integer takes priority, and the
 * constant_debuggable flag from the extended JSON config applies only when that integer is unset.
 */
package com.duowan.ark;

import android.content.Context;

import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.ConfigStore;

import org.json.JSONObject;

final class DebuggableInitializer implements Runnable {
    final Context context;
    DebuggableInitializer(Context ctx) {
        this.context = ctx;
    }
    @Override
    public void run() {
        final int debuggable_cfg = ConfigStore.getInstance(context).getInt("ark_debuggable", -1);
        // -1 is the default returned for a missing key; any other value decides the flag, e.g. 1
        // makes gDebuggable true and 0 makes it false.
        if (debuggable_cfg == -1) {
            JSONObject extend_config = Ark.gArkExtConfig.data();
            if (extend_config != null) {
                try {
                    if (extend_config.has("constant_debuggable")) {
                        Ark.gDebuggable = extend_config.getBoolean("constant_debuggable");
                    }
                } catch (Exception e) {
                    Asserts.dwAssert(false);
                }
            }
        } else {
            Ark.gDebuggable = debuggable_cfg > 0;
        }
    }
}
