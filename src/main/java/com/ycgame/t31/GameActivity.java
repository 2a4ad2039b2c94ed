/*
 * Makes the game view the content, gives it focus so that key events reach it, and starts its
 * thread; onDestroy stops the thread. The static instance lets MainDisp.doSelect finish the
 * activity.
 */
package com.ycgame.t31;

import android.app.Activity;
import android.os.Bundle;

import com.yc.Games;

/** The start: keeps the instance, shows the game's view and runs its thread while it lives. */
public class GameActivity extends Activity
{
	static GameActivity instance;
	Games game;

	public static GameActivity getInstance()
	{
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		game = new Games(this);
		setContentView(game);
		game.requestFocus();
		game.start();
	}

	@Override
	protected void onDestroy()
	{
		game.stop();
		super.onDestroy();
	}
}
