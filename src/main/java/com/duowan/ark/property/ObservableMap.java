/*
 * A Map whose backing map is the value of a SettableValue: reads delegate to get(), and
 * single-entry writes send a MapChange carrying the key, old value and new value. putAll goes
 * through put one entry at a time, while clear replaces the whole value with a new HashMap via
 * set. keySet, values and entrySet return the live backing collections, so edits made through them
 * send no notification.
 */
package com.duowan.ark.property;

import com.duowan.ark.property.change.MapChange;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ObservableMap<K, V> extends SettableValue<Map<K, V>> implements Map<K, V> {
    public ObservableMap() {
        this(new HashMap<K, V>());
    }

    public ObservableMap(String propName) {
        this(new HashMap<K, V>(), propName);
    }

    public ObservableMap(Map<K, V> initialValue) {
        super(initialValue);
    }

    public ObservableMap(Map<K, V> initialValue, String propName) {
        super(initialValue, propName);
    }

    @Override
    public int size() {
        return get().size();
    }

    @Override
    public boolean isEmpty() {
        return get().isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return get().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return get().containsValue(value);
    }

    @Override
    public V get(Object key) {
        return get().get(key);
    }

    @Override
    public V put(K k, V v) {
        // Notifies on every put, even when the value is unchanged; oldValue is null for a new key.
        V oldValue = get().put(k, v);
        itemValueUpdate(k, oldValue, v);
        return oldValue;
    }

    @Override
    public V remove(Object o) {
        Object oldValue = get().remove(o);
        // No notification when remove returns null, which covers both an absent key and a key
        // mapped to null.
        if (oldValue != null) {
            itemValueUpdate((K) o, (V) oldValue, null);
        }
        return (V) oldValue;
    }

    @Override
    public void putAll(@org.jetbrains.annotations.NotNull Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        // The new empty map is installed through set before the old one is emptied, so clear sends
        // no per-key MapChange.
        Map<K, V> oldValue = get();
        set(new HashMap<K, V>());
        oldValue.clear();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Set<K> keySet() {
        return get().keySet();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Collection<V> values() {
        return get().values();
    }
    
    @org.jetbrains.annotations.NotNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return get().entrySet();
    }

    private void itemValueUpdate(K key, V ov, V nv) {
        sendNotify(new MapChange<K, V>(key, ov, nv));
    }
}
