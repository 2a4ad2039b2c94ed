/*
 * Holds the player's starting figures in arrays that other code reads and changes by index. The
 * constructor fills the nShortData entries that the array initialiser leaves at zero.
 */
package com.yc;

/** The player's figures, as a new role starts. */
public class Role
{
	// [4] MP, [6] max MP, [7] strength, [8] intellect, [9] constitution, [12] base magic
	// defence, [23] base attack, [24] agility, [25] level
	short[] nShortData = new short[26];
	// HP, max HP
	int[] nIntData = { 120, 120 };
	// experience, experience for the next level
	int[] nLevelExp = { 350, 1000 };
	int nStatusPoint = 5;
	int[] nAddStatusPoint = new int[4];
	int nMoney = 12000;
	int Critical = 1;
	// dodge, critical, counter, reflect, lightning, life steal, physical damage absorbed (%)
	int[] nEspecial = { 2, 3, 1, 1, 2, 1, 2 };
	// [6..9][1]: levels of the counter, dodge, lightning and life-steal skills
	int[][] nSkill = new int[10][2];
	// [0][4]: the worn item, 1-based among the items from nFMOffset on
	short[][] nFurnishment = { { 0, 0, 0, 0, 1 } };
	int nFMOffset = 2;
	int[] nDrawPos = { 0 };
	boolean StatusGuide;

	Role()
	{
		// MP starts full at 60 of 60; strength, intellect, constitution and agility all start at
		// 10, at level 1.
		nShortData[4] = nShortData[6] = 60;
		nShortData[7] = nShortData[8] = nShortData[9] = nShortData[24] = 10;
		nShortData[12] = 5;
		nShortData[23] = 40;
		nShortData[25] = 1;
	}
}
