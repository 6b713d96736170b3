/*
 * Holds shared settings: world and UI viewport sizes, difficulty level codes with their
 * loss-percentage limits, font and atlas paths, screen codes and the preferences name that
 * GameScore uses.
 */
package com.zenvovex.demo.View;

public class Constants {
	// Visible game world is 30 units wide
	public static final float VIEWPORT_WIDTH = 30.0f;
	// Visible game world is 18 units high
	public static final float VIEWPORT_HEIGHT = 18.0f;
	/**
	 * Level codes must match the cases in World's constructor and update and in
	 * GameScore.saveHighScore. Any other value leaves World's limit at 0 and stops spawning after
	 * the first candy.
	 */
	public static final int LEVEL_EASY = 1;

	public static final int LEVEL_MEDIUM = 2;
	public static final int LEVEL_HARD = 3;
	public static final int LEVEL_EXPERT = 4;
	/**
	 * Each value is the loss percentage that World.isGameOver must exceed. Higher levels tolerate
	 * fewer losses, and EXPERT_SCORE 0 trips on any nonzero rate.
	 */
	public static final float EASY_SCORE = 10f;
	public static final float MEDIUM_SCORE = 5f;
	public static final float HARD_SCORE = 1f;
	public static final float EXPERT_SCORE = 0f;
	// Location of description file for texts
	public static final String MUD_GAME_FONT = "fonts/simplearabic.fnt";
	public static final String MUD_BLUE_FONT = "fonts/blueGungsuhChe.fnt";
	public static final String MUD_WHITE_FONT = "fonts/whiteGungsuhChe.fnt";
	public static final String MUD_PURPLE_FONT = "fonts/purpleGungsuhChe.fnt";
	// Location of the texture atlas
	public static final String MUD_TEXTURE_ATLAS = "images/mudres.pack";

	/**
	 * UI viewport in pixels, kept separate from the 30 by 18 world units.
	 */
	public static final float VIEWPORT_UI_WIDTH = 800f;
	public static final float VIEWPORT_UI_HEIGHT = 480f;
	public static final int GAME_MENU = 0;
	public static final int GAME_PLAY = 6;
	public static final int GAME_QUIT = 7;
	public static final int HIGH_SCORES = 5;
	// AD ID
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String PREFS_NAME = "MuddyCandy";

}
