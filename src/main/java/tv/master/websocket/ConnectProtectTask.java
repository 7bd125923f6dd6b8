/*
 * One-shot timer task armed after a connect attempt: if the channel is still not connected when it
 * fires, it triggers a reconnect; otherwise it only logs.
 */
package tv.master.websocket;

import com.duowan.ark.util.Logger;

import java.util.TimerTask;

class ConnectProtectTask extends TimerTask
{

	final WebSocketChannel channel;

	ConnectProtectTask( final WebSocketChannel channel )
	{
		this.channel = channel;
	}

	@Override
	public void run()
	{
		if ( !channel.mConnected )
		{
			Logger.info( "WebSocketChannel", "timerConnectProtected reConnect handle" );
			channel.reConnect();
		}
		else
		{
			Logger.info( "WebSocketChannel", "timerConnectProtected reConnect handle ignore, is connected." );
		}
	}
}
