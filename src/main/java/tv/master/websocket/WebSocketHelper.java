/*
 * Remembers the last subscription request so it can be resent after each successful login on a new
 * connection.
 */
package tv.master.websocket;

import com.duowan.ark.util.Logger;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TUnsubReq;

public class WebSocketHelper
{
	public static final String TAG = "WebSocketHelper";

	/**
	 * Holds the most recent TSubReq; sending a TUnsubReq clears it so later logins stop
	 * resubscribing.
	 */
	public static TSubReq wupSubReqLast;

	public static void subscribeMessageServer( final JceStruct subReq )
	{
		WebSocketChannel.getInstance().sendTubeRequest( subReq, 0 );

		if ( subReq instanceof TSubReq )
		{
			wupSubReqLast = (TSubReq) subReq;
		}
		else if ( subReq instanceof TUnsubReq )
		{
			wupSubReqLast = null;
		}
	}

	/**
	 * Called from onTLoginRsp; with nothing stored it only logs.
	 */
	public static void reSubscribeMessage()
	{
		if ( wupSubReqLast == null )
		{
			Logger.info( TAG, "reSubscribeMessage no req." );
		}
		else
		{
			WebSocketChannel.getInstance().sendTubeRequest( wupSubReqLast, 0 );
			Logger.info( TAG, "reSubscribeMessage has handle, topicID:%s",
					(wupSubReqLast.mTopicIds != null ? wupSubReqLast.mTopicIds.toString() : "null") );
		}
	}
}
