/*
 * Mutable channel name and uid shared between the RTC worker and its event handler.
 */
package io.agora.openacall.model;

import com.dallevex.keke.LoginHelper;

public class EngineConfig {

    EngineConfig() {

    }

    public String mChannel;
    public int mUid;


    public void reset() {
        mChannel = null;
        mUid = (int) LoginHelper.getLoginUid();
    }

}
