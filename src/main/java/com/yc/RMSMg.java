/*
 * Writes the music, effect and auto-drink settings to a private preferences file and reads them
 * back into MainDisp and Games. loadSetting needs game.disp already built; commit writes at once.
 */
package com.yc;

import android.content.SharedPreferences;

/** Keeps the settings in the app's preferences. */
public class RMSMg
{
	Games game;
	SharedPreferences sp;

	public RMSMg(Games g)
	{
		game = g;
		sp = g.getContext().getSharedPreferences("setting", 0);
	}

	public void saveSetting()
	{
		sp.edit().putInt("sound", game.disp.soundLevel).putInt("effects", game.disp.soundEffectsLevel)
				.putInt("autoHP", game.AutoDrink[0]).putInt("autoMP", game.AutoDrink[1]).commit();
	}

	void loadSetting()
	{
		MainDisp d = game.disp;
		// When nothing is saved, music and effects start on at level 1 and auto HP and MP start
		// off. Each on/off flag is its level above 0.
		d.soundLevel = d.savedSoundLevel = (byte) sp.getInt("sound", 1);
		d.soundEffectsLevel = (byte) sp.getInt("effects", 1);
		d.bSound = d.soundLevel > 0;
		d.bSoundEffect = d.soundEffectsLevel > 0;
		game.AutoDrink[0] = (byte) sp.getInt("autoHP", 0);
		game.AutoDrink[1] = (byte) sp.getInt("autoMP", 0);
	}
}
