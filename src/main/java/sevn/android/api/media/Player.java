/*
 * Wraps one MediaPlayer that may be null. close releases it and clears the field, so later calls
 * do nothing.
 */
package sevn.android.api.media;

import android.media.MediaPlayer;

/** J2ME-style player over a MediaPlayer; every call is harmless when the MediaPlayer is null. */
public class Player
{
	public MediaPlayer mp;

	public Player(MediaPlayer mp)
	{
		this.mp = mp;
	}

	/** Plays from the current position; a loop count of -1 repeats until stopped. */
	public void start(int loopCount)
	{
		if (mp != null)
		{
			// Any count other than -1 plays once.
			mp.setLooping(loopCount == -1);
			mp.start();
		}
	}

	public void stop()
	{
		if (mp != null)
			mp.stop();
	}

	public void close()
	{
		if (mp != null)
			mp.release();
		mp = null;
	}
}
