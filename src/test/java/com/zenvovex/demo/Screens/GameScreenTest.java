/*
 * Drives GameScreen and its World under the headless setup of GameTestBase, checking scoring, lost
 * candies, pause, the end of a round and stored high scores. play() starts a round at a level with
 * the world's candies cleared, so drop() decides exactly which candies exist. sink() places
 * candies below the mud and runs one update, and touch() turns a world point into a single-frame
 * touch polled through the mocked input. The class comment's mud bounds are what the upper-half
 * and lower-half cases below rely on.
 */
package com.zenvovex.demo.Screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.math.Vector3;
import com.zenvovex.demo.Model.Candy;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.GameScore;
import com.zenvovex.demo.View.SoundBox;
import com.zenvovex.demo.View.World;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The mud spans y -10 to -7, so a candy at y -8 lies in its upper half and one at -9 in its lower half. */
class GameScreenTest extends GameTestBase {

	private GameScreen play(int level) {
		GameScreen screen = new GameScreen(demo, level);
		demo.setScreen(screen);
		// Clears whatever the round starts with, so only dropped candies take part.
		screen.world.candies.clear();
		return screen;
	}

	private static Candy drop(World world, int type, float x, float y) {
		// Each candy is a 2.5 by 2.5 square whose lower-left corner is at (x, y).
		Candy candy = new Candy(x, y, 2.5f, 2.5f);
		candy.setType(type);
		world.candies.add(candy);
		return candy;
	}

	/** Lets count candies of this type sink below the view in one update. */
	private static void sink(World world, int type, int count) {
		for (int i = 0; i < count; i++) {
			// y -12 is below the mud's bottom at -10.
			drop(world, type, 0, -12f);
		}
		// A zero delta means candies are judged where they were placed, not after moving.
		world.update(0);
	}

	/** One frame with a touch at this point of the world. */
	private void touch(GameScreen screen, float x, float y) {
		// Projects the world point through the world's camera to screen pixels.
		Vector3 at = screen.world.getWr().getCamera().project(new Vector3(x, y, 0));
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn((int) at.x);
		// Screen input has its origin at the top left and the projection at the bottom left, so y
		// is flipped against the mocked height of 480, e.g. a projected y of 100 becomes 380.
		when(input.getY()).thenReturn(480 - (int) at.y);
		demo.render();
		// Reset so later renders do not replay the same tap.
		when(input.justTouched()).thenReturn(false);
	}

	@Test
	void aTapCollectsOnlyTheCandyItHitsInTheUpperHalfOfTheMud() {
		GameScreen screen = play(3);
		World world = screen.world;
		Candy sweet = drop(world, Candy.SWEET_CANDY, -10f, -8f);
		Candy blue = drop(world, Candy.BLUE_CANDY, 5f, -8f);
		// The sweet candy spans x -10 to -7.5 and y -8 to -5.5, so (-9, -7.5) hits it in the mud's
		// upper half and the score becomes 2.
		touch(screen, -9f, -7.5f);
		assertEquals(2, world.gameScore);
		assertFalse(world.candies.contains(sweet, true));
		// (0, 5) hits no candy, so the blue one must stay.
		touch(screen, 0f, 5f);
		assertTrue(world.candies.contains(blue, true));
		touch(screen, 6f, -7.5f);
		assertEquals(3, world.gameScore);
		drop(world, Candy.HOT_CANDY, -10f, -8f);
		touch(screen, -9f, -7.5f);
		// A hot candy brings the score from 3 down to 0.
		assertEquals(0, world.gameScore);
		Candy low = drop(world, Candy.GREEN_CANDY, 5f, -9f);
		// The point lies inside the green candy's rectangle (y -9 to -6.5), yet a candy placed in
		// the lower half of the mud is not collected.
		touch(screen, 6f, -7.5f);
		assertTrue(world.candies.contains(low, true));
		assertEquals(0, world.gameScore);
	}

