/*
 * Stands in for the activity-router library's @Router (not on Maven Central): a route
 * (the host and path of a URL, without scheme) that opens the annotated activity or calls the annotated
 * static method (Context, Bundle).
 * Kept at run time, where Routers reads it.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Router {
    String[] value();
}
