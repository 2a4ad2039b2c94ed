/*
 * Checks that the activity starts in the status tab with its thread alive. It then replays steps
 * from the keys system property and prints the tab, player and settings after each step.
 */
package com.yc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The start. Also the README's way to play: -Dkeys=23,20,... presses those Android key codes one
 * by one; yes and no answer the question shown. The state is printed after each step.
 */
public class StartTest extends GameTest
{
	@Test
	public void startsInTheStatusTab() throws InterruptedException
	{
		assertFalse(ctl.get().isFinishing());
		assertTrue(game.thread.isAlive());
		assertTrue(game.inUI && game.gameUI instanceof UI_Status);
		print("start");
		// With the property unset, the list is one empty string, which is skipped, so the test
		// only checks the start.
		for (String step : System.getProperty("keys", "").split(","))
		{
			if (step.isEmpty())
				continue;
			if (step.equals("yes") || step.equals("no"))
				answer(step.equals("yes"));
			else
				press(Integer.parseInt(step.trim()));
			print(step);
		}
	}

	void print(String step)
	{
		Role p = game.player;
		MainDisp d = game.disp;
		GameUI ui = game.gameUI;
		// The tab shows as none once the activity is finishing or the menu is closed.
		System.out.println(step + ": tab " + (ctl.get().isFinishing() ? "none, game ended" : !game.inUI ? "none"
				: ui instanceof UI_Status ? "status" : "system") + ", layer " + ui.nUILayer + ", selection "
				+ ui.nGoodsSelY + (ui instanceof UI_System ? ", settings row " + d.nOffsetY : "") + " | level "
				+ p.nShortData[25] + ", strength " + p.nShortData[7] + ", intellect "
				+ p.nShortData[8] + ", constitution " + p.nShortData[9] + ", agility " + p.nShortData[24]
				+ ", HP " + p.nIntData[0] + "/" + p.nIntData[1] + ", MP " + p.nShortData[4] + "/"
				+ p.nShortData[6] + ", points " + p.nStatusPoint + ", money " + p.nMoney + " | music "
				+ (d.soundLevel > 0 ? "on" : "off") + ", effects " + (d.soundEffectsLevel > 0 ? "on" : "off")
				+ ", auto HP " + game.AutoDrink[0] + "%, auto MP " + game.AutoDrink[1] + "%");
	}
}
