package com.duowan.ark.module;

/**
 * A named piece of data a module publishes (see ModuleBase.addData); the module it is added to
 * is linked back through setModule.
 */
public class ModuleInfo {
    private final String mName;
    private ModuleBase mModule;

    public ModuleInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    void setModule(ModuleBase module) {
        mModule = module;
    }
}
