/*
 * Mutable wrapper for one boolean flag, shared and changed by reference.
 */
package com.dallevex.keke.model;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
