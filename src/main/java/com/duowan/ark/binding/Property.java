/*
 * Contract for an observable value: read, write, reset to a default, and add or remove handlers
 * that receive the new value on change.
 */
package com.duowan.ark.binding;

public interface Property<T>
{
    public abstract T getObject();

    public abstract void setObject( T o );

    public abstract void reset();

    public abstract void addPropChangeHandler( PropChangeHandler<T> handler );

    public abstract void removePropChangeHandler( PropChangeHandler<T> handler );

    public static interface PropChangeHandler<T>
    {
        void onPropChange( T p );
    }
}
