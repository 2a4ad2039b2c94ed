/*
 * Base of the menu tabs. Subclasses draw and take input through drawUI and doKey, which the game
 * thread calls, and share the panel, tab bar and switching code here. Switching always goes back
 * through Games.openUI, which builds a new tab object in place of this one.
 */
package com.yc;

import sevn.android.api.lcdui.Graphics;

/** The base of the menu's tabs: status (layout 0) and system (layout 8). */
public abstract class GameUI
{
	// text colours that drawAttribute picks by index
	static final int[] nColor = { 0, 0xffffff, 0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0xffffff, 0x808080,
			0xff8000, 0x202040, 0xffe070, 0x502000 };

	Games game;
	MainDisp disp;
	int nDrawClass;
	int nUILayer;
	short nGoodsSelY;
	int nGoodsTotal;
	byte[] nByteDataWH = new byte[3];
	int nSelDetailed;

	GameUI(Games g)
	{
		game = g;
		disp = g.disp;
		// openUI sets nMenuClass before building the tab, so this holds the tab's own layout, 0 or
		// 8.
		nDrawClass = g.nMenuClass;
	}

	abstract void drawUI(Graphics g, int ns);

	abstract void doKey(int nKey, int ns, int nPoint);

	/** Draws what both tabs share: the panel, the tab bar and the confirm and back buttons. */
	void drawRole(Graphics g, int layout, int type)
	{
		short[] p0 = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, layout, 0);
		short[] p1 = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, layout, 1);
		g.setColor(0x283850);
		// With layout 0 around the centre (400, 240), points 0 and 1 are (20, 60) and (780, 470),
		// so the panel fill is 760 by 410.
		g.fillRect(p0[0], p0[1], p1[0] - p0[0], p1[1] - p0[1]);
		// tab t is frame 2t of menu action 0, 2t + 1 while open
		for (int t = 0; t < 2; t++)
			disp.drawUI(g, disp.uiMenu, p0[0] + 60 + t * 120, p0[1] - 48, 0, t * 2 + (t * 8 == layout ? 1 : 0), null);
		disp.drawUI(g, disp.uiMenu, p0[0] + 20, p1[1] - 40, 1, 0, null);
		disp.drawUI(g, disp.uiMenu, p1[0] - 25, p0[1], 1, 1, null);
	}

	/** The height (or width) from point p1 of layout c1 to point p2 of layout c2. */
	int getHeightOrWidth(int c1, int p1, int c2, int p2, boolean height)
	{
		short[] a = disp.Fin_getFrame(null, disp.uiSTStatus, 0, 0, c1, p1);
		short[] b = disp.Fin_getFrame(null, disp.uiSTStatus, 0, 0, c2, p2);
		return height ? b[1] - a[1] : b[0] - a[0];
	}

	/** A touch on the tab bar opens the tab under it. */
	void PointBar(int px, int py)
	{
		short[] p0 = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 0);
		// The bar is one row of two 120 by 44 cells from (20, 12). A tap at (200, 35) falls in
		// cell 1 and opens layout 8; a tap on the open tab does nothing.
		int t = disp.getPointerNum(px, py, 1, 2, p0[0], p0[1] - 48, 120, 44, 0, 0);
		if (t != -1 && t * 8 != nDrawClass)
			game.openUI(t * 8);
	}

	/** Left or right opens the other tab. */
	void InterfaceSwitch(int nKey, int cls)
	{
		game.openUI(cls == 0 ? 8 : 0);
	}

	void ExitGameUI()
	{
		game.inUI = false;
	}

	void drawAttribute(Graphics g, int x, int y, String text, int color, int outline)
	{
		MainDisp.drawDString(text, x, y, g, nColor[color], nColor[outline], Graphics.LEFT | Graphics.TOP);
	}
}
