/*
 * Method annotation kept at runtime, naming an Event and an invokeInMain flag that defaults to
 * false.
 */
package com.duowan.ark.signal;

import com.duowan.ark.def.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    public Event value();
    public boolean invokeInMain() default false;
}
