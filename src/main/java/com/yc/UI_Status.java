/*
 * Draws and drives the character status screen: drawUI lays out the player's portrait, level,
 * experience, health-style pairs, four allocatable stats and derived rates at positions taken from
 * the uiSTStatus layout, and doKey turns key or pointer input into changes of those stats. The two
 * methods share nUILayer, nGoodsSelY and the scroll state MoveStr/MoveTime. Layer 0 is plain
 * viewing, and layer 1 selects one of the four stats, highlights it, shows its scrolling
 * description and allows spending or resetting points. doKey sets bit 1 of game.bUpdate to ask for
 * a redraw, and drawUI clears it once it has painted.
 */
package com.yc;

import sevn.android.api.lcdui.Graphics;

public class UI_Status extends GameUI
{
	/**
	 * Pixel offset by which the description text is scrolled upward; drawUI advances it and doKey
	 * resets it to 0 whenever the selection or layer changes.
	 */
	short MoveStr = 0;
	/**
	 * Frame counter pacing the description scroll: pause while it is at most disp.nLineH, then
	 * scroll one pixel per frame until it passes twice that, then restart.
	 */
	short MoveTime = 0;
	/**
	 * Wrapped lines of the selected stat's description, rebuilt on every frame drawn in layer 1.
	 */
	String[] StatusInfo = { "" };
	
	/**
	 * One description per allocatable stat, split on newlines from strGameData[17] and indexed by
	 * nGoodsSelY (0 to 3).
	 */
	protected String[] PointInfo;
	
	public UI_Status(Games g)
	{
		super(g);
		disp = g.disp;
		PointInfo = MainDisp.splitString(disp.strGameData[17], '\n');
	}

