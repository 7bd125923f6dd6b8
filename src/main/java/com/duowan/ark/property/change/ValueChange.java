/*
 * Mutable pair holding the old and new value of one change.
 */
package com.duowan.ark.property.change;

public class ValueChange<T> {
    public T oldValue;
    public T newValue;

    public ValueChange(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
