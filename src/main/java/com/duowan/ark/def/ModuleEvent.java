/*
 * Module event identifiers as unique instances rather than enum constants. Each instance takes its
 * ordinal from a static counter offset by 100000000, so the order of the static fields below fixes
 * the numbers.
 */
package com.duowan.ark.def;

import com.duowan.ark.module.EventIdentifier;

public class ModuleEvent implements EventIdentifier {

    /**
     * E_Register is built first and gets 100000000, E_UnRegister 100000001, and so on up to E_end
     * with 100000010.
     */
    public static final ModuleEvent E_Register = new ModuleEvent();
    public static final ModuleEvent E_UnRegister = new ModuleEvent();
    public static final ModuleEvent E_AddData = new ModuleEvent();
    public static final ModuleEvent E_RemoveData = new ModuleEvent();
    public static final ModuleEvent E_AddEventDelegate = new ModuleEvent();
    public static final ModuleEvent E_RemoveEventDelegate = new ModuleEvent();
    public static final ModuleEvent E_PropertyChange = new ModuleEvent();
    public static final ModuleEvent E_ModuleStart = new ModuleEvent();
    public static final ModuleEvent E_ModuleUpdate = new ModuleEvent();
    public static final ModuleEvent E_ModuleStop = new ModuleEvent();
    
    static final ModuleEvent E_end = new ModuleEvent();
    
    static int E_num_idx = 0;
    
    /**
     * Returns the offset plus the current count, then advances the count, so each call yields the
     * next number.
     */
    static int getIdx() {
        return 100000000+ E_num_idx++;
    }
    
    private ModuleEvent() {
        mPath = "";
        mOrdinal = getIdx();
    }
    
    private ModuleEvent(String path) {
        mPath = path;
        mOrdinal = getIdx();
    }

    private ModuleEvent(String path, Class<?>[] paramTypes) {
        mPath = path;
        mParamTypes = paramTypes;
        mOrdinal = getIdx();
    }

    /**
     * Every instance here uses the no-argument constructor, so mPath is empty and mParamTypes
     * null.
     */
    public String mPath;
    public Class<?>[] mParamTypes = null;
    public int mOrdinal;

    @Override
    public String epath() {
        return mPath;
    }

    @Override
    public int ordinal() {
        return mOrdinal;
    }

}
