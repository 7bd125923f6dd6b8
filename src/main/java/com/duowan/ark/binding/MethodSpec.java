/*
 * Names a method and its parameter types for Binding to resolve reflectively.
 */
package com.duowan.ark.binding;

public interface MethodSpec
{
    String method();

    Class<?>[] paramTypes();
}
