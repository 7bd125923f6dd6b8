package com.duowan.ark.signal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method as a handler: {@link com.duowan.ark.Ark#send} of an object of the
 * parameter's type reaches it while its object is registered. See {@link SignalDispatcher}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SignalSlot {
    /** {@link SignalDispatcher#EXECUTOR_POSTING}, {@link SignalDispatcher#EXECUTOR_MAIN} or {@link SignalDispatcher#EXECUTOR_BACKGROUND} */
    int executorID() default SignalDispatcher.EXECUTOR_POSTING;

    /** with a mark, only what is sent under that mark (e.g. a named SettableValue's changes) */
    String mark() default "";
}
