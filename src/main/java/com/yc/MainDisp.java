/*
 * Holds what every part shares: the layouts read through Fin_getFrame, the pictures (decoded once
 * by name and cached), outlined and wrapped text, touch areas, the music and effect players, and
 * the item rows read at construction. The key, point and pointer fields are written by the view on
 * the UI thread and taken by the game thread, both under this object's lock.
 */
package com.yc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ycgame.t31.GameActivity;
import com.ycgame.t31.R;

import sevn.android.api.lcdui.Font;
import sevn.android.api.lcdui.Graphics;
import sevn.android.api.media.Manager;
import sevn.android.api.media.Player;

/** The display: layouts, sprites, text, touch and key state, sound and the item table. */
public class MainDisp
{
	public static final int decWidth = 800;
	public static final int decHeight = 480;
	static Font font = new Font(20);

	// The points of each layout, as x, y pairs placed around the centre of the game space.
	// Layout 0 (status): 0, 1 panel; 2, 3 portrait; 4 level; 5 HP; 6 MP; 7 experience;
	// 8-11 stats; 12 points left; 13-16 plus buttons; 17-28 derived values; 29, 30
	// description box; 31 reset; 34 the player. Layout 8 (system): 0, 1 panel; 2, 3 list;
	// 4, 5 content panel.
	short[][] uiSTStatus = {
			{ -380, -180, 380, 230, -360, -160, -160, 0, -310, 10, -340, 70, -340, 100, -310, 40,
					-100, -140, -100, -90, -100, -40, -100, 10, -100, 70, 0, -142, 0, -92, 0, -42, 0, 8,
					120, -164, 120, -136, 120, -108, 120, -80, 120, -52, 120, -24, 120, 4, 120, 32,
					120, 60, 120, 88, 120, 116, 120, 144, -200, 164, 120, 222, -100, 120, 0, 0, 0, 0,
					-260, -140 },
			null, null, null, null, null, null, null,
			{ -380, -180, 380, 230, -360, -130, -160, 10, -130, -160, 320, 170 } };
	// sprites: the prefix of their pictures' names, <sprite>_<action>_<frame>
	String uiSTRole = "role";
	String uiMenu = "menu";
	/**
	 * Each name is decoded once and kept for the view's life; DrawTest counts the entries.
	 */
	HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	Games game;
	int nTimer;
	int nLineH = 24;
	String[] strGameData;
	// one row an item: type, price, attack, defence, HP, reflect, dodge, lightning, life steal,
	// critical
	Vector<short[]> nPotionsData = new Vector<short[]>();

	// touch and keys, written by the view and taken by the game thread
	int nKeyCode;
	int nPoint;
	boolean bPointer;
	int nStartPointY;
	int nEndPointY;
	int[][] nPointerRect = new int[8][];

	int[] sound = { R.raw.music0 };
	Player music;
	Player effect;
	byte soundLevel;
	byte soundEffectsLevel;
	byte savedSoundLevel;
	boolean bSound;
	boolean bSoundEffect;
	// working copies of the settings: music, auto HP, auto MP, effects; nOffsetY the row
	int nOffsetX1, nOffsetX2, nOffsetX3, nOffsetX5, nOffsetY;

	MainDisp(Games g)
	{
		game = g;
		strGameData = g.getResources().getStringArray(R.array.game_data);
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(g.getResources()
					.openRawResource(R.raw.items)));
			for (String line; (line = in.readLine()) != null;)
			{
				// Each line must be comma-separated numbers, spaces allowed. A blank or
				// non-numeric field throws NumberFormatException, so a blank line also fails the
				// load.
				String[] f = line.split(",");
				short[] row = new short[f.length];
				for (int i = 0; i < f.length; i++)
					row[i] = Short.parseShort(f[i].trim());
				nPotionsData.addElement(row);
			}
			in.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	short[] Fin_getFrame(Object o, short[][] layouts, int cx, int cy, int layout, int i)
	{
		// Point i is entries 2i and 2i+1 added to (cx, cy): point 5 of layout 0 around (400, 240)
		// is (60, 310). Only layouts 0 and 8 hold points.
		return new short[] { (short) (cx + layouts[layout][i * 2]), (short) (cy + layouts[layout][i * 2 + 1]) };
	}

	Bitmap image(String name)
	{
		Bitmap b = images.get(name);
		if (b == null)
		{
			Resources r = game.getResources();
			// getIdentifier returns 0 for an unknown name and openRawResource then throws, so
			// every name asked for must exist as a drawable.
			b = BitmapFactory.decodeStream(r.openRawResource(r.getIdentifier(name, "drawable",
					game.getContext().getPackageName())));
			images.put(name, b);
		}
		return b;
	}

	/** Draws the named picture centred on x with its top at y. */
	void drawImage(Graphics g, String name, int x, int y)
	{
		Bitmap b = image(name);
		g.drawImage(b, x - b.getWidth() / 2, y);
	}

	/** Draws a sprite frame; frame -1 is the action's one picture. */
	void drawUI(Graphics g, String sprite, int x, int y, int action, int frame, Object clip)
	{
		// For example, sprite menu with action 1 and frame 1 loads the picture named menu_1_1.
		drawImage(g, sprite + "_" + action + "_" + Math.max(frame, 0), x, y);
	}

	/** Draws the player's sprite. */
	void drawFrame(Graphics g, int pos, int x, int y, int tick, int frame, short[] clip)
	{
		drawImage(g, "player", x, y);
	}

