/*
 * Base for the game tests. setUp starts the real activity under Robolectric and finds its view.
 * The helpers send input along Android's own paths and wait for the game thread, which really
 * runs, to take it. Dialogs are posted to the main looper, so the helpers idle that looper to show
 * them.
 */
package com.yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ycgame.t31.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs the game as Android starts it, and presses keys and touches the screen as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class GameTest
{
	ActivityController<GameActivity> ctl;
	Games game;

	@Before
	public void setUp()
	{
		// the host's part: MediaPlayer may play the raw sounds
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctl = Robolectric.buildActivity(GameActivity.class).setup();
		// setContentView makes the view the first child of the content frame.
		game = (Games) ((ViewGroup) ctl.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void tearDown() throws InterruptedException
	{
		// The thread is read before destroy because Games.stop clears game.thread.
		Thread t = game.thread;
		ctl.pause().stop().destroy();
		t.join(2000);
	}

	/** Waits until the game has taken the input and run on, or waits in a question. */
	void settle() throws InterruptedException
	{
		// Each frame adds 1 to nGameStatus[0], so three more frames show that the input was taken
		// and acted on.
		int f = game.nGameStatus[0] + 3;
		for (int i = 0; i < 400 && (game.disp.nKeyCode != 0 || game.disp.nPoint != 0
				|| game.nGameStatus[0] < f && game.thread.getState() != Thread.State.WAITING); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void press(int... keys) throws InterruptedException
	{
		for (int key : keys)
		{
			ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			settle();
		}
	}

	void touch(int action, int x, int y)
	{
		// This reverses onTouchEvent's scaling, so x and y are given in game space.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * game.getWidth() / 800f,
				y * game.getHeight() / 480f, 0));
	}

	/** A tap at (x, y) of the 800x480 game space. */
	void tap(int x, int y) throws InterruptedException
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The up only lowers bPointer; the point stored by the down stays until the game thread
		// takes it.
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	/** Answers the question shown, then waits until the game has run on. */
	void answer(boolean yes) throws InterruptedException
	{
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The click only wakes the game thread, so this waits until the thread has left the wait
		// before settling.
		while (game.thread.getState() == Thread.State.WAITING)
			Thread.sleep(1);
		settle();
	}

	String shownText()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
