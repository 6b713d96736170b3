/*
 * Shows a pre-game summary for one difficulty level: the level name, the stored high score for
 * that level, the loss rule and a Start button, over a full-screen background. show() builds the
 * labels, fonts, skin and button. resize() creates the stage on its first call and adds those
 * actors to it, so show() must run before resize(), and resize() before render(). Start opens
 * GameScreen with the same level, and the back key returns to MenuScreen. hide() clears the input
 * processor and frees everything.
 */
package com.zenvovex.demo.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.GameScore;

public class StartPlay implements Screen {

	Demo demo;
	Stage stage;
	TextureRegion playRegion;
	Image startBg;
	Skin skin;
	TextureAtlas atlas;
	/**
	 * One-based: show() indexes gameLevels and scoreLimit with level - 1, so only 1 through 4 are
	 * valid.
	 */
	int level;
	/**
	 * Miss percentages allowed per level, in the same order as gameLevels.
	 */
	int[] scoreLimit;
	Label gameLevel, levelLimit, highestScore;
	Label.LabelStyle playStyle, limitStyle;
	String playLevel, playLimit, levelHighest;
	String[] gameLevels;
	BitmapFont font, limitFont;
	float width, height, viewportHeight, viewportWidth;
	TextButton play;
	TextButton.TextButtonStyle buttonStyle;
	SpriteBatch batch;
	private InputMultiplexer multiplexer;

	// Handling back key
	InputProcessor backKey = new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode == Keys.BACK) {
				demo.setScreen(new MenuScreen(demo));
			}
			return false;
		}
	};

	public StartPlay(Demo demo, int level) {
		this.demo = demo;
		this.level = level;
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		batch.begin();
		stage.draw();
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		// The stage is built only once; later resizes reuse it, and its ExtendViewport keeps the
		// first window size as its minimum world size.
		if (stage == null) {
			stage = new Stage(new ExtendViewport(width, height));
		}
		// Clearing before re-adding keeps each actor on the stage only once, however many times
		// resize runs.
		stage.clear();
		// Input is routed here rather than in show(), because the stage does not exist until the
		// first resize.
		multiplexer = new InputMultiplexer(stage, backKey);
		Gdx.input.setInputProcessor(multiplexer);
		stage.addActor(startBg);
		stage.addActor(gameLevel);
		stage.addActor(levelLimit);
		stage.addActor(highestScore);

		stage.addActor(play);
	}

	@Override
	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		viewportHeight = Constants.VIEWPORT_UI_HEIGHT;
		viewportWidth = viewportHeight / height * width;
		demo.getMyAdHandler().showAds(true);

		batch = new SpriteBatch();
		gameLevels = new String[] { "Easy", "Normal", "Hard", "Expert" };
		scoreLimit = new int[] { 10, 5, 1, 0 };

		// For level 2 this reads "Play level: Normal".
		playLevel = "Play level: " + gameLevels[level - 1];

		font = new BitmapFont(Gdx.files.internal(Constants.MUD_BLUE_FONT), false);

		font.getData().setScale(1.8f);
		playStyle = new Label.LabelStyle(font, null);
		gameLevel = new Label(playLevel, playStyle);
		// Each actor is centred horizontally and placed at a fixed fraction of the screen height;
		// with a height of 1000, the level label sits at y 600, the high score at 500, the loss
		// rule at 400 and the Start button at 200.
		gameLevel.setPosition((width - gameLevel.getWidth()) / 2, 3 * height / 5);

		limitFont = new BitmapFont(Gdx.files.internal(Constants.MUD_PURPLE_FONT), false);

		limitFont.getData().setScale(1.1f);
		limitStyle = new Label.LabelStyle(limitFont, null);

		// The high score is looked up by the level's display name, so that name is also the key
		// the score is stored under.
		levelHighest = "Level highest score " + GameScore.loadHighScore(gameLevels[level - 1]);
		highestScore = new Label(levelHighest, limitStyle);
		highestScore.setPosition((width - highestScore.getWidth()) / 2, height / 2);
		// Expert level has no percentage limit
		if (level == Constants.LEVEL_EXPERT) {
			playLimit = "You miss 1, You lose";
		} else {
			// For level 2 this gives "You miss 5%, You lose".
			playLimit = "You miss " + scoreLimit[level - 1] + "%, You lose";
		}
		levelLimit = new Label(playLimit, limitStyle);
		levelLimit.setPosition((width - levelLimit.getWidth()) / 2, 2 * height / 5);

		skin = new Skin();
		atlas = new TextureAtlas(Constants.MUD_TEXTURE_ATLAS);
		skin.addRegions(atlas);
		startBg = new Image(skin.getDrawable("startbg"));

		startBg.setWidth(width);
		startBg.setHeight(height);

		buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.up = skin.getDrawable("button");
		buttonStyle.down = skin.getDrawable("button");
		buttonStyle.font = font;

		play = new TextButton("Start", buttonStyle);
		play.setWidth(216f);
		play.setHeight(92f);
		play.setPosition((width - play.getWidth()) / 2, height / 5);
		play.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The level chosen on LevelScreen passes unchanged to GameScreen.
				demo.setScreen(new GameScreen(demo, level));
				return true;
			}
		});

	}

	@Override
	public void hide() {
		// Removing the input processor stops the stage, which is disposed just below, from
		// receiving further events.
		Gdx.input.setInputProcessor(null);
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		atlas.dispose();
		batch.dispose();
		font.dispose();
		limitFont.dispose();
	}

}
