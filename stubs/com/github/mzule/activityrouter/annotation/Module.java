/*
 * Stands in for the activity-router library's @Module (not on Maven Central): names the
 * module that the classes in the annotated class's package, and in the packages below it, belong to.
 * Kept at run time, where Routers reads it.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Module {
    String value();
}
