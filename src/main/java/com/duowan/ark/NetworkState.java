/*
 * Holds a shared settable flag for network availability, starting as true and marked
 * networkAvailable.
 */
package com.duowan.ark;

import com.duowan.ark.property.SettableValue;

public class NetworkState {
    public static final String MarkNetworkAvailable = "networkAvailable";
    public static final SettableValue<Boolean> networkAvailable = new SettableValue<Boolean>(Boolean.TRUE, MarkNetworkAvailable);
}
