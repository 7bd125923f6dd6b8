/*
 * Catalog of module methods invoked by name: each constant holds the method name, its parameter
 * types from AppConstants, a path and optional preset arguments, all read back through the
 * MethodInvocation getters.
 */
package com.duowan.ark.def;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.module.MethodInvocation;

public enum E_Interface implements MethodInvocation {

    E_addData("addData", AppConstants.ModuleDataArgs),
    E_removeData("removeData", AppConstants.ModuleDataArgs),
    E_containsData("containsData", AppConstants.ModuleDataArgs),
    E_lookupData("lookupData", AppConstants.StringArgs),
    E_sendEvent("sendEvent", AppConstants.EventArgs),
    /**
     * The start and stop entries carry a path; constants built with two arguments get an empty
     * path.
     */
    E_start("start", AppConstants.NoArgs, "yy"),
    E_startWithContext("startWithContext", AppConstants.ApplicationArgs, "yy"),
    E_stop("stop", AppConstants.NoArgs, "yy"),
    E_Interface_End("end", AppConstants.NoArgs);
    
    /**
     * Two-argument form leaves mArgs null, so iArgs returns null for these constants.
     */
    E_Interface(String name, Class<?>[] args) {
        mName = name;
        mParamTypes = args;
        mPath = "";
        mArgs = null;
    }
    
    E_Interface(String name, Class<?>[] args, String path) {
        mName = name;
        mParamTypes = args;
        mPath = path;
        mArgs = null;
    }
    
    /**
     * Full form storing preset argument values that iArgs returns unchanged.
     */
    E_Interface(String name, Class<?>[] args, String path, Object[] obs) {
        mName = name;
        mParamTypes = args;
        mPath = path;
        mArgs = obs;
    }

    @Override
    public String iname() {
        return mName;
    }

    @Override
    public String ipath() {
        return mPath;
    }

    /**
     * Public and non-final, so assigning these changes what the getters return for every user of
     * the constant.
     */
    public String mName;
    public String mPath;
    public Class<?>[] mParamTypes;
    public Object[] mArgs;

    @Override
    public Class<?>[] iparamTypes() {
        return mParamTypes;
    }

    @Override
    public Object[] iArgs() {
        return mArgs;
    }
}
