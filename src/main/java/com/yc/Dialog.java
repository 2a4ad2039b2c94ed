/*
 * Lets the game thread show a question and wait for the answer, or show a message. ask posts a
 * two-button dialog to the UI thread and waits on this object. onClick runs on the UI thread,
 * stores the pressed button and wakes the waiting thread. One instance is reused while the Games
 * stays the same.
 */
package com.yc;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Questions and messages, shown on the UI thread over the game. */
public class Dialog implements DialogInterface.OnClickListener
{
	static Dialog instance;
	Games game;
	int nAnswer;

	static Dialog getInstance(Games g)
	{
		if (instance == null || instance.game != g)
			instance = new Dialog(g);
		return instance;
	}

	Dialog(Games g)
	{
		game = g;
	}

	/** Asks with yes and no, and blocks the calling game thread until answered. */
	synchronized boolean ask(final String text, int type)
	{
		// Zero means unanswered, and both button codes are nonzero, so the loop below ends only on
		// a click; ask must not run on the UI thread, which has to show the dialog.
		nAnswer = 0;
		game.post(() -> new AlertDialog.Builder(game.getContext()).setMessage(text).setCancelable(false)
				.setPositiveButton("是", this).setNegativeButton("否", this).show());
		try
		{
			while (nAnswer == 0)
				wait();
		}
		catch (InterruptedException e)
		{
			// An interrupt, such as the one from Games.stop, ends the wait and counts as no.
			return false;
		}
		return nAnswer == DialogInterface.BUTTON_POSITIVE;
	}

	public synchronized void onClick(DialogInterface d, int which)
	{
		nAnswer = which;
		notifyAll();
	}

	/** Shows the text with one button and returns at once. */
	void alert(final String text, Object o, int type)
	{
		game.post(() -> new AlertDialog.Builder(game.getContext()).setMessage(text)
				.setPositiveButton("确定", null).show());
	}
}
