/*
 * Shared observable flag for network availability, starting as true.
 */
package com.duowan.ark.def;

import com.duowan.ark.binding.ValueProperty;

public class NetworkState {

    public static final ValueProperty<Boolean> networkAvailable = new ValueProperty<Boolean>(true);
}
