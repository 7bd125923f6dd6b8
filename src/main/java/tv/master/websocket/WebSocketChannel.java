/*
 * Keeps one process-wide WebSocket connection alive and sends serialized request packets over it.
 * connect builds a client and arms a 30 s protect timer; onOpen cancels that timer and sends a
 * login, and a successful login response received through EventBus closes the previous client,
 * resends the last subscription and starts a 15 s heartbeat. Closes, errors, too many unanswered
 * heartbeats or an expired protect timer can each lead to reConnect, which tears down the current
 * client and posts a delayed ReconnectTask that calls connect again. The connected flag, URI, user
 * id and reconnect flag are package-visible so the timer tasks can read or reset them.
 */
package tv.master.websocket;

import android.content.Context;
import android.os.Handler;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.MathUtils;
import com.duowan.ark.util.NetworkUtil;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceOutputStream;
import com.dallevex.MaiMai.THeartBeatReq;
import com.dallevex.MaiMai.THeartBeatRsp;
import com.dallevex.MaiMai.TLoginReq;
import com.dallevex.MaiMai.TLoginRsp;
import com.dallevex.MaiMai.TubeId;

import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.master.websocket.packet.EventWebSocket;
import tv.master.websocket.packet.TubePacket;

/**
 * 消息（通知）频道，负责socket部分
 */
public class WebSocketChannel implements MasterWebSocketClient.SocketClientListener
{
	private static final String TAG = "WebSocketChannel";

	/**
	 * Lower bound in ms for the random reconnect delay; setReconnectInterval can replace it and
	 * the upper bound.
	 */
	private static final int defaultWebSocketReconnectIntervalMin = 2000;

	// web socket重连的最长间隔时间
	private static final int defaultWebSocketReconnectIntervalMax = 5000;

	/**
	 * Heartbeat period in ms; the first beat is sent immediately when the timer starts.
	 */
	private static final int SEND_HEART_BEAT_INTERVAL = 15000;

	/**
	 * Delay in ms after a started connect before ConnectProtectTask checks whether onOpen has set
	 * mConnected.
	 */
	private static final int CONNECT_PROTECT_INTERVAL = 30000;

	/**
	 * Heartbeats may go unanswered this many times: the counter is raised before each send, so
	 * with no successful reply the ticks give 1, 2, 3, and the fourth tick (45 s after start) sees
	 * 4 and reconnects instead of sending.
	 */
	private static final int MAX_HEART_BEAT_ERROR_COUNT = 3;

	/**
	 * Hard cap in ms on the reconnect delay, applied even when the configured maximum is larger.
	 */
	private static final int RECONNECT_TIME_INTERVAL = 8000;


	private static WebSocketChannel sWebSocketChannel;

	/**
	 * Set true only in onOpen; close, error and disconnect paths set it back to false.
	 */
	boolean mConnected = false;

	String mUri;

	private Context mContext;

	/**
	 * Client of the connection in progress or in use; connect replaces it, and the disconnect,
	 * close and error paths set it to null.
	 */
	private MasterWebSocketClient mSocketClientCurrent;

	/**
	 * Client that last logged in successfully; it stays open until the next successful login
	 * closes it in disconnectOldAndReset.
	 */
	private MasterWebSocketClient mSocketClientOld;

	private Timer timerHeartBeat;

	private Timer timerConnectProtected;

	/**
	 * Heartbeats sent since the last successful heartbeat response.
	 */
	private int countHeartBeatError = 0;

	private int webSocketReconnectIntervalMin = defaultWebSocketReconnectIntervalMin;

	private int webSocketReconnectIntervalMax = defaultWebSocketReconnectIntervalMax;

	private MessageDispatcher mMessageDispatcher = new MessageDispatcher();

	TubeId mUserId;

	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
	 * reconnects run on that thread.
	 */
	private Handler handleReConnect = new Handler();

	/**
	 * Blocks stacking reconnects; reConnect sets it and ReconnectTask clears it after connect
	 * returns.
	 */
	boolean isInReconnected;

	public void setContext( Context context )
	{
		mContext = context;
	}

	public static synchronized WebSocketChannel getInstance()
	{
		if ( sWebSocketChannel == null )
		{
			sWebSocketChannel = new WebSocketChannel();
		}
		return sWebSocketChannel;
	}

	private WebSocketChannel()
	{
		// Registration lets the @Subscribe methods below receive login and heartbeat responses.
		EventBus.getDefault().register( this );
	}

	public void setReconnectInterval( int min, int max )
	{
		webSocketReconnectIntervalMin = min;
		webSocketReconnectIntervalMax = max;
	}