	/** Draws the text from its top-left corner, outlined. */
	static void drawDString(String s, int x, int y, Graphics g, int color, int outline, int anchor)
	{
		g.setFont(font);
		g.setColor(outline);
		// Four copies shifted by one pixel each way form the outline, and the copy drawn last in
		// the main colour sits on top.
		g.drawString(s, x - 1, y);
		g.drawString(s, x + 1, y);
		g.drawString(s, x, y - 1);
		g.drawString(s, x, y + 1);
		g.setColor(color);
		g.drawString(s, x, y);
	}

	static String[] splitString(String s, char c)
	{
		// Pattern.quote makes the character literal even when it is a regex sign such as '.'. The
		// limit of -1 keeps trailing empty pieces, so "a\n" gives "a" and "".
		return s.split(Pattern.quote(String.valueOf(c)), -1);
	}

	/** Wraps the text to lines no wider than w; a line break always starts a new line. */
	static String[] splitString(String s, int w, boolean b, int n, boolean c)
	{
		Vector<String> v = new Vector<String>();
		for (String line : splitString(s, '\n'))
		{
			int st = 0;
			// The piece from st ends before character i when adding i would make it wider than w.
			// For "abc" where two characters fit, this gives "ab" and then "c". Every piece holds
			// at least one character, even one wider than w.
			for (int i = 1; i <= line.length(); i++)
				if (i == line.length() || font.stringWidth(line.substring(st, i + 1)) > w)
				{
					v.addElement(line.substring(st, i));
					st = i;
				}
			// An empty line gives no piece in the loop, so it is added here to keep blank lines.
			if (line.length() == 0)
				v.addElement(line);
		}
		return v.toArray(new String[v.size()]);
	}

	static boolean isInRect(int[] r, int px, int py)
	{
		// Both edges are inclusive; r holds left, top, right and bottom.
		return px >= r[0] && px <= r[2] && py >= r[1] && py <= r[3];
	}

	/** Moves the value by the key: type 1 left/right, 2 up/down, 4 wraps, else held in 0..n-1. */
	static int runLRUD(int v, int n, int key, int type)
	{
		int d = 0;
		if ((type & 1) != 0)
			d = key == 21 || key == 11 ? -1 : key == 22 || key == 13 ? 1 : 0;
		// With both bits set, up and down count only when the key did not move sideways.
		if ((type & 2) != 0 && d == 0)
			d = key == 19 || key == 9 ? -1 : key == 20 || key == 15 ? 1 : 0;
		if (d == 0)
			return v;
		v += d;
		if ((type & 4) != 0)
			return (v + n) % n;
		return Math.max(0, Math.min(v, n - 1));
	}

	void ClearPointerRect()
	{
		nPointerRect = new int[8][];
	}

	void setPointerRect(int i, int x, int y, int w, int h, int key)
	{
		nPointerRect[i] = new int[] { x, y, x + w, y + h, key };
	}

	/** The key of the first registered rectangle holding the point, 0 for none. */
	int PointerArea(int px, int py)
	{
		// Slots are searched in index order, so the lower slot wins where rectangles overlap;
		// empty slots are skipped.
		for (int[] r : nPointerRect)
			if (r != null && isInRect(r, px, py))
				return r[4];
		return 0;
	}

	/** The index of the grid cell holding the point, -1 for none. */
	int getPointerNum(int px, int py, int rows, int cols, int x, int y, int w, int h, int gapX, int gapY)
	{
		for (int i = 0; i < rows * cols; i++)
		{
			// Cells run row by row: with 2 columns, cell 3 is column 1, row 1, at x + (w + gapX),
			// y + (h + gapY).
			int cx = x + i % cols * (w + gapX), cy = y + i / cols * (h + gapY);
			if (isInRect(new int[] { cx, cy, cx + w, cy + h }, px, py))
				return i;
		}
		return -1;
	}

	/**
	 * The method lock is this object, the same one Games takes around the input fields.
	 */
	synchronized void clearPointer()
	{
		bPointer = false;
		nPoint = 0;
	}

	synchronized void clearKey()
	{
		nKeyCode = 0;
	}

	/** While music is on: stops the music, then plays sound id (if any), looping for loop -1. */
	void playSound(int id, int loop)
	{
		if (!bSound)
			return;
		if (music != null)
		{
			music.stop();
			music.close();
			music = null;
		}
		// A negative id only stops the current music.
		if (id >= 0)
		{
			music = Manager.createPlayer(id);
			music.start(loop);
		}
	}

	/** Plays effect id once while effects are on. */
	void playSound(int id)
	{
		if (!bSoundEffect)
			return;
		// The previous effect is released before the next one is made, so at most one effect
		// player is held.
		if (effect != null)
			effect.close();
		effect = Manager.createPlayer(game.getContext(), game.getResources().getIdentifier("effect" + id,
				"raw", game.getContext().getPackageName()));
		effect.start(1);
	}

	/** Entries 1 and 2 show in place; entry 3 asks to quit and, on yes, ends the game. */
	boolean doSelect(int entry, int type)
	{
		// ask blocks until answered, so doSelect must run on the game thread and not on the UI
		// thread that shows the dialog.
		if (entry == 3 && Dialog.getInstance(game).ask("是否退出游戏？", 0))
		{
			GameActivity.getInstance().finish();
			return true;
		}
		return false;
	}

	int vecGetSetData(Vector<short[]> data, int index, int field, int value, Object o, boolean set)
	{
		// Returns the field of the given row; an index or field out of range throws.
		return data.elementAt(index)[field];
	}
}
