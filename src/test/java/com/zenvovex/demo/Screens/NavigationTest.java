/*
 * Walks the screens through taps and the back key: the menu leads to the level picker, the high
 * scores and quitting, the level picker leads to each level's start screen, and that screen starts
 * a round. The game-over and high-score screens are checked for their labels and for where their
 * buttons and the back key go. Two tests compare the count of managed textures before and after a
 * screen to show it released them, and a last test checks that each screen requests ads once when
 * set.
 */
package com.zenvovex.demo.Screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.GameScore;
import com.zenvovex.demo.View.SoundBox;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

class NavigationTest extends GameTestBase {

	private static int gameLevel(Screen screen) throws Exception {
		assertInstanceOf(GameScreen.class, screen);
		// Reads the private level field by reflection.
		Field level = GameScreen.class.getDeclaredField("level");
		level.setAccessible(true);
		return level.getInt(screen);
	}

	@Test
	void startOpensTheMenuWhoseButtonsLeadOn() {
		// Nulling the sound before create() shows that create() loads the sounds again.
		SoundBox.candyLoss = null;
		demo.create();
		assertInstanceOf(MenuScreen.class, demo.getScreen());
		assertNotNull(SoundBox.candyLoss);
		// The base class cleared the preferences, so this entry must come from the scores being
		// set up in create().
		assertTrue(Gdx.app.getPreferences(Constants.PREFS_NAME).contains("Expert"));
		tap("Play");
		assertInstanceOf(LevelScreen.class, demo.getScreen());
		// A fresh menu each time, as the tapped one was hidden and so disposed.
		demo.setScreen(new MenuScreen(demo));
		tap("High Scores");
		assertInstanceOf(HighScores.class, demo.getScreen());
		demo.setScreen(new MenuScreen(demo));
		Application app = Gdx.app;
		// A spy with exit() stubbed lets Quit be checked without ending the headless app; the
		// finally block puts the real app back for later tests.
		Gdx.app = spy(app);
		doNothing().when(Gdx.app).exit();
		try {
			tap("Quit");
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}

	@Test
	void levelPickerOpensEachLevelAndGoesBackToTheMenu() {
		String[] names = { "Easy", "Normal", "Hard", "Expert" };
		for (int level = 1; level <= 4; level++) {
			demo.setScreen(new LevelScreen(demo));
			tap(names[level - 1]);
			assertEquals(level, ((StartPlay) demo.getScreen()).level);
		}
		demo.setScreen(new LevelScreen(demo));
		pressBack();
		assertInstanceOf(MenuScreen.class, demo.getScreen());
	}

	@Test
	void levelStartShowsTheLevelItsRuleAndItsBest() throws Exception {
		GameScore.saveHighScore(3, 12);
		// Baseline taken before the start screen loads anything, checked again once back leaves
		// it.
		int textures = Texture.getNumManagedTextures();
		demo.setScreen(new StartPlay(demo, 3));
		List<String> labels = labels();
		// Hard's rule is a percentage of lost candies, while Expert's below is a plain count.
		assertTrue(labels.containsAll(List.of("Play level: Hard", "Level highest score 12", "You miss 1%, You lose")), labels.toString());
		tap("Start");
		assertEquals(3, gameLevel(demo.getScreen()));
		demo.setScreen(new StartPlay(demo, 4));
		assertTrue(labels().contains("You miss 1, You lose"));
		pressBack();
		assertInstanceOf(MenuScreen.class, demo.getScreen());
		assertEquals(textures, Texture.getNumManagedTextures(), "textures left behind");
	}

	@Test
	void gameOverShowsTheRoundAndLeadsOn() throws Exception {
		// Arguments are level name, level number, score and whether it is a new best, which picks
		// "New high score" over "Score".
		demo.setScreen(new GameOver(demo, "Normal", 2, 7, true));
		assertTrue(labels().containsAll(List.of("Game Over", "Level: Normal", "New high score: 7")));
		tap("Retry");
		assertEquals(2, gameLevel(demo.getScreen()));
		demo.setScreen(new GameOver(demo, "Normal", 2, 7, false));
		assertTrue(labels().contains("Score: 7"));
		tap("Menu");
		// Menu from game over leads to the level picker, not the main menu, and the back key does
		// the same.
		assertInstanceOf(LevelScreen.class, demo.getScreen());
		// Taken after the earlier game-over screens have been left, so only the next one is
		// measured.
		int textures = Texture.getNumManagedTextures();
		demo.setScreen(new GameOver(demo, "Normal", 2, 7, false));
		pressBack();
		assertInstanceOf(LevelScreen.class, demo.getScreen());
		assertEquals(textures, Texture.getNumManagedTextures(), "textures left behind");
	}

	@Test
	void highScoresShowsTheStoredBestPerLevel() {
		for (int level = 1; level <= 4; level++) {
			// 11 times the level gives each level a distinct best; the labels show it after a
			// leading space.
			GameScore.saveHighScore(level, 11 * level);
		}
		demo.setScreen(new HighScores(demo));
		assertTrue(labels().containsAll(List.of("Easy", " 11", "Normal", " 22", "Hard", " 33", "Expert", " 44")));
		tap("Back");
		assertInstanceOf(MenuScreen.class, demo.getScreen());
		demo.setScreen(new HighScores(demo));
		pressBack();
		assertInstanceOf(MenuScreen.class, demo.getScreen());
	}

	@Test
	void everyScreenAsksForAds() {
		// Suppliers build each screen only after the invocations are cleared, so the check sees
		// exactly one showAds(true) per screen.
		List<Supplier<Screen>> screens = List.of(() -> new MenuScreen(demo), () -> new LevelScreen(demo),
				() -> new StartPlay(demo, 1), () -> new GameScreen(demo, 1),
				() -> new GameOver(demo, "Easy", 1, 0, false), () -> new HighScores(demo));
		for (Supplier<Screen> screen : screens) {
			clearInvocations(ads);
			demo.setScreen(screen.get());
			verify(ads).showAds(true);
		}
	}
}
