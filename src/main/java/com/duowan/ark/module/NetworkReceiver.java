/*
 * On each broadcast it receives, checks current connectivity through NetworkUtils, stores the
 * result in two networkAvailable holders (one in the def package, one at the top level), and sends
 * NetworkStatusChanged with it. The intent is used only for its action in the log line.
 */
package com.duowan.ark.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.NetworkState;
import com.duowan.ark.def.Event;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtils;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean available = NetworkUtils.isNetworkAvailable(context);
        Logger.debug(TAG, "received broadcast: %s, networkAvailable: %s", intent.getAction(), available);
        com.duowan.ark.def.NetworkState.networkAvailable.set(available);
        NetworkState.networkAvailable.set(available);
        Event.NetworkStatusChanged.send(available);
    }
}
