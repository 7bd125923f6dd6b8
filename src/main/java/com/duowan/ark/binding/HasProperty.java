/*
 * Exposes a Property so Binding's overloads can accept its owner directly.
 */
package com.duowan.ark.binding;

public interface HasProperty
{
    Property prop();
}
