/*
 * Runtime-retained annotation: optional name, inline flag (default false), type (default
 * void.class).
 */
package com.duowan.ark.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
    String name() default "";
    boolean inline() default false;
    Class type() default void.class;
}
