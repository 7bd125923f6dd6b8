package com.duowan.ark.signal.annotation;

import com.duowan.ark.signal.SignalDispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Handler mark of the same shape as {@link com.duowan.ark.signal.SignalHandler}, for code that
 * names it @Slot (the class com.duowan.ark.signal.Slot is the older signal of def.Event).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Slot {
    int executorID() default SignalDispatcher.EXECUTOR_POSTING;

    String mark() default "";
}
