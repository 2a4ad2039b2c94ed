/*
 * Draws the status tab in both layers and with no points left, then the system tab and each of its
 * three entries, then the field, into an 800x480 bitmap. image() caches each name once and throws
 * for one that does not exist, so the cache size counts the distinct pictures used.
 */
package com.yc;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;

/** Every picture that the tabs and the field ask for is there. */
public class DrawTest extends GameTest
{
	@Test
	public void drawsEveryFrameOfBothTabsAndTheField()
	{
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		GameUI ui = game.gameUI;
		game.draw(c);
		ui.nUILayer = 1;
		game.draw(c);
		game.player.nStatusPoint = 0;
		game.draw(c);
		game.openUI(8);
		game.draw(c);
		// the help text scrolled by a line, so that both its arrows show
		((UI_System) game.gameUI).nOff = 1;
		for (short entry = 1; entry <= 3; entry++)
		{
			game.gameUI.nUILayer = 1;
			game.gameUI.nGoodsSelY = entry;
			game.draw(c);
		}
		game.inUI = false;
		game.draw(c);
		assertEquals(42, game.disp.images.size());
	}
}