	/**
	 * Stores the URI and user id so a later reconnect can reuse them; a report with code 0 is
	 * posted on every call, whether or not the connect started.
	 */
	public void connect( final String uri, TubeId tId )
	{
		Logger.info( TAG, "connect handle" );

		mUserId = tId;

		mUri = uri;

		boolean isSuccess = false;
		mSocketClientCurrent = new MasterWebSocketClient( mContext, uri, mUserId, this );
		try
		{
			synchronized ( this )
			{
				// A URI beginning with "wss" only touches the default SSLContext; its result is
				// ignored and a failure is printed, not rethrown.
				int num = mUri.indexOf( "wss" );
				if ( num == 0 )
				{
					try
					{
						SSLContext.getDefault();
					}
					catch ( NoSuchAlgorithmException e )
					{
						e.printStackTrace();
					}
				}
				if ( mSocketClientCurrent != null )
				{
					mSocketClientCurrent.connect();
					// Success here means connect() returned without throwing; the socket counts as
					// open only once onOpen runs.
					isSuccess = true;
					Logger.info( TAG, "connect connect handle." );
				}
			}
		}
		catch ( OutOfMemoryError e )
		{
			isSuccess = false;
			Logger.info( TAG, "connect error, outofMemory" );
		}
		catch ( Throwable e )
		{
			isSuccess = false;
			Logger.info( TAG, "connect error, Throwable." );
		}

		if ( isSuccess )
		{
			beginConnectProtect();
		}

		EventBus.getDefault().post( new EventWebSocket.ReportData( 0, "" ) );
	}

	public boolean isConnected()
	{
		return mConnected;
	}

	/**
	 * Used by reConnect; a client that is also the retained old client is not closed here, since
	 * disconnectOldAndReset closes it after the next login.
	 */
	private void disconnectWithReconnect()
	{
		synchronized ( this )
		{
			Logger.info( TAG, "disconnectWithReconnect colose Socket." );
			mConnected = false;
			if ( mSocketClientCurrent != null )
			{
				if ( mSocketClientCurrent.wsManager != null )
				{
					mSocketClientCurrent.wsManager.setWsStatusListener( null );
				}
				if ( mSocketClientCurrent != mSocketClientOld )
				{
					mSocketClientCurrent.close();
				}
				mSocketClientCurrent = null;
			}
			stopWupHeartBeat();
		}
	}

	/**
	 * Closes both the current and the retained old client and stops the heartbeat.
	 */
	public void disconnectAll()
	{
		synchronized ( this )
		{
			Logger.info( TAG, "disconnectAll colose Socket." );

			if ( mSocketClientCurrent != null )
			{
				if ( mSocketClientCurrent.wsManager != null )
				{
					mSocketClientCurrent.wsManager.setWsStatusListener( null );
				}
				mSocketClientCurrent.close();
				mConnected = false;
			}

			if ( mSocketClientOld != null )
			{
				if ( mSocketClientOld.wsManager != null )
				{
					mSocketClientOld.wsManager.setWsStatusListener( null );
				}
				mSocketClientOld.close();
			}

			mSocketClientCurrent = null;

			stopWupHeartBeat();
		}
	}

	/**
	 * With no current client the buffer is dropped; send exceptions are only logged.
	 */
	private void send( byte[] buffer )
	{
		try
		{
			synchronized ( this )
			{
				if ( mSocketClientCurrent != null )
				{
					mSocketClientCurrent.send( buffer );
				}
			}
		}
		catch ( NotYetConnectedException e )
		{
			Logger.info( TAG, "send data NotYetConnected" );
		}
		catch ( Throwable e )
		{
			Logger.info( TAG, "send data Throwable" );
		}
	}

	/**
	 * ProtoMapper gives the command number for the struct's class, and a negative value means the
	 * class is unregistered, so nothing is sent. The packet carries the command as uri, the group
	 * as appid, and the Jce-encoded struct as data.
	 */
	public void sendTubeRequest( JceStruct t, int group )
	{
		int writeData = ProtoMapper.classToCommand( t.getClass() );
		if ( writeData >= 0 )
		{
			Logger.info( TAG, String.format( "cmd type:%d, appid:%d", writeData, group ) );

			TubePacket packet = new TubePacket();
			packet.uri = writeData;
			packet.appid = group;
			packet.reserved = 0;

			JceOutputStream os = new JceOutputStream( 0 );
			t.writeTo( os );
			packet.data = os.getByteBuffer().array();

			send( packet.getByteBuffer().array() );
		}
		else
		{
			Logger.error( TAG, String.format( "%s is unregistered", t.getClass().getSimpleName() ) );
		}
	}

