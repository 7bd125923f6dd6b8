package com.duowan.ark.module;

/**
 * Module interface for metaCall
 * @see ModuleBase#metaCall(String, Class[], Object[])
 */
public interface MethodInvocation {
    String iname();
    String ipath();
    /**
     * metaCall looks up the method by exact declared parameter types on the module's own class.
     */
    Class<?>[] iparamTypes();
    Object[] iArgs();
}
