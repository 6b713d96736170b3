/*
 * Lists the stored best score for each of four level names as rows of name, arrow and score. A
 * Back button and the device back key both return to MenuScreen. show reads the scores through
 * GameScore and builds every font, label and button. resize creates the Stage on its first call
 * and attaches those actors, so show must run first. hide detaches input and disposes all
 * resources, so a fresh instance is needed to show the list again.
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

public class HighScores implements Screen {
	int easyScore;
	int medScore;
	int hardScore;
	int expertScore;
	/**
	 * Slot i holds the score for levels[i]; the length of 4 matches the loop in show.
	 */
	private int[] highScores = new int[4];
	private String[] levels;
	
	Demo demo;
	Stage stage;
	SpriteBatch batch;
	Skin skin;
	TextureAtlas atlas;

	float width;
	float height;
	float uiWidth;
	float uiHeight;
	TextureRegion backRegion;
	
	Image scoreBg;
	Label header;
	Label levelName0;
	Label levelName1;
	Label levelName2;
	Label levelName3;
	Label high0;
	Label high1;
	Label high2;
	Label high3;
	Label arrow0;
	Label arrow1;
	Label arrow2;
	Label arrow3;
	TextButton back;
	TextButton.TextButtonStyle backStyle;
	BitmapFont headerFont;
	BitmapFont font;
	Label.LabelStyle style;
	Label.LabelStyle headerStyle;	

	private InputMultiplexer multiplexer;
	
	/**
	 * Sends the device back key to the menu; returning false lets later processors still see the
	 * key.
	 */
	InputProcessor backKey = new InputAdapter(){		
		@Override
		public boolean keyDown(int keycode) {
			if (keycode == Keys.BACK){
				demo.setScreen(new MenuScreen(demo));
			}
			return false;		
		}
	};
	
	/**
	 * Only stores the game and catches the back key so backKey receives it; scores are read later
	 * in show.
	 */
	public HighScores(Demo demo){
		this.demo = demo;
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
		// Created once at the first resize and reused, while clear avoids adding actors twice on
		// later resizes.
		if (stage == null) {
			stage = new Stage(new ExtendViewport(width, height));
		}
		stage.clear();
		multiplexer = new InputMultiplexer(stage, backKey);
		Gdx.input.setInputProcessor(multiplexer);
		// Added first so it draws beneath every label and the button.
		stage.addActor(scoreBg);
		stage.addActor(header);
		stage.addActor(levelName0);
		stage.addActor(arrow0);
		stage.addActor(levelName1);
		stage.addActor(arrow1);
		stage.addActor(levelName2);
		stage.addActor(arrow2);
		stage.addActor(levelName3);
		stage.addActor(arrow3);
		stage.addActor(back);
		stage.addActor(high0);
		stage.addActor(high1);
		stage.addActor(high2);
		stage.addActor(high3);						
	}

	@Override
	public void show() {
		height = Gdx.graphics.getHeight();
		width = Gdx.graphics.getWidth();
		uiHeight = Constants.VIEWPORT_UI_HEIGHT;
		uiWidth = (uiHeight/height)*width;
		levels = new String[]{"Easy","Normal", "Hard", "Expert"};
		// Reads the names in levels order, so highScores[0] is Easy and highScores[3] is Expert.
		for(int i=0; i<4; i++){
			highScores[i] = GameScore.loadHighScore(levels[i]);
		}
		easyScore = highScores[0];
		medScore = highScores[1];
		hardScore = highScores[2];
		expertScore = highScores[3];	
		demo.getMyAdHandler().showAds(true);
		batch = new SpriteBatch();				
		headerFont = new BitmapFont(Gdx.files.internal(Constants.MUD_BLUE_FONT), false);
		headerFont.getData().setScale(2.4f);
		headerStyle = new Label.LabelStyle(headerFont, null);	
		header = new Label("High Scores", headerStyle);
		header.setPosition((width - header.getWidth()) / 2, (17*height/24));
		
		font = new BitmapFont(Gdx.files.internal(Constants.MUD_PURPLE_FONT), false);
		font.getData().setScale(1.4f);
		style = new Label.LabelStyle(font, null);
		
		levelName0 = new Label("Easy", style);
		// Every name uses the Easy label's width, so all four rows start at the same x. Rows step
		// down by height/12, giving y = 350, 300, 250 and 200 at a height of 600.
		levelName0.setPosition((width - (levelName0.getWidth()*4)) / 2, 7*height/12);
		levelName1 = new Label("Normal", style);
		levelName1.setPosition((width - (levelName0.getWidth()*4)) / 2, 6*height/12);
		levelName2 = new Label("Hard", style);
		levelName2.setPosition((width - (levelName0.getWidth()*4)) / 2, 5*height/12);
		levelName3 = new Label("Expert", style);
		levelName3.setPosition((width - (levelName0.getWidth()*4)) / 2, 4*height/12);
		
		arrow0 = new Label(" -> ", style);
		// Arrows start a quarter of an arrow width left of centre, e.g. 400 - 15 = 385 for a width
		// of 800 and a 60-wide arrow.
		arrow0.setPosition((width /2)-(arrow0.getWidth()/4), 7*height/12);
		arrow1 = new Label(" -> ", style);
		arrow1.setPosition((width /2)-(arrow0.getWidth()/4), 6*height/12);
		arrow2 = new Label(" -> ", style);
		arrow2.setPosition((width /2)-(arrow0.getWidth()/4), 5*height/12);
		arrow3 = new Label(" -> ", style);
		arrow3.setPosition((width /2)-(arrow0.getWidth()/4), 4*height/12);
		
		high0 = new Label(" "+easyScore, style);
		// Scores start one arrow width right of centre: (800 + 2*60)/2 = 460 in the same example,
		// just past the arrow's end at 445.
		high0.setPosition((width + (arrow0.getWidth()*2)) / 2, 7*height/12);
		high1 = new Label(" "+medScore, style);
		high1.setPosition((width + (arrow0.getWidth()*2)) / 2, 6*height/12);
		high2 = new Label(" "+hardScore, style);
		high2.setPosition((width + (arrow0.getWidth()*2)) / 2, 5*height/12);
		high3 = new Label(" "+expertScore, style);
		high3.setPosition((width + (arrow0.getWidth()*2)) / 2, 4*height/12);
		
		skin = new Skin();
		atlas = new TextureAtlas(Constants.MUD_TEXTURE_ATLAS);
		skin.addRegions(atlas);
		scoreBg = new Image(skin.getDrawable("highscorebg"));	
		scoreBg.setWidth(width);
		scoreBg.setHeight(height);
		backStyle = new TextButton.TextButtonStyle();
		backStyle.up = skin.getDrawable("button");
		backStyle.down = skin.getDrawable("button");
		backStyle.font = font;
		back = new TextButton("Back", backStyle);
		back.setWidth(192);
		back.setHeight(92);
		// Centred horizontally at two twelfths of the height, below the last score row.
		back.setPosition((width - back.getWidth())/2, (2*height/12));		
		back.addListener(new InputListener() {					
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				demo.setScreen(new MenuScreen(demo));
				return true;
			}			
		});
	}

	@Override
	public void hide() {
		// Input is detached before disposal, so no event reaches the disposed stage.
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
		// Relies on show and resize having run; these fields are null before that.
		batch.dispose();
		stage.dispose();
		headerFont.dispose();
		font.dispose();
		skin.dispose();
		atlas.dispose();
	}
}
