/*
 * Binds an observable Property to a method on a target object: each value the property reports,
 * optionally converted, is passed to that method by reflection. The target is held only weakly,
 * while a static list keeps every registered Binding reachable; when an update finds the target
 * collected, the binding unhooks itself from its property and the list. Construction resolves the
 * method and pushes the property's current value once, then registration adds the binding as a
 * change handler. Unregistering matches on target, property, method name and converter.
 */
package com.duowan.ark.binding;

import android.os.Looper;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Binding implements Property.PropChangeHandler
{
    private static final String TAG = "Binding";

    /**
     * Strong references here keep each Binding alive while its target is only weakly held; entries
     * leave through unregister or on the next update after the target is collected.
     */
    private static List<Binding> mBindings = new ArrayList<Binding>();

    protected WeakReference<Object> mObj;

    private Property mSrcProp;
    private ValueConverter mConverter;
    private Method mMethod;

    /**
     * Resolves the named public method from the MethodSpec on the target's class before init.
     */
    protected Binding( Object obj, MethodSpec method, Property srcProp, ValueConverter converter )
    {
        Method targetMethod = getMethod( obj, method.method(), method.paramTypes() );
        init( obj, targetMethod, srcProp, converter );
    }

    protected Binding( Object obj, MethodSpec method, HasProperty hasProp, ValueConverter converter )
    {
        Method targetMethod = getMethod( obj, method.method(), method.paramTypes() );
        init( obj, targetMethod, hasProp.prop(), converter );
    }

    protected Binding( Object obj, Method method, Property srcProp, ValueConverter converter )
    {
        init( obj, method, srcProp, converter );
    }

    protected Binding( Object obj, Method method, HasProperty hasProp, ValueConverter converter )
    {
        init( obj, method, hasProp.prop(), converter );
    }

    /**
     * Stores the parts and immediately pushes the property's current value, so the target reflects
     * it before any change arrives; in debuggable builds a null method throws AssertionError.
     */
    private void init( Object obj, Method method, Property srcProp, ValueConverter converter )
    {
        mObj = new WeakReference<Object>( obj );
        mSrcProp = srcProp;
        mConverter = converter;
        mMethod = method;

        if ( Ark.debuggable() )
        {
            if ( mMethod == null )
            {
                throw new AssertionError();
            }
        }

        updateValue();
    }

    /**
     * Any exception while reading or applying the current value throws AssertionError in
     * debuggable builds and is ignored otherwise.
     */
    private void updateValue()
    {
        try
        {
            updateValue( mSrcProp.getObject() );
        }
        catch ( Exception e )
        {
            if ( Ark.debuggable() )
            {
                throw new AssertionError();
            }
        }
    }

    /**
     * In debuggable builds, throws AssertionError when called off the main looper's thread;
     * release builds skip the check.
     */
    private static void assertInMainThread()
    {
        if ( Ark.debuggable() )
        {
            long mainThreadId = Looper.getMainLooper().getThread().getId();
            Thread current = Thread.currentThread();
            if ( current.getId() != mainThreadId )
                throw new AssertionError();
        }
    }

    /**
     * If the target was collected, detaches this binding instead of invoking; otherwise converts
     * the value when a converter is set and invokes the method with it, logging and asserting on
     * failure.
     */
    protected void updateValue( Object value )
    {
        final Object target = mObj.get();

        if ( target == null )
        {
            mSrcProp.removePropChangeHandler( this );
            mBindings.remove( this );
        }
        else
        {
            if ( mConverter != null )
            {
                value = mConverter.convert( value );
            }

            try
            {
                mMethod.invoke( target, value );
            }
            catch ( Exception e )
            {
                Logger.error( this, "updateValue invoke fail.%s, %s,%s", target.toString(), String.valueOf( mMethod ), e.getMessage() );
                Asserts.dwAssert( false );
            }
        }
    }

    @Override
    public void onPropChange( Object value )
    {
        updateValue( value );
    }

    public WeakReference<Object> object()
    {
        return mObj;
    }

    public Property srcProp()
    {
        return mSrcProp;
    }

    public Method method()
    {
        return mMethod;
    }

    public ValueConverter valueConverter()
    {
        return mConverter;
    }

    @Override
    public String toString()
    {
        // Uses the WeakReference's own toString, not the target's.
        return mObj.toString() + mMethod.toString() + mSrcProp.toString();
    }

    public static void register( Object target, MethodSpec method, Property srcProp )
    {
        register( target, method, srcProp, null );
    }

    public static void register( Object target, MethodSpec method, HasProperty hasProp )
    {
        register( target, method, hasProp.prop() );
    }

    /**
     * A null target throws AssertionError in debuggable builds; otherwise it logs an error and
     * registers nothing.
     */
    public static void register( Object target, MethodSpec method, Property srcProp, ValueConverter converter )
    {
        if ( target == null )
        {
            if ( Ark.debuggable() )
            {
                throw new AssertionError();
            }
            else
            {
                Logger.error( TAG, "binding to null object!" );
                return;
            }
        }
        register( new Binding( target, method, srcProp, converter ) );
    }

    public static void register( Object target, MethodSpec method, HasProperty hasProp, ValueConverter converter )
    {
        register( target, method, hasProp.prop(), converter );
    }

    /**
     * Adds the handler before listing the binding; ValueProperty asserts the handler is not
     * already present.
     */
    public static void register( Binding binding )
    {
        binding.mSrcProp.addPropChangeHandler( binding );
        mBindings.add( binding );
    }

    public static void unregister( Object target, MethodSpec method, Property srcProp )
    {
        unregister( target, method, srcProp, null );
    }

    public static void unregister( Object target, MethodSpec method, HasProperty hasProp )
    {
        unregister( target, method, hasProp.prop() );
    }

    /**
     * Only the first match is removed; returning right away also stops iteration over a list that
     * was just modified. Parameter types are not compared, so overloads sharing a name match
     * alike.
     */
    public static void unregister( Object target, MethodSpec method, Property srcProp, ValueConverter converter )
    {
        for ( Binding binding : mBindings )
        {
            if ( binding.object().get() == target && binding.srcProp() == srcProp && binding.method() != null && binding.method().getName().equals( method.method() ) && binding.valueConverter() == converter )
            {
                removeBinding( binding );
                return;
            }
        }
    }

    private static void removeBinding( Binding binding )
    {
        binding.mSrcProp.removePropChangeHandler( binding );
        mBindings.remove( binding );
    }

    public static void unregister( Object target, MethodSpec method, HasProperty hasProp, ValueConverter converter )
    {
        unregister( target, method, hasProp.prop(), converter );
    }

    /**
     * Uses Class.getMethod, which finds public methods including inherited ones; a missing method
     * prints the stack trace, logs an error and returns null.
     */
    private static Method getMethod( Object obj, String methodName, Class<?>... paramTypes )
    {
        if ( Ark.debuggable() )
        {
            if ( obj == null )
            {
                throw new AssertionError();
            }
        }

        Method result = null;
        Class<?> targetClass = obj.getClass();
        try
        {
            result = targetClass.getMethod( methodName, paramTypes );
        }
        catch ( NoSuchMethodException e )
        {
            e.printStackTrace();
        }

        if ( result == null )
        {
            Logger.error( (Object) null, "getDeclaredMethod return null.%s, %s", obj, methodName );
        }

        return result;
    }
}
