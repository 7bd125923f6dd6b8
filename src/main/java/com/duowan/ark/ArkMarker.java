package com.duowan.ark;

/**
 * Marker interface.
 */
public interface ArkMarker {
}
