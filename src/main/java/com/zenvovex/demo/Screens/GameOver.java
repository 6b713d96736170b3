/*
 * Shows the result of a finished round: a title, the level name, the score and two buttons. The
 * score is worded as a new high score when the caller's flag says so. Menu leads to LevelScreen
 * and Retry starts a new GameScreen on the same level. show builds every font, label and button,
 * and resize then creates the Stage on its first call and attaches them, so show has to run before
 * resize. hide disposes everything, so an instance is not reused after it is hidden.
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
import com.zenvovex.demo.View.World;

public class GameOver implements Screen {
	
	Stage stage;
	SpriteBatch batch;
	Skin skin;
	TextureAtlas atlas;

	float width;
	float height;
	float viewportHeight;
	float viewportWidth;
	TextureRegion backRegion;
	TextureRegion againRegion;
	World world;
	
	Image background;
	TextButton back;
	TextButton.TextButtonStyle backStyle;
	TextButton again;
	TextButton.TextButtonStyle againStyle;
	BitmapFont titleFont;
	Label.LabelStyle titleStyle;
	Label title;
	BitmapFont allFont;
	Label.LabelStyle allStyle;
	
	String gameOver;
	Label levelLabel;
	Label oldScoreLabel;
	Label scoreLabel;	
	
	private InputMultiplexer multiplexer;
	
	/**
	 * Sends the device back key to the level screen; returning false lets the event continue to
	 * any later processor.
	 */
	InputProcessor backKey = new InputAdapter(){		
		@Override
		public boolean keyDown(int keycode) {
			if (keycode == Keys.BACK){
				demo.setScreen(new LevelScreen(demo));
			}
			return false;		
		}
	};	
		
	Demo demo;	
	int gameScore;
	int level;	
	String levelKey;
	boolean newHighScore;
	int allTimeHigh;
	
	/**
	 * Only stores the round result, and fonts and widgets wait for show. Catching the back key
	 * stops the system from handling it, so backKey receives it.
	 */
	public GameOver(Demo demo, String levelKey, int level, int gameScore, final boolean newHighScore){
		this.demo = demo;
		this.levelKey = levelKey;
		this.level = level;
		this.gameScore = gameScore;
		this.newHighScore = newHighScore;
		GameScore.init();
		Gdx.input.setCatchBackKey(true);
	}	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		batch.begin();
		stage.draw();
		batch.end();		
	}

	@Override
	public void resize(int width, int height) {
		// Built once and sized by the first resize; later calls reuse it.
		if (stage == null) {
			stage = new Stage(new ExtendViewport(width, height));
		}
		// Clearing first means a repeated resize re-adds each actor once instead of stacking
		// duplicates.
		stage.clear();
		// The stage sees input first, so button touches are handled before the back-key check.
		multiplexer = new InputMultiplexer(stage, backKey);
		Gdx.input.setInputProcessor(multiplexer);
		// Actors draw in the order they are added, so the background stays behind the text and
		// buttons.
		stage.addActor(background);
		stage.addActor(title);
		stage.addActor(levelLabel);
		stage.addActor(scoreLabel);
		stage.addActor(back);
		stage.addActor(again);		
	}

	@Override
	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		viewportHeight = Constants.VIEWPORT_UI_HEIGHT;
		viewportWidth = (viewportHeight/height)*width;
		demo.getMyAdHandler().showAds(true);
		batch = new SpriteBatch();		
		gameOver = "Game Over";
		titleFont = new BitmapFont(Gdx.files.internal(Constants.MUD_BLUE_FONT), false);
		titleFont.getData().setScale(2.4f);
		titleStyle = new Label.LabelStyle(titleFont, null);
		title = new Label(gameOver, titleStyle);
		// At a height of 480 the title sits at y = 27*480/48 = 270, above the level row (210) and
		// the score row (160).
		title.setPosition((width - title.getWidth()) / 2, (27*height/48));				
		allFont = new BitmapFont(Gdx.files.internal(Constants.MUD_PURPLE_FONT), false);
		allFont.getData().setScale(1.4f);
		allStyle = new Label.LabelStyle(allFont, null);
		levelLabel = new Label("Level: "+levelKey, allStyle);
		levelLabel.setPosition((width - levelLabel.getWidth()) / 2, (21*height/48));	
		allTimeHigh = GameScore.loadHighScore(levelKey);
		if(newHighScore){
			scoreLabel = new Label("New high score: "+gameScore, allStyle);
		}else{
			scoreLabel = new Label("Score: "+gameScore, allStyle);
		}
		scoreLabel.setPosition((width - scoreLabel.getWidth()) / 2, (16*height/48));
		
		skin = new Skin();
		atlas = new TextureAtlas(Constants.MUD_TEXTURE_ATLAS);
		skin.addRegions(atlas);
		background = new Image(skin.getDrawable("overbg"));
		background.setWidth(width);
		background.setHeight(height);		
		backStyle = new TextButton.TextButtonStyle();
		backStyle.up = skin.getDrawable("button");
		backStyle.down = skin.getDrawable("button");
		backStyle.font = allFont;
		back = new TextButton("Menu", backStyle);
		back.setWidth(200);
		back.setHeight(80);
		// With 200-wide buttons, Menu spans width/2-225 to width/2-25 and Retry spans width/2+25
		// to width/2+225, leaving a 50-unit gap centred on the screen.
		back.setPosition(width/2-(9*back.getWidth()/8), height*2/12);
		back.addListener(new InputListener() {					
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				demo.setScreen(new LevelScreen(demo));
				return true;
			}			
		});		
		againStyle = new TextButton.TextButtonStyle();
		againStyle.up = skin.getDrawable("button");
		againStyle.down = skin.getDrawable("button");
		againStyle.font = allFont;
		again = new TextButton("Retry", againStyle);
		again.setWidth(200);
		again.setHeight(80);
		again.setPosition(width/2+(back.getWidth()/8), height*2/12);
		again.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				demo.setScreen(new GameScreen(demo, level));
				return true;
			}
		});		
	}

	@Override
	public void hide() {	
		// Resources are freed as soon as the screen is replaced, so its fields must not be used
		// afterwards.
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
		// Relies on show and resize having run; before that these fields are null.
		batch.dispose();
		stage.dispose();
		skin.dispose();
		atlas.dispose();
		titleFont.dispose();
		allFont.dispose();
	}
}
