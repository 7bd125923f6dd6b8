/*
 * Observable value with a remembered default. Reads and writes synchronize on the instance, while
 * the handler set has its own lock. A change snapshots the handlers and posts a PropChangeTask
 * through BaseApp.runAsync, which later calls onPropChange to deliver the value to each handler in
 * that snapshot.
 */
package com.duowan.ark.binding;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Asserts;

import java.util.HashSet;
import java.util.Set;

public class ValueProperty<T> implements Property<T>
{
    private T mDefaultValue;
    private T mValue;

    private final Set<PropChangeHandler<T>> mHandlers = new HashSet<PropChangeHandler<T>>();

    public ValueProperty( T val )
    {
        this.mDefaultValue = val;
        mValue = val;
    }

    public synchronized T get()
    {
        return this.mValue;
    }

    public synchronized void set( T val )
    {
        // Equal values are skipped only when the current value is non-null: from 3, set(3) does
        // nothing and set(4) notifies with 4, but setting null over null notifies again.
        if ( this.mValue != null && this.mValue.equals( val ) )
            return;
        this.mValue = val;
        notifyPropChange( val );
    }

    protected void notifyPropChange( T value )
    {
        PropChangeHandler<T>[] copyHandlers = getCopyHandlers();
        BaseApp.runAsync( new PropChangeTask<T>( this, copyHandlers, value ) );
    }

    /**
     * Copies under the mHandlers lock so delivery never iterates the live HashSet while handlers
     * are added or removed; handlers added later miss this change.
     */
    protected PropChangeHandler<T>[] getCopyHandlers()
    {
        synchronized ( mHandlers )
        {
            @SuppressWarnings( "unchecked" )
            PropChangeHandler<T>[] l = new PropChangeHandler[mHandlers.size()];
            mHandlers.toArray( l );
            return l;
        }
    }

    public synchronized boolean isDefault()
    {
        return isDefault( this.mValue );
    }

    /**
     * With a null default, only null counts as default; otherwise equals decides.
     */
    public synchronized boolean isDefault( T value )
    {
        if ( this.mDefaultValue == null )
        {
            return value == null;
        }
        return this.mDefaultValue.equals( value );
    }

    protected void onPropChange( PropChangeHandler<T>[] handlers, T value )
    {
        for ( PropChangeHandler<T> handler : handlers )
        {
            handler.onPropChange( value );
        }
    }

    @Override
    public T getObject()
    {
        return get();
    }

    @Override
    public void setObject( T value )
    {
        set( value );
    }

    /**
     * Goes through set, so no notification fires when the value already equals a non-null default.
     */
    @Override
    public void reset()
    {
        set( mDefaultValue );
    }

    @Override
    public void addPropChangeHandler( PropChangeHandler<T> handler )
    {
        synchronized ( mHandlers )
        {
            Asserts.dwAssert( !mHandlers.contains( handler ) );
            mHandlers.add( handler );
        }
    }

    @Override
    public void removePropChangeHandler( PropChangeHandler<T> handler )
    {
        synchronized ( mHandlers )
        {
            mHandlers.remove( handler );
        }
    }
}
