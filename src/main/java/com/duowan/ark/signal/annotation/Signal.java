package com.duowan.ark.signal.annotation;

import com.duowan.ark.signal.SignalDispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Handler mark of the same shape as {@link com.duowan.ark.signal.SignalHandler}, for code that
 * names it @Signal (the class com.duowan.ark.signal.Signal is the older signal of def.Event).
 * On a class it only labels that class as something sent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Signal {
    int executorID() default SignalDispatcher.EXECUTOR_POSTING;

    String mark() default "";
}
