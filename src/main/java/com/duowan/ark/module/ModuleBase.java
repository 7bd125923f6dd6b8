/*
 * Base for framework modules. It holds a registry of named child modules, a registry of named
 * ModuleInfo data, and per-event lists of EventDelegate listeners keyed by event ordinal.
 * Registering or removing children and data announces the change through sendEvent with a
 * ModuleEvent id. sendEvent invokes delegates synchronously on the caller's thread, while
 * sendEventMain and runAsync hand work to a shared Handler created by the first module
 * constructed. metaCall invokes a declared method by name through reflection, and log and logt
 * format messages and route them by level.
 */
package com.duowan.ark.module;

import android.app.Application;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.ark.def.ModuleEvent;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleBase {
    
    /**
     * Created during the first construction with new Handler(), which binds to the constructing
     * thread's looper. sendEventMain and runAsync therefore reach the main thread only if the
     * first module was built there.
     */
    public static Handler gMainHandler = null;
    public static Application gMainContext = null;

    public ModuleBase() {
        if (null == gMainHandler) {
            gMainHandler = new Handler();
        }
    };
    
    /**
     * Compared with android.util.Log priority constants in log(); the default 2 equals
     * Log.VERBOSE. A value that matches none of VERBOSE, INFO, DEBUG, WARN or ERROR silences
     * log().
     */
    private int mLogLevel = 2;
    
    protected String mName = "Module";
    
    /**
     * Keyed by each child's getName(); register asserts that names are unique.
     */
    protected HashMap<String, ModuleBase> mChildren = new HashMap<String, ModuleBase>();
    protected HashMap<String, ModuleInfo> mDatas = new HashMap<String, ModuleInfo>();
    /**
     * Maps an event ordinal to its listeners; every access here goes through
     * synchronized(mEvents).
     */
    protected SparseArray<List<EventDelegate>> mEvents = new SparseArray<List<EventDelegate>>();

    /**
     * @return name of the module
     */
    public String getName() {
        return mName;
    }
    
    /**
     * Apply to the framework system
     * @param module the module to be registered
     */
    public void register(ModuleBase module) {
        // E_Register is sent while the children lock is still held, so listeners run under that
        // lock.
        synchronized (mChildren) {
            Asserts.dwAssert(!mChildren.containsKey(module.getName()));
            // If the assertion returns, a duplicate name replaces the earlier child.
            mChildren.put(module.getName(), module);
            sendEvent(ModuleEvent.E_Register, new Object[] {module});
        }
    }
    
    /**
     * Quit from the framework system
     * @param module
     */
    public void unRegister(ModuleBase module) {
        synchronized (mChildren) {
            Asserts.dwAssert(mChildren.containsKey(module.getName()));
            mChildren.remove(module.getName());
            sendEvent(ModuleEvent.E_UnRegister, new Object[] {module});
        }
    }
    
    /**
     * Find a module has registered through name
     * @param name
     * @return null if there is none else the module
     */
    public ModuleBase findModule(String name) {
        return mChildren.get(name);
    }

    /**
     * Add a global named variable through string name
     * @param data
     */
    public void addData(ModuleInfo data) {
        // The owning module is set before E_AddData is sent, so listeners see the data attached;
        // removeData clears it to null.
        Asserts.dwAssert(!mDatas.containsKey(data.getName()));
        mDatas.put(data.getName(), data);
        data.setModule(this);
        sendEvent(ModuleEvent.E_AddData, new Object[] { data });
    }

    public void removeData(ModuleInfo data) {
        Asserts.dwAssert(mDatas.containsKey(data.getName()));
        mDatas.remove(data.getName());
        data.setModule(null);
        sendEvent(ModuleEvent.E_RemoveData, new Object[] { data });
    }

    public boolean containsData(ModuleInfo data) {
        return mDatas.containsKey(data.getName());
    }

    public ModuleInfo lookupData(String name) {
        return mDatas.get(name);
    }

    /**
     * Looks only at methods declared on the runtime class itself, not inherited ones, with exact
     * parameter types. Any failure returns null after logging and asserting, so null can also come
     * from a void or null-returning method.
     */
    public Object metaCall(String method, Class<?>[] params, Object[] args) {
        Object ret = null;
        try {
            Class<? extends ModuleBase> thisCls = this.getClass();
            Method s = thisCls.getDeclaredMethod(method, params);
            ret = s.invoke(this, args);
        } catch (Exception ex) {
            Log.e(toString(), String.format("Error_Module: metaCall failed, %s, %s", ex.toString(), method));
            Asserts.dwAssert(false);
        }
        return ret;
    }

    /**
     * Infers parameter types from the arguments' runtime classes, so a method declared with int or
     * an interface type will not match: metaCall("f", 3) looks up f(Integer). A null argument maps
     * to Object, and no arguments gives null params, which getDeclaredMethod treats as none.
     */
    public Object metaCall(String method, Object... args) {
        Class<?>[] params = null;
        if (args != null && args.length > 0) {
            params = new Class<?>[args.length];
            for (int i = 0; i < args.length; ++i) {
                if (args[i] != null) {
                    params[i] = args[i].getClass();
                } else {
                    params[i] = Object.class;
                }
            }
        }
        return metaCall(method, params, args);
    }
    
    /**
     * Iterates over a copy so the live list can shrink during dispatch. A delegate whose invoke
     * returns false, because its target was collected or the call threw, is removed. This runs on
     * the caller's thread while holding the mEvents lock.
     */
    public void sendEvent(Integer event, Object[] args) {
        synchronized (mEvents) {
            List<EventDelegate> delegates = mEvents.get(event);
            if (delegates != null && delegates.size() > 0) {
                List<EventDelegate> tempDelegates = new ArrayList<EventDelegate>(delegates);
                for (int i = 0; i < tempDelegates.size(); ++i) {
                    EventDelegate del = tempDelegates.get(i);
                    if (!del.invoke(event, args)) {
                        delegates.remove(del);
                    }
                }
            }
        }
    }

    public void sendEvent(EventIdentifier event, Object[] args) {
        sendEvent(event.ordinal(), args);
    }

    public void sendEvent(EventIdentifier event) {
        sendEvent(event, null);
    }

    /**
     * Posts a SendEventRunnable to gMainHandler, so delegates run later on that handler's thread
     * rather than on the caller's.
     */
    public void sendEventMain(EventIdentifier event, Object[] args) {
        ModuleBase.runAsync(new SendEventRunnable(this, event, args));
    }

    public void sendEventMain(EventIdentifier event) {
        sendEventMain(event, null);
    }

    /**
     * On failure nothing is registered, yet E_AddEventDelegate is still sent.
     */
    public void addEventDelegate(Integer event, Object delegate, String mehtod) {
        EventDelegate del = EventDelegate.buildDelegate(delegate, mehtod);
        if (null != del) {
            addEventDelegate(event, del);
        } else {
            Log.e(toString(), String.format("Error_Module: addEventDelegate failed, %s, %s", delegate.toString(), mehtod));
            Asserts.dwAssert(false);
        }
        sendEvent(ModuleEvent.E_AddEventDelegate, new Object[] { event, delegate, mehtod });
    }

    public void addEventDelegate(Integer event, EventDelegate delegate) {
        synchronized (mEvents) {
            List<EventDelegate> delegates = mEvents.get(event);
            if (delegates == null) {
                delegates = new ArrayList<EventDelegate>();
                mEvents.put(event, delegates);
            }
            delegates.add(delegate);
        }
    }

    public void addEventDelegate(EventIdentifier event, Object delegate, String mehtod) {
        addEventDelegate(event.ordinal(), delegate, mehtod);
    }

    /**
     * Removes only the first delegate whose target is the same object and whose method has the
     * given name. Index i from the copy matches the live list because nothing is removed before
     * the break.
     */
    public void removeEventDelegate(Integer event, Object delegate, String mehtod) {
        synchronized (mEvents) {
            List<EventDelegate> delegates = mEvents.get(event);
            if (delegates != null) {
                List<EventDelegate> tempDelegates = new ArrayList<EventDelegate>(delegates);
                for (int i = 0; i < tempDelegates.size(); ++i) {
                    EventDelegate del = tempDelegates.get(i);
                    if (del.mTarget.get() == delegate) {
                        if (del.mEntry.getName().equals(mehtod)) {
                            delegates.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        sendEvent(ModuleEvent.E_RemoveEventDelegate, new Object[] { event, delegate, mehtod });
    }

    public void removeEventDelegate(EventIdentifier event, Object delegate, String mehtod) {
        removeEventDelegate(event.ordinal(), delegate, mehtod);
    }




    /**
     * Needs gMainHandler, which exists only after some ModuleBase has been constructed.
     */
    public static void runAsync(Runnable runnable) {
        gMainHandler.post(runnable);
    }

    /**
     * sec is passed to Handler.postDelayed, which takes milliseconds.
     */
    public static void runAsyncDelayed(Runnable runnable, long sec) {
        gMainHandler.postDelayed(runnable, sec);
    }

    public static void removeRunnable(Runnable runnable) {
        gMainHandler.removeCallbacks(runnable);
    }


    /**
     * Returns this so the level can be set while chaining, e.g. new X().level(Log.DEBUG).
     */
    public ModuleBase level(int level) {
        mLogLevel = level;
        return this;
    }
    
    /**
     * msg is a format string applied to args first and then prefixed with mName, so a literal
     * percent sign must be written as %%.
     */
    public void log(String msg, Object... args) {
        msg = String.format("ModuleName: %s - %s", mName, String.format(msg, args));
        if (mLogLevel == Log.VERBOSE) {
            Logger.verbose(this, msg);
        } else if (mLogLevel == Log.INFO) {
            Logger.info(this, msg);
        } else if (mLogLevel == Log.DEBUG) {
            Logger.debug(this, msg);
        } else if (mLogLevel == Log.WARN) {
            Logger.warn(this, msg);
        } else if (mLogLevel == Log.ERROR) {
            Logger.error(this, msg);
        }
    }
    
    /**
     * Prefixes the wall-clock time in ms, then hands the result to log as a %s argument so it is
     * not formatted a second time.
     */
    public void logt(String msg, Object... args) {
    	long msecs = System.currentTimeMillis();
        msg = String.format("CurrentTick: %d - %s", msecs, String.format(msg, args));
        log("%s", msg);
    }
}
