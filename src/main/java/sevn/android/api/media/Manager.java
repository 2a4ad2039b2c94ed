package sevn.android.api.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ycgame.t31.GameActivity;

public class Manager
{
	public static Player createPlayer(Context context, int rawId)
	{
		MediaPlayer mp = MediaPlayer.create(context, rawId);
		return new Player(mp);
	}

	/**
	 * Uses the game activity as context. If the sound cannot be opened, or creation throws (the error is
	 * only printed), the returned Player wraps a null MediaPlayer.
	 */
	public static Player createPlayer(int rawId)
	{
		MediaPlayer mp = null;
		try
		{
			mp = MediaPlayer.create(GameActivity.getInstance(), rawId);
			if (mp != null)
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		return new Player(mp);
	}
}
