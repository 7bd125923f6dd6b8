/*
 * ValueProperty whose handlers run on the setting thread, while set still holds the property's
 * lock.
 */
package com.duowan.ark.binding;

/**
 * 与默认prop change过程的区别在于不会异步执行。
 *
 * @param <T>
 */
public class SyncProperty<T> extends ValueProperty<T>
{
    public SyncProperty( T val )
    {
        super( val );
    }

    @Override
    protected void notifyPropChange( T value )
    {
        onPropChange( getCopyHandlers(), value );
    }
}
