/*
 * Maps a property value before Binding passes it to the target method.
 */
package com.duowan.ark.binding;

public interface ValueConverter
{
    public Object convert( Object src );
}
