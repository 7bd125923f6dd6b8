/*
 * Runtime-retained annotation carrying one optional name string, empty by default.
 */
package com.duowan.ark.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String name() default "";
}
