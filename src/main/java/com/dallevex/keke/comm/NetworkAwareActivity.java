/*
 * Fragment base that reacts to network availability signals. The handler reads the current network
 * flag and calls onNetworkConnected when the network is up or stopRefresh when it is down; both
 * only log here, so subclasses override them to act. On destroy it hands the fragment to the
 * application's leak watcher.
 */
package com.dallevex.keke.comm;

import com.duowan.ark.NetworkState;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.application.KekeApplication;

import tv.master.common.base.BaseFragment;

/**
 * this class extends from BaseFragment that provides network awareness.
 * whichever any classes extended from this class, will receive notification when network availability changes.
 */
public abstract class NetworkAwareActivity extends BaseFragment {

    @Override
    public void onStart() {
        super.onStart();
    }

    @SignalHandler(executorID = 1, mark = "networkAvailable")
    public void onNetworkChanged(ValueChange<Boolean> event) {
        // The handler reads NetworkState.networkAvailable itself instead of the event's value, so
        // it acts on the state at the moment it runs.
        Logger.debug(getClass().getSimpleName(), "onNetWorkChange -- " + NetworkState.networkAvailable.get());
        if (NetworkState.networkAvailable.get()) {
            onNetworkConnected();
        } else {
            stopRefresh();
        }
    }

    public void onNetworkConnected() {
        Logger.debug(getClass().getSimpleName(), "onNetWorkConnect");
    }

    public void stopRefresh() {
        Logger.debug(getClass().getSimpleName(), "onNetWorkDisConnect");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watcher can be null, hence the check; when present it watches this fragment after
        // destruction.
        com.squareup.leakcanary.RefWatcher refWatcher = KekeApplication.getRefWatcher(KekeApplication.gContext);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }
}
