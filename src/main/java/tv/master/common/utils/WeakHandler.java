/*
 * Extends Handler with only a weak reference to its target, so get returns null once the target is
 * collected and callers must check for it.
 */
package tv.master.common.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    private WeakReference<T> ref;

    public WeakHandler(T ref2) {
        ref = new WeakReference<T>(ref2);
    }

    public T get() {
        return ref.get();
    }
}
