/*
 * Drives the system tab. The key sequences show its settings rows, from the top, as music,
 * effects, auto HP and auto MP, changed with left and right.
 */
package com.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import sevn.android.api.lcdui.Graphics;

/** The system tab: settings saved and loaded, help, quit. */
public class SystemTest extends GameTest
{
	@Test
	public void musicOffStopsItAndOnStartsIt() throws InterruptedException
	{
		// Right and then centre enter layer 1 of the system tab on the music row; the music
		// started at launch is still playing.
		press(22, 23);
		MediaPlayer mp = game.disp.music.mp;
		assertTrue(mp.isPlaying());
		press(22);
		assertNull(game.disp.music);
		// END shows that the old MediaPlayer was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		press(22);
		assertTrue(game.disp.music.mp.isPlaying());
		assertTrue(game.disp.music.mp.isLooping());
	}

	@Test
	public void effectsOffSilencesTheTouchSound() throws InterruptedException
	{
		press(22, 23);
		tap(600, 440);
		assertTrue(game.disp.effect.mp.isPlaying());
		press(20, 22);
		// The field is cleared so the next check shows whether the tap makes a new player.
		game.disp.effect = null;
		tap(600, 440);
		assertNull(game.disp.effect);
	}

	@Test
	public void autoHPStepsByTenAndSettingsSurviveARestart() throws InterruptedException
	{
		// Two downs reach auto HP and three rights make 30. A down reaches auto MP, where left
		// from 0 wraps to 90. Three ups return to music, and right turns it off.
		press(22, 23, 20, 20, 22, 22, 22, 20, 21, 19, 19, 19, 22);
		assertEquals(30, game.AutoDrink[0]);
		assertEquals(90, game.AutoDrink[1]);
		assertEquals(0, game.disp.soundLevel);
		tearDown();
		setUp();
		// The values come back from preferences, and with music off the constructor starts no
		// player.
		assertEquals(30, game.AutoDrink[0]);
		assertEquals(90, game.AutoDrink[1]);
		assertFalse(game.disp.bSound);
		assertNull(game.disp.music);
		// Up from the music row wraps to auto MP, and right from 90 wraps to 0.
		press(22, 23, 19, 22);
		assertEquals(0, game.AutoDrink[1]);
	}

	@Test
	public void helpScrollsAndStopsAtItsEnd() throws InterruptedException
	{
		press(22, 23);
		tap(140, 180);
		UI_System ui = (UI_System) game.gameUI;
		assertEquals(2, ui.nGoodsSelY);
		// The tab is drawn once before HelpInfo and showLine are read.
		ui.drawUI(new Graphics(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888))), 0);
		int end = ui.HelpInfo.length - ui.showLine;
		assertTrue(end > 1);
		for (int i = 0; i <= end; i++)
			press(20);
		assertEquals(end, ui.nOff);
		touch(MotionEvent.ACTION_DOWN, 495, 270);
		settle();
		touch(MotionEvent.ACTION_MOVE, 495, 300);
		settle();
		// Dragging down by 30 pixels scrolls back one line.
		assertEquals(end - 1, ui.nOff);
	}

	@Test
	public void quitAsksFirst() throws InterruptedException
	{
		press(22, 23);
		tap(140, 225);
		answer(false);
		assertFalse(ctl.get().isFinishing());
		assertTrue(game.inUI);
		tap(140, 225);
		answer(true);
		assertTrue(ctl.get().isFinishing());
		assertFalse(game.inUI);
	}
}