	/**
	 * Paints the whole status page in a fixed order: labels, values, stat boxes, "+" buttons,
	 * arrow, then the clipped description box. Most values are built from player arrays at draw
	 * time, so stat changes made in doKey show on the next frame.
	 */
	@Override
	void drawUI(Graphics g, int ns)
	{
		drawRole(g, nDrawClass, 0);
		short[] np;
		int ddx = 55;
		int ddy = 0;
		int dx = 3;
		final int fileStatusOffY = 3; // 属性文件跟图片偏移的高度
		
		int offy = fileStatusOffY + ddy;

		int i ;
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 3);
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 34);
		// Player figure at layout frame 34; the animation frame advances every two game ticks via
		// nGameStatus[0] / 2.
		disp.drawFrame(g, game.player.nDrawPos[0], np[0], np[1], game.nGameStatus[0] / 2, -1, game.nUiWorkClip);

		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 4);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1] + ddy, 16, 0, null);

		drawAttribute(g, np[0] + 58, np[1] + offy, game.player.nShortData[25]
				+ "", 6,9);
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 7);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1] + ddy, 16, 1, null);
		// Experience shown as a whole percent with integer division, e.g. 350 of 1000 gives 35%.
		drawAttribute(g, np[0] + 58, np[1] + offy, game.player.nLevelExp[0]
				* 100 / game.player.nLevelExp[1] + "%", 6,9);
		
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 5);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1] + ddy, 16, 2, null);
		// Current over maximum; the maximum nIntData[1] rises by 5 for each point put into the
		// third stat, and a reset takes those points back.
		drawAttribute(g, np[0] + 28, np[1] + offy,game.player.nIntData[0]
				+ "/" + game.player.nIntData[1], 6,9);

		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 6);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1] + ddy, 16, 3, null);
		// Same pattern, with nShortData[6] raised by 5 for each point in the fourth stat.
		drawAttribute(g, np[0] + 28, np[1] + offy,
				game.player.nShortData[4] + "/"
						+ game.player.nShortData[6], 6,9);

		// Plain backgrounds for the four stat rows at frames 8 to 11. In layer 1 the row at
		// nGoodsSelY + 8 is drawn over them with the highlighted image.
		for (i = 0; i < 4; i++)
		{
			np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass, i + 8);
			disp.drawUI(g, disp.uiSTRole, np[0] - 5, np[1] - 1, 16, 30, null);
		}

		if (nUILayer == 1)
		{
			np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass, nGoodsSelY + 8);
			disp.drawUI(g, disp.uiSTRole, np[0] - 5, np[1] - 1, 16, 31, null);
		}

		// 力量值
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 8);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 4, null);
		drawAttribute(g, np[0] + 45, np[1] + 5, game.player.nShortData[7]
				+ "", 10,11);

		// 智力值
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 9);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 5, null);
		drawAttribute(g, np[0] + 45, np[1] + 5, game.player.nShortData[8]
				+ "", 10,11);

		// 体质值
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 10);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 6, null);
		drawAttribute(g, np[0] + 45, np[1] + 5, game.player.nShortData[9]
				+ "", 10,11);

		// 敏捷值
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 11);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 7, null);
		drawAttribute(g, np[0] + 45, np[1] + 5, game.player.nShortData[24]
				+ "", 10,11);

		// 攻击
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 17);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 8, null);
		// Attack is the base value plus twice the first stat, e.g. 20 + 2 * 15 = 50.
		drawAttribute(g, np[0] + ddx, np[1] + offy,
				(game.player.nShortData[23] + game.player.nShortData[7]
						* 2) + "",6,9);
		
		// 魔防
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 18);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 9, null);
		// Sum of nShortData[12] and the second and third stats.
		drawAttribute(g,
				np[0] + ddx,
				np[1] + offy,
				
						(game.player.nShortData[12]
								+ game.player.nShortData[8]
								+ game.player.nShortData[9] ) + "",6,9);

		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 19);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 2, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy, game.player.nIntData[1]
				+ "",6,9);

		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 20);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 3, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy,
				game.player.nShortData[6] + "",6,9);

		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 21);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 10, null);
		// A bonus read from column 6 of nPotionsData for the item in nFurnishment[0][4]. The table
		// row is that id plus nFMOffset - 1, and the bonus counts only when the slot is non-zero
		// and the value is positive. The later rates repeat this with columns 9, 8, 7 and 5.
		int extraBonus = 0;
		if(game.player.nFurnishment[0][4] > 0)
		if(game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 6, 0, null, false) > 0)
			extraBonus = game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 6, 0, null, false);
		// Integer divisions drop remainders, e.g. a second stat of 60 adds 2 and a fourth stat of
		// 30 adds 2 before the flat terms are added.
		drawAttribute(g, np[0] + ddx, np[1] + offy,
				(game.player.Critical
						+ (game.player.nShortData[8] / 28 )
						+ (game.player.nShortData[24] / 14)
						+ game.player.nEspecial[0]+(game.player.nSkill[7][1])+extraBonus)
						+ "%",6,9);
		
		// 魔抗
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 22);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 16, null);
		// Fixed 85% regardless of player data.
		drawAttribute(g, np[0] + ddx, np[1] + offy, 85 + "%",6,9);

		// 暴击率
		extraBonus = 0;
		if(game.player.nFurnishment[0][4] > 0)
			if(game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 9, 0, null, false) > 0)
				extraBonus = game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 9, 0, null, false);
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 23);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 11, null);
		// Also uses the second stat divided by 28, as the rate above does.
		drawAttribute(g, np[0] + ddx, np[1] + offy, game.player.nEspecial[1]
					+ extraBonus + (game.player.nShortData[8] / 28) + "%", 6,9);
		
		// 生命吸取率
		extraBonus = 0;
		if(game.player.nFurnishment[0][4] > 0)
			if(game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 8, 0, null, false) > 0)
				extraBonus = game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 8, 0, null, false);
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 24);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 24, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy, (game.player.nEspecial[5]+game.player.nSkill[9][1])
				+extraBonus+ "%",6,9);
		
		//雷电率
		extraBonus = 0;
		if(game.player.nFurnishment[0][4] > 0)
			if(game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 7, 0, null, false) > 0)
				extraBonus = game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 7, 0, null, false);
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 25);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 15, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy, game.player.nEspecial[4]+game.player.nSkill[8][1]
					+ extraBonus + "%", 6,9);

		// 反击率
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 26);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 17, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy, (game.player.nEspecial[2]+game.player.nSkill[6][1])
				+ "%", 6,9);

		// 反弹率
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 27);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 18, null);
		extraBonus = 0;
		if(game.player.nFurnishment[0][4] > 0)
			if(game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 5, 0, null, false) > 0)
				extraBonus = game.disp.vecGetSetData(game.disp.nPotionsData, game.player.nFurnishment[0][4] + game.player.nFMOffset - 1, 5, 0, null, false);
		drawAttribute(g, np[0] + ddx, np[1] + offy, (game.player.nEspecial[3])
				+ extraBonus +"%", 6,9);
		
		//物理伤害吸收
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 28);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 29, null);
		drawAttribute(g, np[0] + ddx, np[1] + offy, (game.player.nEspecial[6])
				+ "%", 6,9);
		
		
		// 剩余点数
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 12);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 19, null);
		disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 20, null);
		// Unspent points, drawn on top of the two images at frame 12.
		drawAttribute(g, np[0] + 75, np[1] + 3, game.player.nStatusPoint +
				"", 10,11);
		// 重置
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 31);

		if (nUILayer == 1)
		{
			disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 22, null);
			disp.drawUI(g, disp.uiSTRole, np[0], np[1], 16, 23, null);
		}

		// 四个分配属性点的 “+”按钮
		for (i = 0; i < 4; i++)
		{
			np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
					MainDisp.decHeight / 2, nDrawClass, i + 13);
			// The active "+" image appears only while points remain; at zero the inactive image is
			// drawn instead.
			if (game.player.nStatusPoint > 0)
				disp.drawUI(g, disp.uiSTRole, np[0] + dx, np[1] + dx, 16, 13,
						null);
			else
				disp.drawUI(g, disp.uiSTRole, np[0] + dx, np[1] + dx, 16, 14,
						null);
		}
		// 箭头
		np = disp
				.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
						MainDisp.decHeight / 2, nDrawClass,
						nGoodsSelY + 13);

		int pointerX = np[0] + 5;
		int pointerY = np[1] + 5;
		if (pointerX != -1 && pointerY != -1)
		{

			if (nUILayer == 1)
			{
				// 箭头随帧数来回抖动
				int arrowOff = game.nGameStatus[0] / 2 % 3 + 1;
				// Offset cycles 1, 2, 3 as the tick advances, e.g. nGameStatus[0] = 10 gives 5 % 3
				// + 1 = 3, which makes the arrow bob.
				disp.drawUI(g, disp.uiSTRole, pointerX + arrowOff, pointerY
						+ arrowOff, 5, 2, null);
			}
		}
		short tpx, tpy;
		// 属性点说明框
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 29);
		// Frames 29 and 30 are the opposite corners of the description box, and the clip is set
		// just inside them.
		tpx = np[0];
		tpy = np[1];
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 30);
			g.setClip(tpx + 2, tpy + 2, np[0] - tpx - 4,
					np[1] - tpy - 2);
			if (nUILayer == 1)
			{
				// Wraps the selected description to the box width less 20 pixels.
				StatusInfo = disp.splitString(PointInfo[nGoodsSelY],
						np[0] - tpx - 20, false, 0, true);

				int nLines = np[1] - tpy;
				// Starts text so that two lines sit vertically centred, e.g. box height 60 and
				// line height 20 give (60 - 40) / 2 + 2 = 12.
				int by2 = ((((np[1] - tpy) - disp.nLineH * 2)) / 2) + 2;
				for (i = 0; i < nLines; i++)
				{
					// The loop runs over pixel height but stops once every wrapped line has been
					// drawn.
					if(i>=StatusInfo.length)break;

					MainDisp.drawDString(StatusInfo[i], tpx + 10, tpy + by2 - MoveStr, g,
							0xffffff, 0, Graphics.LEFT | Graphics.TOP);

					by2 += disp.nLineH;
				}
				// Only text longer than two lines scrolls, and only while nSelDetailed is 0.
				if (StatusInfo.length > 2)
				{
					if (nSelDetailed == 0)
					{
						MoveTime++;
						if (MoveTime > disp.nLineH)
						{
							if (MoveTime <= disp.nLineH * 2)
								MoveStr++;
							else
								MoveTime = 0;
						}
						// Wraps back to the top once scrolled past the last two-line window, e.g.
						// 4 lines of height 20 stay at offset 40 during the pause and reset when
						// the next scroll reaches 41.
						if (MoveStr > (StatusInfo.length - 2) * disp.nLineH)
						{
							MoveTime = 0;
							MoveStr = 0;
						}
					}
				}
			}
		
		np = disp.Fin_getFrame(null, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, nDrawClass, 1);
		
		// Marks the screen as drawn; doKey sets bit 1 again after handling input.
		game.bUpdate = 0;
	}

	/**
	 * Maps a touch to a key code first, then handles that code; the key-code switch runs for both
	 * touch and key input.
	 */
	void doKey(int nKey, int ns, int nPoint)
	{	
		// Touch mapping is skipped while StatusGuide is set, so only the passed nKey is handled.
		if (!game.player.StatusGuide)
		{
			disp.ClearPointerRect();
			if (nPoint != 0)
			{
				game.disp.playSound(36);
				// Pointer position is packed as x in the high 16 bits and y in the low 16, e.g.
				// (100 << 16) | 200 gives px 100 and py 200.
				int px = nPoint >> 16;
				int py = nPoint & 0x0000ffff;
				disp.clearPointer();
				short[] np = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 0);
				short tpx = np[0];
				short tpy = np[1];
				np = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2,
						nDrawClass, 1);
				// Corner hotspots: 40x40 at the bottom of frame 0 yields key -6, and 50x50 at the
				// right of frame 1 yields key 4.
				disp.setPointerRect(0, tpx, np[1] - 40, 40, 40, -6);
				disp.setPointerRect(1, np[0] - 50, tpy, 50, 50, 4);

				nKey = disp.PointerArea(px, py);

				PointBar(px, py);
				// 属性点的“+”
				if (nUILayer != 0)
				{
					boolean hKey = false;
					int nc = -1;
					short[] np1;
					for (int i = 0; i < 4; i++)
					{
						np1 = disp.Fin_getFrame(null, disp.uiSTStatus,
								MainDisp.decWidth / 2, MainDisp.decHeight / 2,
								nDrawClass, i + 13);
						// Each hit box reaches 87 pixels left of the "+" frame, 32 right and 32
						// down. If boxes overlap, the last matching row wins.
						if (px <= np1[0] + 32 && px >= np1[0] - 87 && py <= np1[1] + 32 && py >= np1[1])
							nc = i;

					}

					if (nc != -1)
					{
						// A first tap only selects a row; tapping the already selected row becomes
						// key 12, which spends a point below.
						if (nc == nGoodsSelY)
							nKey = 12;
						nGoodsSelY = (short) nc;
						hKey = true;
					}
					// With no row hit, only the reset button at frame 31 is tested, mapping to key
					// 7.
					if (!hKey)
					{
						np1 = disp.Fin_getFrame(null, disp.uiSTStatus,
								MainDisp.decWidth / 2, MainDisp.decHeight / 2,
								nDrawClass, 31);
						disp.setPointerRect(2, np1[0] - 10, np1[1] - 12, 80, 24, 7);
						nKey = disp.PointerArea(px, py);
					}

				}
				else
				{
					// In layer 0, a 480x270 area around the screen centre yields -6, which opens
					// layer 1.
					disp.setPointerRect(2,MainDisp.decWidth / 2 - 240 ,MainDisp.decHeight / 2 - 110,480,270, -6);
					nKey = disp.PointerArea(px, py);
				}

				
			}
		}

		boolean doit;
		switch (nKey)
		{		
			case -6:
			case 12:
			case 23:
				// Confirm enters layer 1 from layer 0. In layer 1 it spends one point on the
				// selected stat, and does nothing when no points remain.
				if (nUILayer == 0)
				{
					MoveStr = 0;
					MoveTime = 0;
					nUILayer = 1;
				}
				else
				{
					if (game.player.nStatusPoint > 0)
					{
						switch (nGoodsSelY)
						{
							case 0:
								game.player.nShortData[7]++;
								// Each spent point is recorded per stat in nAddStatusPoint so that
								// the reset under key 7 can undo it exactly.
								game.player.nAddStatusPoint[0]++;
								game.player.nStatusPoint--;
								break;
							case 1:
								game.player.nShortData[8]++;
								game.player.nAddStatusPoint[1]++;
								game.player.nStatusPoint--;
								break;
							case 2:
								game.player.nShortData[9]++;
								game.player.nAddStatusPoint[2]++;
								game.player.nStatusPoint--;
								game.player.nIntData[1] += 5;
								break;
							case 3:
								game.player.nShortData[24]++;
								game.player.nAddStatusPoint[3]++;
								game.player.nStatusPoint--;
								game.player.nShortData[6] += 5;
								break;
						
						}
					}
				}
				disp.clearKey();
				break;
			// In layer 1 this returns to layer 0 with the first row selected. From layer 0 it
			// leaves the screen and returns early, so the redraw flag at the end is not set.
			case 4:
				if (nUILayer == 1)
				{
					MoveStr = 0;
					MoveTime = 0;
					nUILayer = 0;
					nGoodsSelY = 0;
					disp.clearKey();
					break;
				}
				MoveStr = 0;
				MoveTime = 0;
				game.inUI = false;
				ExitGameUI();
				return;
			case 7:
				// Reset works only in layer 1, after confirmation, and costs 10000 money; with
				// less money only the shortage alert is shown.
				if (nUILayer != 0)
				{
					doit = Dialog.getInstance(game).ask(
							"是否花费10000金重置属性点数？", 0);
					if (doit)
					{
						if (game.player.nMoney >= 10000)
						{
							game.player.nMoney -= 10000;
							int returnedPoints = 0;
							// Undoes every recorded point, including the 5-per-point maxima. For
							// example, records {3, 0, 2, 1} lower nIntData[1] by 10 and
							// nShortData[6] by 5 and return 6 points. Entries past index 3 would
							// add to the returned total without changing a stat.
							for (int idx = 0; idx < game.player.nAddStatusPoint.length; idx++)
							{
								switch (idx)
								{
									case 0:
										game.player.nShortData[7] -= game.player.nAddStatusPoint[idx];
										break;
									case 1:
										game.player.nShortData[8] -= game.player.nAddStatusPoint[idx];
										break;
									case 2:
										game.player.nShortData[9] -= game.player.nAddStatusPoint[idx];
										game.player.nIntData[1] -= game.player.nAddStatusPoint[idx] * 5;
										break;
									case 3:
										game.player.nShortData[24] -= game.player.nAddStatusPoint[idx];
										game.player.nShortData[6] -= game.player.nAddStatusPoint[idx] * 5;
										break;
								}
								returnedPoints += game.player.nAddStatusPoint[idx];
							}
							game.player.nStatusPoint += returnedPoints;
							// Clears the record so that a second reset returns nothing more.
							for (int idx = 0; idx < game.player.nAddStatusPoint.length; idx++)
								game.player.nAddStatusPoint[idx] = 0;
							Dialog.getInstance(game).alert("属性点已全部归还，请重新分配属性",
									null, 2);
						}
						else
						{
							Dialog.getInstance(game).alert("金钱不足", null,2);
						}
					}
				}
				disp.clearKey();
				break;
			case 9:
			case 11:
			case 13:
			case 15:
			case 19:
			case 20:
			case 21:
			case 22:
				// In layer 0, four of these keys switch to another interface and keys 20 and 15
				// open layer 1. In layer 1, all of them move nGoodsSelY among the four rows
				// through MainDisp.runLRUD, restarting the description scroll.
				if (nUILayer == 0)
				{
					if (nKey == 22 || nKey == 21 || nKey == 11 || nKey == 13)
					{
						InterfaceSwitch(nKey, nDrawClass);
						
					}
					if (nKey == 20 || nKey == 15)
					{
						MoveStr = 0;
						MoveTime = 0;
						nUILayer = 1;
					}
				}
				else
				{
					MoveStr = 0;
					MoveTime = 0;
					nGoodsSelY = (short) MainDisp.runLRUD(nGoodsSelY, 4, nKey, 2);
				}
				disp.clearKey();
				break;
			default:
				break;
		}
	
		// Resets nDrawClass and requests a redraw after any handled input other than leaving the
		// screen.
		nDrawClass = 0;
		game.bUpdate |= 1;
	}
}
