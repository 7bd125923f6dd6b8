/*
 * Ark module that keeps the WebSocket connection in step with login and network state. It connects
 * at start when already logged in and again on each login success, disconnects every channel on a
 * kick-out event, and reconnects when the network becomes available after the first change. It
 * also turns a call report notification into a feedback submission with logs.
 */
package com.dallevex.keke.application;

import com.duowan.ark.Ark;
import com.duowan.ark.NetworkState;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.CallReportNotify;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.feedback.FeedbackReporter;
import com.dallevex.keke.session.TubeIdHelper;
import com.dallevex.keke.utils.NetUrlConfigHelper;

import tv.master.common.base.DataHolders;
import tv.master.common.utils.StringUtils;
import tv.master.user.login.LoginInterface;
import tv.master.websocket.WebSocketChannel;
import tv.master.websocket.WebSocketHelper;

public class TubeModule extends ModuleContract {
	private final static String TAG = "TubeModule";
	/**
	 * Static, so it outlives any one module instance; true until the first networkAvailable change
	 * has been handled.
	 */
	private static boolean ignoreFirstNetworkChange = true;

	@Override
	public void onStart() {
		super.onStart();
		if (LoginHelper.isLoggedIn()) {
			connectTube();
		} else {
			Logger.info(TAG, "noLogin no Connected");
		}
	}

	@Subscribe
	public void onLoginSuccess(LoginInterface.AuthResult authResult) {
		Logger.info(TAG, "onLoginSeccess");
		connectTube();
	}

	@Subscribe
	public void onLogout(LoginInterface.KickOutFlag logoutSuccessEvent) {
		Logger.info(TAG, "LogoutSuccessEvent WebSocketChannel.getInstance().disconnect");
		WebSocketChannel.getInstance().disconnectAll();
		WebSocketHelper.wupSubReqLast = null;
	}

	private void connectTube() {
		Logger.info(TAG, "connectTube");
		// Any exception during connect is printed and swallowed, so a failed connect does not
		// interrupt module start or login handling.
		try {
			WebSocketChannel.getInstance().setContext(BaseApp.gContext);
			// The tube id is built afresh here and again for the log line below.
			WebSocketChannel.getInstance().connect(NetUrlConfigHelper.getConfig().getWss_tube(), TubeIdHelper.buildTubeId());
			Logger.debug(TAG, "connectTube host :  " + NetUrlConfigHelper.getConfig().getWss_tube());
			Logger.debug(TAG, "connectTube host getTubeId:  " + TubeIdHelper.buildTubeId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void onNetworkDisconnect(DataHolders.EmptyEvent networkDisconnectEvent) {
		Logger.info(TAG, "NetWorkDisconnectEvent");
	}

	@Subscribe
	public void onRejoinChannel(DataHolders.EmptyState rejoinChannelEvent) {
		Logger.info(TAG, "RejoinChannelEvent");
	}

	/**
	 * Runs on executor 1 for changes of the networkAvailable property and reads the current value
	 * from NetworkState rather than from the change object.
	 */
	@Subscribe(mark = "networkAvailable", executorID = 1)
	public void onNetworkChanged(ValueChange<Boolean> network) {
		Logger.info(getClass().getSimpleName(), "onNetWorkChange -- " + String.valueOf(NetworkState.networkAvailable.get()));

		if (NetworkState.networkAvailable.get().booleanValue()) {
			reconnectTube();
		}

		// Cleared after the check, so the first change is skipped even when the network is
		// available. Example: true first is ignored, then false does nothing, then true calls
		// reConnect.
		ignoreFirstNetworkChange = false;
	}

	private void reconnectTube() {
		if (ignoreFirstNetworkChange) {
			Logger.info(TAG, "first change ignore.");
			return;
		}
		Logger.info(TAG, "onNetworkConnected handle websocket reconnect");
		WebSocketChannel.getInstance().reConnect();
	}

	@Subscribe
	public void onCallReport(CallReportNotify callReportNotify) {
		// An empty message falls back to a fixed title, and debuggable builds prefix the title
		// with "[Test] ".
		if (callReportNotify != null) {
			String reportTitle = callReportNotify.sMsg;
			if (StringUtils.isEmpty((CharSequence) reportTitle)) {
				reportTitle = "Background-Auto-Title";
			}
			FeedbackReporter.submitFeedbackWithLog(BaseApp.gContext, (Ark.debuggable() ? "[Test] " : "") + reportTitle,
					"Background-Auto", true, true);
		}
	}
}