	public void sendTubeRequest( JceStruct t )
	{
		sendTubeRequest( t, 0 );
	}

	/**
	 * Cancelling the protect timer before login keeps ConnectProtectTask from reconnecting an open
	 * socket; report code 1 marks the open.
	 */
	@Override
	public void onOpen()
	{
		Logger.info( TAG, "WebSocketChannel connected." );
		mConnected = true;
		stopConnectProtect();
		doWupTLogin();
		EventBus.getDefault().post( new EventWebSocket.ReportData( 1, "" ) );
	}

	@Override
	public void onMessage( ByteBuffer buffer )
	{
		TubePacket tubePacket = new TubePacket();
		tubePacket.readFrom( buffer );

		mMessageDispatcher.dispatchMessage( tubePacket );
	}

	/**
	 * A null current client means a disconnect path already dropped it, so no reconnect follows;
	 * without network the channel stays down until connect is called again.
	 */
	@Override
	public void onClose( int code, String reason, boolean remote )
	{
		Logger.info( TAG, "onClose closed. Reason:" + reason );

		mConnected = false;

		if ( mSocketClientCurrent == null )
		{
			Logger.info( TAG, "onClose but not reConnect" );
		}
		else
		{
			if ( mSocketClientCurrent != null )
			{
				if ( mSocketClientCurrent.wsManager != null )
				{
					mSocketClientCurrent.wsManager.setWsStatusListener( null );
				}
				mSocketClientCurrent = null;
			}

			if ( NetworkUtil.isNetworkAvailable( mContext ) )
			{
				reConnect();
				Logger.info( TAG, "onClose hasNetWork reConnect" );
			}
			else
			{
				Logger.info( TAG, "onClose noNetWork not reConnect" );
			}
		}
	}

	/**
	 * Handled like onClose, but report code 2 with the error message is posted only when a current
	 * client existed.
	 */
	@Override
	public void onError( Throwable error )
	{
		Logger.info( TAG, "onError" );
		if ( error != null && error.getMessage() != null )
		{
			Logger.info( TAG, "onError. Error:" + error.getMessage() );
		}

		mConnected = false;

		if ( mSocketClientCurrent == null )
		{
			Logger.info( TAG, "onError, but no connect, mSocket is null, ignore." );
		}
		else
		{
			if ( mSocketClientCurrent != null )
			{
				if ( mSocketClientCurrent.wsManager != null )
				{
					mSocketClientCurrent.wsManager.setWsStatusListener( null );
				}
				mSocketClientCurrent = null;
			}

			if ( NetworkUtil.isNetworkAvailable( mContext ) )
			{
				reConnect();
				Logger.info( TAG, "onError has netWork reConnect" );
			}
			else
			{
				Logger.info( TAG, "onError no netWork no reConnect" );
			}

			String errMsg = "";
			if ( error != null && error.getMessage() != null )
			{
				errMsg = error.getMessage();
			}
			EventBus.getDefault().post( new EventWebSocket.ReportData( 2, errMsg ) );
		}
	}

	private void doWupTLogin()
	{
		TLoginReq req = new TLoginReq();
		req.tId = mUserId;

		sendTubeRequest( req );
		Logger.info( TAG, "doWupTLogin." );
	}

	/**
	 * Runs on the heartbeat Timer thread; see MAX_HEART_BEAT_ERROR_COUNT for how the counter
	 * reaches a reconnect.
	 */
	final void doWupHeartBeat()
	{
		countHeartBeatError++;
		if ( countHeartBeatError > MAX_HEART_BEAT_ERROR_COUNT )
		{
			reConnect();
			Logger.info( TAG, "doWupHeartBeat countHeartBeatError:%d", countHeartBeatError );
			return;
		}
		
		THeartBeatReq req = new THeartBeatReq();
		req.tId = mUserId;

		sendTubeRequest( req );

		Logger.info( TAG, "doWupHeartBeat countHeartBeatError:%d", countHeartBeatError );
	}

	/**
	 * A nonzero result code is only logged. On success the previous client is closed and the
	 * current one retained, the last subscription is resent, and then the heartbeat starts.
	 */
	@Subscribe
	public void onTLoginRsp( TLoginRsp onTLoginRsp )
	{
		if ( onTLoginRsp.iResCode != 0 )
		{
			Logger.error( TAG, String.format( "checkNotifyInitCompleted status=%d", onTLoginRsp.iResCode ) );
			handleLoginErrcode( onTLoginRsp.iResCode, onTLoginRsp.iRetCd );
		}
		else
		{
			Logger.info( TAG, "onTLoginRsp Success reSubscribeMessage." );
			disconnectOldAndReset();
			WebSocketHelper.reSubscribeMessage();
			beginWupHeartBeat();
		}
	}

