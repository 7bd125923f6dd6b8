/*
 * Runnable holding a handler snapshot and a value, so ValueProperty can post a change and deliver
 * it later through its own onPropChange.
 */
package com.duowan.ark.binding;

class PropChangeTask<T> implements Runnable
{
    final ValueProperty<T> owner;
    final Property.PropChangeHandler<T>[] handlers;
    final T value;

    PropChangeTask( ValueProperty<T> owner, Property.PropChangeHandler<T>[] handlers, T value )
    {
        this.owner = owner;
        this.handlers = handlers;
        this.value = value;
    }

    @Override
    public void run()
    {
        this.owner.onPropChange( this.handlers, this.value );
    }
}
