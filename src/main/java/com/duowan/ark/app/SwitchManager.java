/*
 * Lazily created singleton that maps switch names to on/off flags; setEnable overwrites any
 * earlier value.
 */
package com.duowan.ark.app;

import java.util.HashMap;
import java.util.Set;

public class SwitchManager {
    private HashMap<String, Boolean> mSwitchMap = new HashMap<String, Boolean>();

    private static SwitchManager sInstance = null;

    private SwitchManager() {}

    public static SwitchManager instance(){
        if(sInstance == null){
            sInstance = new SwitchManager();
        }

        return sInstance;
    }

    public Set<String> keySet() {
        return mSwitchMap.keySet();
    }

    /**
     * Returns false for keys never set; otherwise it returns the stored value.
     */
    public Boolean isEnable(String key){
        if(!mSwitchMap.containsKey(key)){
            return false;
        }

        return mSwitchMap.get(key);
    }

    public void setEnable(String key,boolean val){
        mSwitchMap.put(key,val);
    }

}