	@Subscribe
	public void onHeartBeatRsp( THeartBeatRsp onHeartBeatRsp )
	{
		// A nonzero code leaves the counter as is, so a failing reply counts as a missed
		// heartbeat.
		if ( onHeartBeatRsp.iResCode != 0 )
		{
			Logger.info( TAG, "checkHeartBeatRsp status=%d, count:%d", onHeartBeatRsp.iResCode, countHeartBeatError );
		}
		else
		{
			countHeartBeatError = 0;
			Logger.info( TAG, "onHeartBeat Rsp Success." );
		}
	}

	/**
	 * Together, synchronized and isInReconnected keep at most one ReconnectTask pending, and
	 * removeCallbacksAndMessages drops any earlier posted one.
	 */
	public synchronized void reConnect()
	{
		if ( isInReconnected )
		{
			Logger.info( TAG, "reConnect ignore, is in Reconnected" );
		}
		else
		{
			isInReconnected = true;
			handleReConnect.removeCallbacksAndMessages( null );

			countHeartBeatError = 0;
			disconnectWithReconnect();
			stopWupHeartBeat();
			stopConnectProtect();

			// 随机重连间隔，最长不超过RECONNECT_TIME_INTERVAL
			int timeInterval = MathUtils
					.random( webSocketReconnectIntervalMin, webSocketReconnectIntervalMax );
			timeInterval = timeInterval > RECONNECT_TIME_INTERVAL ? RECONNECT_TIME_INTERVAL : timeInterval;
			Logger.info( TAG, "WebSocketChannel reconnect interval:%d", timeInterval );
			handleReConnect.postDelayed( new ReconnectTask( this ), timeInterval );
		}
	}

	private void handleLoginErrcode( int errCode, int retCode )
	{
		Logger.error( TAG, String.format( "onTLoginRsp status=%d", errCode ) );
		switch ( errCode )
		{
		default:
			break;
		}
	}

	/**
	 * Replacing any running timer keeps a single heartbeat schedule; the counter restarts at 0.
	 */
	private void beginWupHeartBeat()
	{
		if ( timerHeartBeat != null )
		{
			stopWupHeartBeat();
		}

		countHeartBeatError = 0;
		timerHeartBeat = new Timer();
		timerHeartBeat.schedule( new HeartBeatTask( this ), 0, SEND_HEART_BEAT_INTERVAL );

		Logger.info( TAG, "beginWupHeartBeat." );
	}

	private void stopWupHeartBeat()
	{
		if ( timerHeartBeat != null )
		{
			// The counter is reset only when a timer was running.
			countHeartBeatError = 0;
			timerHeartBeat.cancel();
			timerHeartBeat = null;

			Logger.info( TAG, "stopWupHeartBeat." );
		}
	}

	private synchronized void beginConnectProtect()
	{
		stopConnectProtect();

		Logger.info( TAG, "beginConnectProtect." );

		timerConnectProtected = new Timer();
		// One-shot: it fires once after CONNECT_PROTECT_INTERVAL unless stopConnectProtect cancels
		// it first.
		timerConnectProtected.schedule( new ConnectProtectTask( this ), CONNECT_PROTECT_INTERVAL );

	}

	private synchronized void stopConnectProtect()
	{
		if ( timerConnectProtected != null )
		{
			try
			{
				timerConnectProtected.cancel();
			}
			catch ( NullPointerException e )
			{
				Logger.info( TAG, "stopConnectProtect NullPointerException." );
			}
			// Nulling the field lets the null checks here and in beginConnectProtect skip a timer
			// that is already cancelled.
			timerConnectProtected = null;
			Logger.info( TAG, "stopConnectProtect." );
		}
	}

	private void disconnectOldAndReset()
	{
		// 登录成功后断开旧连接，并把当前连接记为旧连接
		if ( mSocketClientOld != null )
		{
			Logger.info( TAG, "disconnectOldAndReset disconnect old socket" );
			if ( mSocketClientOld.wsManager != null )
			{
				mSocketClientOld.wsManager.setWsStatusListener( null );
			}
			mSocketClientOld.close();
		}
		if ( mSocketClientCurrent != null )
		{
			mSocketClientOld = mSocketClientCurrent;
			Logger.info( TAG, "disconnectOldAndReset set new old socket" );
		}
	}

	public interface WupResponseListener
	{
		void onResponse( UniPacket paramResponse );
	}

}
