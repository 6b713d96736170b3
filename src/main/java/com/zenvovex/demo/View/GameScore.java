/*
 * Persists per-level high scores as integers in a libGDX Preferences store under the keys Easy,
 * Normal, Hard and Expert. init seeds any missing key with 0. saveHighScore maps a level code from
 * Constants to its key, while loadHighScore takes the key string itself. lostByPercent turns loss
 * and score counts into the rate that World compares with its level limit.
 */
package com.zenvovex.demo.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameScore {

	private static Preferences prefs;

	// get the primary settings for the player
	private static Preferences getGamePrefs() {

		return Gdx.app.getPreferences(Constants.PREFS_NAME);
	}

	private static String easy = "Easy";
	private static String normal = "Normal";
	private static String hard = "Hard";
	private static String expert = "Expert";

	public static void init() {

		// default settings
		prefs = getGamePrefs();

		// Only absent keys are written, so stored scores survive later launches.
		if (!prefs.contains(easy)) {
			prefs.putInteger(easy, 0);
			prefs.flush();
		}

		if (!prefs.contains(normal)) {
			prefs.putInteger(normal, 0);
			prefs.flush();
		}

		if (!prefs.contains(hard)) {
			prefs.putInteger(hard, 0);
			prefs.flush();
		}
		if (!prefs.contains(expert)) {
			prefs.putInteger(expert, 0);
			prefs.flush();
		}
		
		

	}

	/**
	 * Overwrites the stored value without comparing to it. An unknown level code writes nothing
	 * but still flushes.
	 */
	public static void saveHighScore(int level, int score) {

		prefs = getGamePrefs();
		

		if (level == Constants.LEVEL_EASY) {

			GameScore.prefs.putInteger(easy, score);


		}

		else if (level == Constants.LEVEL_MEDIUM) {

			GameScore.prefs.putInteger(normal, score);

		}
		else if (level == Constants.LEVEL_HARD) {
			
			GameScore.prefs.putInteger(hard, score);
			
		}
		else if (level == Constants.LEVEL_EXPERT) {
			
			GameScore.prefs.putInteger(expert, score);
			
		}
		GameScore.prefs.flush();
		
	}
	

	public static int loadHighScore(String level) {

		prefs = getGamePrefs();
		
		// Expects the key string such as "Easy", not a level code; getInteger returns 0 for a
		// missing key.
		return prefs.getInteger(level);
		}

	/**
	 * Example: lost -3 and collected 20 give -300 / 20 = -15, returned as 15. Integer division
	 * truncates, so -1 and 3 give -33. A collected value of 0 or less returns 0 and avoids
	 * dividing by zero.
	 */
	public static int lostByPercent(int lost, int collected) {
		int lostRate = 0;
		if (collected > 0)
			lostRate = Math.round(lost * 100) / collected;

		return Math.abs(lostRate);
	}

}