	@Test
	void aCandyThatSinksAwayCountsAsLost() {
		// A mock so the loss sound's plays can be counted.
		SoundBox.candyLoss = mock(Sound.class);
		World world = play(1).world;
		sink(world, Candy.PINK_CANDY, 1);
		sink(world, Candy.SWEET_CANDY, 1);
		sink(world, Candy.BITTER_CANDY, 1);
		// Each sunk candy counts -1 whatever its type, so three give -3.
		assertEquals(-3, world.getLostCandy());
		assertEquals(0, world.candies.size);
		verify(SoundBox.candyLoss, times(3)).play();
	}

	@Test
	void pauseStopsTheWorldAndResumeGoesOn() {
		when(graphics.getDeltaTime()).thenReturn(0.1f);
		GameScreen screen = play(1);
		Candy candy = drop(screen.world, Candy.BLUE_CANDY, 0f, 5f);
		demo.pause();
		demo.render();
		// While paused a render leaves the candy where it was placed.
		assertEquals(5f, candy.getPosition().y);
		demo.resume();
		demo.render();
		// One resumed frame of 0.1 seconds moves the candy from y 5 to 3.5.
		assertEquals(3.5f, candy.getPosition().y, 0.001f);
	}

	@Test
	void aRoundWithNothingScoredEndsAfterMoreThanTenLost() {
		SoundBox.gameOver = mock(Sound.class);
		World world = play(2).world;
		sink(world, Candy.SWEET_CANDY, 5);
		// At Normal with nothing scored, five lost candies still leave the round running.
		demo.render();
		assertInstanceOf(GameScreen.class, demo.getScreen());
		sink(world, Candy.BLUE_CANDY, 1);
		// The sixth lost candy ends the round on this render.
		demo.render();
		assertInstanceOf(GameOver.class, demo.getScreen());
		assertTrue(labels().containsAll(List.of("Level: Normal", "Score: 0")));
		verify(SoundBox.gameOver).play();
	}

	@Test
	void aLostRateAboveTheLimitEndsTheRoundOnATapAndSavesOnlyABeatenBest() {
		// Saved bests of 0 and 9: the round's score of 5 beats the first and is stored, but not
		// the second.
		for (int best : new int[] { 0, 9 }) {
			GameScore.saveHighScore(1, best);
			GameScreen screen = play(1);
			screen.world.gameScore = 5;
			// One lost against a score of 5 is a rate of 20, above Easy's limit of 10 lost per 100
			// scored.
			sink(screen.world, Candy.BLUE_CANDY, 1);
			demo.render();
			// Passing the limit alone does not switch screens; the next tap does.
			assertInstanceOf(GameScreen.class, demo.getScreen());
			touch(screen, 0f, 5f);
			assertInstanceOf(GameOver.class, demo.getScreen());
			// Saved by level number 1 but read back by the level name.
			assertEquals(Math.max(best, 5), GameScore.loadHighScore("Easy"));
			assertTrue(labels().contains(best == 0 ? "New high score: 5" : "Score: 5"));
		}
	}

	@Test
	void levelLimitsLostRatesAndStoredScores() {
		// With a score of 100, each level tolerates this many lost candies and one more ends the
		// round.
		int[] limits = { 10, 5, 1, 0 };
		for (int level = 1; level <= 4; level++) {
			World world = new World(demo, level);
			world.gameScore = 100;
			sink(world, Candy.GREEN_CANDY, limits[level - 1]);
			assertFalse(world.isGameOver(), "level " + level);
			sink(world, Candy.GREEN_CANDY, 1);
			assertTrue(world.isGameOver(), "level " + level);
		}
		// 3 lost against a score of 20 is 15; a score of 0 gives 0 instead of dividing by zero.
		assertEquals(15, GameScore.lostByPercent(-3, 20));
		assertEquals(0, GameScore.lostByPercent(-3, 0));
		GameScore.saveHighScore(3, 7);
		assertEquals(7, GameScore.loadHighScore("Hard"));
		assertEquals(0, GameScore.loadHighScore("Normal"));
		// Reads the preferences file straight from disk, showing that the save was flushed under
		// the level name.
		assertEquals(7, new HeadlessPreferences(Constants.PREFS_NAME, ".prefs/").getInteger("Hard"));
	}
}
