/*
 * Repeating timer task that sends one heartbeat through the channel on each tick.
 */
package tv.master.websocket;

import java.util.TimerTask;

class HeartBeatTask extends TimerTask
{

	final WebSocketChannel channel;

	HeartBeatTask( final WebSocketChannel channel )
	{
		this.channel = channel;
	}

	@Override
	public void run()
	{
		channel.doWupHeartBeat();
	}
}
