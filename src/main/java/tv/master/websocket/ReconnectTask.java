/*
 * Delayed reconnect step that connects again with the channel's stored URI and user id, then
 * clears the in-reconnect flag so a later reconnect can start.
 */
package tv.master.websocket;

import com.duowan.ark.util.Logger;

class ReconnectTask implements Runnable
{

	final WebSocketChannel channel;

	ReconnectTask( final WebSocketChannel channel )
	{
		this.channel = channel;
	}

	@Override
	public void run()
	{
		Logger.info( "WebSocketChannel", "reConnect handle connect" );
		channel.connect( channel.mUri, channel.mUserId );
		channel.isInReconnected = false;
	}
}
