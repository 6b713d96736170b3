/*
 * Game model for one round. It holds the background, mud strips, six fixed clouds and a growing
 * array of falling candies, spawns candies on a level-dependent timer and counts lost candy. The
 * constructor builds every entity and spawns the first candy, and update is called each frame to
 * spawn, move and drop candies. WorldRenderer reads the same public entities and arrays and
 * registers itself through setWr. Coordinates are world units centred on the origin, spanning -15
 * to 15 across and -9 to 9 up.
 */
package com.zenvovex.demo.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.Model.Background;
import com.zenvovex.demo.Model.Candy;
import com.zenvovex.demo.Model.Cloud;
import com.zenvovex.demo.Model.MudOver;
import com.zenvovex.demo.Model.Muddy;

import java.util.Iterator;

public class World {
	// declarations
	private boolean touched;
	private float viewWidth = Constants.VIEWPORT_WIDTH;
	private float viewHeight = Constants.VIEWPORT_HEIGHT;
	private int level;
	/**
	 * nanoTime of the latest spawn; update compares the elapsed nanoseconds with the level's
	 * interval.
	 */
	private long lastDropTime;
	private boolean gameOver;
	private boolean isOver;
	private float lostRate;
	private float scoreLimit;
	private int randomCandy;

	public Background background;
	public MudOver mudOver;
	public Muddy mud;
	public Candy candy;
	/**
	 * Shared with removeCandy, which removes the element last returned by this iterator, so it
	 * must be the iterator that update is walking.
	 */
	public Iterator<Candy> iCandy;
	public Array<Candy> candies;
	public Cloud cloud;
	public Array<Cloud> clouds;
	public Vector3 touch;
	public Vector2 vec2;
	public int gameScore;

	public int xTouch;
	public int yTouch;

	public WorldRenderer wr;
	Demo demo;

	/**
	 * Only lowered by lostScore, so it stays zero or negative.
	 */
	private int lostCandy;

	public World(Demo demo, int level) {
		this.demo = demo;
		this.level = level;
			
		// scoreLimit stays 0 for a level code outside these four cases.
		switch (level) {
		case Constants.LEVEL_EASY:
			scoreLimit = Constants.EASY_SCORE;
			break;
		case Constants.LEVEL_MEDIUM:
			scoreLimit = Constants.MEDIUM_SCORE;
			break;
		case Constants.LEVEL_HARD:
			scoreLimit = Constants.HARD_SCORE;
			break;
		case Constants.LEVEL_EXPERT:
			scoreLimit = Constants.EXPERT_SCORE;
			break;
		}
		
		candies = new Array<Candy>();
		iCandy = candies.iterator();
		clouds = new Array<Cloud>();
		touched = false;
		gameOver = false;
		isOver = false;
		createBackground();
		createMudOver();
		// Runs after candies exists; it also sets lastDropTime, which starts the spawn timer.
		spawnCandy();
		createClouds();
		createMud();
		gameScore = 0;
		lostCandy = 0;
		touch = new Vector3();
		vec2 = new Vector2();
		
	}

	private void createClouds() {
		// WorldRenderer reads these clouds by index 0 to 5, so their count and order matter.
		// Example: the first cloud sits at x = 1 - 15 = -14, y = 9 - 6 = 3.
		clouds.add(new Cloud(1f - viewWidth / 2f, viewHeight / 2f - 6f, 3f, 1.8f));
		clouds.add(new Cloud(10f - viewWidth / 2f, viewHeight / 2f - 4f, 2.4f, 1.6f));
		clouds.add(new Cloud(viewWidth / 2f - 8f, viewHeight / 2f - 5f, 3.6f, 1f));
		clouds.add(new Cloud(0, viewHeight / 2f - 6f, 3.4f, 1.8f));
		clouds.add(new Cloud(-viewWidth / 4f, 0, 3.6f, 1.2f));
		clouds.add(new Cloud(viewWidth / 3f, 0, 1.6f, 1.2f));
	}

	private void createMudOver() {
		// Spans x from -22.5 to 22.5, wider than the 30-unit view, so a wider screen aspect is
		// still covered; its bottom edge is at -9 + 1.8 = -7.2.
		mudOver = new MudOver(-3 * viewWidth / 4, -viewHeight / 2f + 1.8f, 3 * viewWidth / 2, 2.4f);
	}

	// getters
	public MudOver getMudOver() {
		return mudOver;
	}

	public Array<Cloud> getClouds() {
		return clouds;
	}

	public void createMud() {
		// Bottom at y = -5 * 18 / 9 = -10 with height 3, so it covers -10 to -7; candies
		// overlapping it sink slowly in update.
		mud = new Muddy(-3 * viewWidth / 4, -5 * viewHeight / 9, viewWidth * 3 / 2, 3f);
	}

