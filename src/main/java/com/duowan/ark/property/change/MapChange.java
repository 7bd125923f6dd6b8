package com.duowan.ark.property.change;

/**
 * One entry of an ObservableMap changed: its key, the value before (null when the key was new)
 * and after (null when it was removed).
 */
public class MapChange<K, V> {
    public K key;
    public V oldValue;
    public V newValue;

    public MapChange(K key, V oldValue, V newValue) {
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
