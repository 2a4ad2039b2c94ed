package sevn.android.api.media;

import android.content.Context;
import android.media.AudioManager;

import com.ycgame.t31.GameActivity;

public class VolumeControl
{
    AudioManager audioManager;

    /**
     * The game activity instance must already exist when this is constructed.
     */
    public VolumeControl()
    {
        audioManager = (AudioManager) GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setLevel(int level)
    {
    }
}
