package com.duowan.ark.module;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.def.ModuleEvent;

/**
 * The framework's own module under the root ("yy.ark"). AppGlobals.callInterface(E_start), made
 * when the first activity is created, starts it; its delegates then get E_ModuleStart.
 */
public class ArkModule extends ModuleBase {
    private boolean mStarted;

    public ArkModule() {
        mName = AppConstants.moduleName(AppConstants.ModuleRoot + ".ark");
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        log("start");
        sendEvent(ModuleEvent.E_ModuleStart);
    }
}
