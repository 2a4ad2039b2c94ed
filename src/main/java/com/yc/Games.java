/*
 * Hosts the game. The constructor builds the display, loads the settings, starts the music and
 * opens the status tab. The loop started by start takes the key and touch that the UI thread left
 * in disp, hands them to the current tab and asks for a redraw. Input fields are exchanged only
 * under the disp lock.
 */
package com.yc;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import sevn.android.api.lcdui.Graphics;

/** The game's view and loop: about 20 frames a second on its own thread, in the 800x480 game space. */
public class Games extends View implements Runnable
{
	MainDisp disp;
	Role player = new Role();
	// auto HP and auto MP thresholds in percent, 0 = off
	byte[] AutoDrink = new byte[2];
	// [0] counts the frames
	int[] nGameStatus = new int[1];
	int bUpdate;
	boolean inUI;
	int TollGate;
	short[] nUiWorkClip;
	GameUI gameUI;
	// the layout number of the tab being opened: 0 status, 8 system
	int nMenuClass;
	volatile Thread thread;

	public Games(Context context)
	{
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		disp = new MainDisp(this);
		// Settings load before playSound, so the saved music choice decides whether music starts.
		new RMSMg(this).loadSetting();
		disp.playSound(disp.sound[TollGate], -1);
		openUI(0);
	}

	void openUI(int cls)
	{
		nMenuClass = cls;
		gameUI = cls == 0 ? new UI_Status(this) : new UI_System(this);
		inUI = true;
	}

	public void start()
	{
		thread = new Thread(this);
		thread.start();
	}

	public void stop()
	{
		Thread t = thread;
		thread = null;
		// The interrupt also ends a sleep or a question's wait, so the loop sees the cleared
		// thread and stops.
		t.interrupt();
	}

	public void run()
	{
		while (thread == Thread.currentThread())
		{
			nGameStatus[0]++;
			disp.nTimer++;
			int key, point;
			synchronized (disp)
			{
				key = disp.nKeyCode;
				point = disp.nPoint;
				// Clearing under the same lock means each input is handled once; a second key
				// before the next frame replaces the first.
				disp.nKeyCode = disp.nPoint = 0;
			}
			if (!inUI && (key != 0 || point != 0))
			{
				openUI(0);
				// Any input while the menu is closed only reopens the status tab; the pointer is
				// cleared so that the same touch does not act in it.
				disp.clearPointer();
			}
			else
			{
				if (key != 0)
					gameUI.doKey(key, 0, 0);
				// inUI is checked again because the key may have closed the menu.
				if (point != 0 && inUI)
					gameUI.doKey(0, 0, point);
			}
			postInvalidate();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas c)
	{
		int saved = c.save();
		c.scale(getWidth() / (float) MainDisp.decWidth, getHeight() / (float) MainDisp.decHeight);
		Graphics g = new Graphics(c);
		if (inUI)
		{
			g.setColor(0);
			g.fillRect(0, 0, MainDisp.decWidth, MainDisp.decHeight);
			gameUI.drawUI(g, 0);
		}
		else
		{
			// plain ground with the player: the stand-in for the game world
			g.setColor(0x4a7a3a);
			g.fillRect(0, 0, MainDisp.decWidth, MainDisp.decHeight);
			disp.drawFrame(g, player.nDrawPos[0], MainDisp.decWidth / 2, MainDisp.decHeight / 2 - 48,
					nGameStatus[0] / 2, -1, nUiWorkClip);
		}
		// Restoring to this count also unwinds the save that the Graphics constructor made.
		c.restoreToCount(saved);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (!inUI && keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		synchronized (disp)
		{
			disp.nKeyCode = keyCode;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		int x = (int) (e.getX() * MainDisp.decWidth / getWidth());
		int y = (int) (e.getY() * MainDisp.decHeight / getHeight());
		synchronized (disp)
		{
			switch (e.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					disp.bPointer = true;
					disp.nStartPointY = y;
					// the press is then taken as a move is
				case MotionEvent.ACTION_MOVE:
					if (disp.bPointer)
					{
						// x goes in the high 16 bits and y in the low ones. Zero means no touch,
						// so a touch at (0, 0) reads as none.
						disp.nPoint = (x << 16) | y;
						disp.nEndPointY = y;
					}
					break;
				case MotionEvent.ACTION_UP:
					disp.bPointer = false;
			}
		}
		return true;
	}
}