	public void createBackground() {
		// Starts at (-22.5, -10.8) with size 45 by 21.6, reaching past the view on every side.
		background = new Background(viewWidth * -3 / 4, viewHeight * -3 / 5, 3 * viewWidth / 2, 6 * viewHeight / 5);
	}

	public Background getBackground() {
		return background;
	}

	public int getLostCandy() {
		return lostCandy;
	}

	public WorldRenderer getWr() {
		return wr;
	}

	public void setWr(WorldRenderer wr) {
		this.wr = wr;
	}

	public boolean getGameOver() {
		return gameOver;
	}

	
	public void dispose() {
	

	}

	public void update(float delta) {
		
		if (level == Constants.LEVEL_EASY) {
			// Spawn intervals shrink with level: 0.68, 0.64, 0.60 and 0.56 seconds. An unknown
			// level spawns nothing.
			if (TimeUtils.nanoTime() - lastDropTime > 680000000)
				spawnCandy();
		}else if (level == Constants.LEVEL_MEDIUM){
			if (TimeUtils.nanoTime() - lastDropTime > 640000000)
				spawnCandy();
		}else if (level == Constants.LEVEL_HARD){
			if (TimeUtils.nanoTime() - lastDropTime > 600000000)
				spawnCandy();
		}else if (level == Constants.LEVEL_EXPERT){
			if (TimeUtils.nanoTime() - lastDropTime > 560000000)
				spawnCandy();
		}
		
		// A fresh iterator each frame, stored in the field so that removeCandy removes through it.
		iCandy = candies.iterator();
		while (iCandy.hasNext()) {
			candy = iCandy.next();
			if (candy.getBounds().overlaps(mud.getBounds())) {
				// Inside the mud a candy sinks at a fixed 2.6 units per second using the graphics
				// frame time instead of its own update.
				candy.getPosition().y = candy.getPosition().y - (2.6f) * Gdx.graphics.getDeltaTime();
			} else {
				candy.update(delta);
			}
			// A candy is lost once it falls below -9 minus its height, for example below -11.5 for
			// a 2.5-unit candy.
			if (candy.getPosition().y < -viewHeight / 2 - candy.getHeight()) {
				// lostScore reads the candy field, so it must run before removeCandy while candy
				// still refers to this element.
				lostScore();
				removeCandy();
				SoundBox.candyLoss.play();
			}
			isOver();
			// Recomputed for each candy from the current lostCandy and gameScore.
			checkLostRate();
			isGameOver();
		}

	}

	private void spawnCandy() {
		// x ranges from -12.5 to 10, so a 2.5-wide candy stays inside the view width; y = 18
		// starts it well above the top edge at 9.
		float xPosition = MathUtils.random(5f / 2f - viewWidth / 2f, -5f + viewWidth / 2f);
		float yPosition = viewHeight;
		// MathUtils.random(int, int) is inclusive at both ends, so both HOT_CANDY and SWEET_CANDY
		// can be picked.
		randomCandy = MathUtils.random(Candy.HOT_CANDY, Candy.SWEET_CANDY);
		candy = new Candy(xPosition, yPosition, 5f / 2f, 5f / 2f);
		candy.setType(randomCandy);
		candies.add(candy);
		lastDropTime = TimeUtils.nanoTime();
	}

	private void removeCandy() {

		iCandy.remove();

	}

	/**
	 * A sweet candy costs 2, types from BLUE_CANDY through PINK_CANDY cost 1, and hot and bitter
	 * candies cost nothing.
	 */
	private void lostScore() {

		if (candy.getType() == Candy.HOT_CANDY || candy.getType() == Candy.BITTER_CANDY)
			lostCandy += 0;

		if (candy.getType() >= Candy.BLUE_CANDY && candy.getType() <= Candy.PINK_CANDY)
			lostCandy -= 1;

		if (candy.getType() == Candy.SWEET_CANDY)
			lostCandy -= 2;
	}

	public void checkLostRate() {
		lostRate = GameScore.lostByPercent(lostCandy, gameScore);
	}

	public boolean touchInRectangle(Rectangle rec, float xTouch, float yTouch) {

		// Edges count as inside. The answer is for this touch alone.
		touched = false;
		// Example: a rectangle at (0, 0) of size 2 by 2 returns true for a touch at (2, 1).
		if (rec.x <= xTouch && rec.x + rec.width >= xTouch && rec.y <= yTouch && rec.y + rec.height >= yTouch) {
			touched = true;
		}
		return touched;
	}

	public boolean isGameOver() {

		// Example: a rate of 10 ends an easy round (limit 10) only once it rises above 10, but the
		// same rate already exceeds the medium limit of 5.
		return lostRate > scoreLimit;
	}

	/**
	 * Latched: once true it stays true for this World. Example: six lost sweet candies give -12,
	 * which is below -10 while gameScore is 0.
	 */
	public boolean isOver() {
		if (gameScore == 0 && lostCandy < -10) {
			isOver = true;
		}
		return isOver;
	}

}
