/*
 * Drives the status tab with D-pad keys and taps and checks the player's figures and money.
 */
package com.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The status tab: spending and resetting points, switching and leaving tabs. */
public class StatusTest extends GameTest
{
	@Test
	public void spendsPointsWithKeys() throws InterruptedException
	{
		Role p = game.player;
		// Centre enters layer 1, two downs reach the third stat, and centre spends a point on
		// constitution, raising max HP from 120 to 125.
		press(23, 20, 20, 23);
		assertEquals(1, game.gameUI.nUILayer);
		assertEquals(11, p.nShortData[9]);
		assertEquals(4, p.nStatusPoint);
		assertEquals(125, p.nIntData[1]);
		// One more down spends a point on agility, and max MP goes from 60 to 65.
		press(20, 23);
		assertEquals(11, p.nShortData[24]);
		assertEquals(65, p.nShortData[6]);
	}

	@Test
	public void spendsNothingWithoutPoints() throws InterruptedException
	{
		game.player.nStatusPoint = 0;
		press(23, 23);
		assertEquals(10, game.player.nShortData[7]);
		assertEquals(0, game.player.nAddStatusPoint[0]);
	}

	@Test
	public void resetsForMoneyWhenAnsweredYes() throws InterruptedException
	{
		Role p = game.player;
		// Spends on strength and constitution, leaving 3 points, then key 7 asks to reset.
		press(23, 23, 20, 20, 23, 7);
		answer(false);
		assertEquals(11, p.nShortData[7]);
		assertEquals(3, p.nStatusPoint);
		assertEquals(12000, p.nMoney);

		press(7);
		// Yes refunds both points and takes 10000 of the 12000 money.
		answer(true);
		assertEquals(10, p.nShortData[7]);
		assertEquals(10, p.nShortData[9]);
		assertEquals(120, p.nIntData[1]);
		assertEquals(5, p.nStatusPoint);
		assertEquals(2000, p.nMoney);
		assertEquals("属性点已全部归还，请重新分配属性", shownText());

		// With only 2000 left the reset is refused: the point just spent stays spent and a
		// different message shows.
		press(23, 7);
		answer(true);
		assertEquals("金钱不足", shownText());
		assertEquals(4, p.nStatusPoint);
		assertEquals(2000, p.nMoney);
	}

	@Test
	public void twoTapsOnAPlusButtonSpendAPoint() throws InterruptedException
	{
		// The tap lies near plus button 14 of layout 0 at (400, 148). The first tap enters layer
		// 1, and the second only selects that row.
		tap(405, 160);
		assertEquals(1, game.gameUI.nUILayer);
		tap(405, 160);
		assertEquals(1, game.gameUI.nGoodsSelY);
		assertEquals(5, game.player.nStatusPoint);
		tap(405, 160);
		assertEquals(11, game.player.nShortData[8]);
		assertEquals(4, game.player.nStatusPoint);
	}

	@Test
	public void backLeavesTheLayerThenTheMenu() throws InterruptedException
	{
		press(23, 4);
		assertTrue(game.inUI);
		assertEquals(0, game.gameUI.nUILayer);
		press(4);
		assertFalse(game.inUI);
		// Any key while the menu is closed reopens the status tab.
		press(23);
		assertTrue(game.gameUI instanceof UI_Status);
	}

	@Test
	public void keysAndTheTabBarSwitchTabs() throws InterruptedException
	{
		press(22);
		assertTrue(game.gameUI instanceof UI_System);
		press(21);
		assertTrue(game.gameUI instanceof UI_Status);
		// The point (200, 35) lies in the tab bar's second cell.
		tap(200, 35);
		assertTrue(game.gameUI instanceof UI_System);
	}
}
