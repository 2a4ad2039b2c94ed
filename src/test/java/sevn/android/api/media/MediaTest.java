/*
 * Tests the media layer inside a live activity: both createPlayer forms, a source that cannot be
 * opened, and VolumeControl's mapping of levels 0 to 100 onto the music stream volume.
 */
package sevn.android.api.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.ycgame.t31.GameActivity;
import com.ycgame.t31.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest
{
	ActivityController<GameActivity> ctl;

	@Before
	public void setUp()
	{
		// Every source reports 1000 ms with no delay, so both players can start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctl = Robolectric.buildActivity(GameActivity.class).setup();
	}

	@After
	public void tearDown()
	{
		ctl.pause().stop().destroy();
	}

	@Test
	public void bothFormsGiveAPlayerThatPlaysAndStops()
	{
		for (Player p : new Player[] { Manager.createPlayer(ctl.get(), R.raw.effect36),
				Manager.createPlayer(R.raw.music0) })
		{
			p.start(-1);
			assertTrue(p.mp.isPlaying());
			p.stop();
			// stop leaves the player open, and close then releases it.
			assertFalse(p.mp.isPlaying());
			p.close();
		}
	}

	@Test
	public void aSoundThatCannotBeOpenedGivesASilentPlayer()
	{
		// With no media info for any source, createPlayer returns a Player with no MediaPlayer,
		// and all three calls must pass without throwing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
		Player p = Manager.createPlayer(R.raw.music0);
		assertNull(p.mp);
		p.start(-1);
		p.stop();
		p.close();
	}

	@Test
	public void setLevelScalesTheMusicVolume()
	{
		AudioManager am = (AudioManager) ctl.get().getSystemService(Context.AUDIO_SERVICE);
		VolumeControl vc = new VolumeControl();
		vc.setLevel(100);
		// Level 100 gives the stream's maximum volume and level 0 gives silence.
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
		vc.setLevel(0);
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
