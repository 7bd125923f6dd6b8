/*
 * Data locators, each pairing a data name with a path returned through DataLocatable.
 */
package com.duowan.ark.def;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.module.DataLocatable;

public enum E_Data implements DataLocatable {
    
    E_Data_End("", "");

    E_Data(String name, String path) {
        mName = name;
        mPath = path;
    }
    /**
     * Derives the name from the path with AppConstants.moduleName, so callers give only the path.
     */
    E_Data(String path) {
        mName = AppConstants.moduleName(path);
        mPath = path;
    }
    
    String mName;
    String mPath;

    @Override
    public String dataName() {
        return mName;
    }

    @Override
    public String path() {
        return mPath;
    }

}
