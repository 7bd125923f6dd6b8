/*
 * Stands in for the activity-router library's @Modules (not on Maven Central): lists the modules whose routes the app uses.
 * Kept at run time, where Routers reads it.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Modules {
    String[] value();
}
