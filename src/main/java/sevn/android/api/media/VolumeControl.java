/*
 * Sets the device's music stream volume from a 0 to 100 scale, converting it to the stream's own
 * step count.
 */
package sevn.android.api.media;

import android.content.Context;
import android.media.AudioManager;

import com.ycgame.t31.GameActivity;

public class VolumeControl
{
    AudioManager audioManager;

    public VolumeControl()
    {
        audioManager = (AudioManager) GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets the music volume; level runs from 0 to 100. */
    public void setLevel(int level)
    {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer math truncates: level 50 with max 15 gives 750 / 100 = 7; flags 0 shows no
        // volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level * max / 100, 0);
    }
}
