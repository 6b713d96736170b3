/*
 * Shows a level-selection menu: show() loads the atlas and fonts, then builds a stage whose stack
 * holds a title table over a column of four difficulty buttons. Input goes first to the stage and
 * then to a back-key handler. Each button records its difficulty constant and replaces this screen
 * with StartPlay for that level, while the back key returns to MenuScreen. hide() calls dispose(),
 * which releases everything show() allocated, so the screen must go through show() again before it
 * can render.
 */
package com.zenvovex.demo.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.View.Constants;

public class LevelScreen implements Screen {

	private Stage stage;
	private Label header;
	private Label.LabelStyle headerStyle;
	private TextButton easyButton;
	private TextButton medButton;
	private TextButton hardButton;
	private TextButton doDieButton;
	private TextButton.TextButtonStyle controlBtnStyle;
	private Stack stack;
	private Skin skin;
	private TextureAtlas atlas;
	private BitmapFont font, controlFont;
	private SpriteBatch batch;
	Demo demo;
	int height;
	int width;
	/**
	 * Set by a button listener just before it is handed to the StartPlay constructor; it carries
	 * no other state.
	 */
	int level;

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

	public LevelScreen(Demo demo) {
		this.demo = demo;
		// Catching the back key stops Android from handling BACK itself, so the keyDown handler
		// above receives it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {

		// Clear the screen with a white color
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Animate the actors
		stage.act(delta);
		// Draw the actors
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Handle change in window size
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Screen size is read once here; the stack is sized from these values, not from later
		// resize calls.
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		demo.getMyAdHandler().showAds(true);
		batch = new SpriteBatch();
		skin = new Skin();
		atlas = new TextureAtlas(Constants.MUD_TEXTURE_ATLAS);
		skin.addRegions(atlas);
		font = new BitmapFont(Gdx.files.internal(Constants.MUD_BLUE_FONT), false);
		font.getData().setScale(2.4f);
		headerStyle = new Label.LabelStyle(font, Color.RED);

		controlFont = new BitmapFont(Gdx.files.internal(Constants.MUD_PURPLE_FONT), false);
		controlFont.getData().setScale(1.4f);
		controlBtnStyle = new TextButton.TextButtonStyle();
		// Up and down use the same drawable, so the buttons show no separate pressed look.
		controlBtnStyle.up = skin.getDrawable("button");
		controlBtnStyle.down = skin.getDrawable("button");
		controlBtnStyle.font = controlFont;

		stage = new Stage();
		stage.clear();
		// The stage gets input first, so the button listeners fire, then the back-key handler.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, backKey));
		stack = new Stack();

		// Build scene content
		rebuildLevelStage();
	}

	/**
	 * Both tables are children of a Stack sized to the full screen, so each fills the screen and
	 * its top() or bottom() alignment decides where its content sits.
	 */
	public void rebuildLevelStage() {
		// Stack layers the header table over the button table
		// Table to layer stack's header
		Table headerLayer = buildLevelHeader();
		// Table to layer stack's button
		Table levelControl = buildLevelControl();
		// Add stack to stage
		stage.addActor(stack);
		stack.setSize(width, height);
		stack.add(headerLayer);
		stack.add(levelControl);

	}

	private Table buildLevelHeader() {
		Table headerLayer = new Table();
		headerLayer.top().padTop(40f);
		header = new Label("Select Level", headerStyle);
		headerLayer.add(header);
		return headerLayer;

	}

	private Table buildLevelControl() {
		Table controlLayer = new Table();
		// Buttons go down one column at 240 by 100 each, with 32 units between rows; four rows
		// make the column 4*100+3*32 = 496 tall, with its bottom 48 above the screen edge.
		controlLayer.bottom().padBottom(48f);
		easyButton = new TextButton("Easy", controlBtnStyle);
		easyButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				level = Constants.LEVEL_EASY;
				demo.setScreen(new StartPlay(demo, level));
				return true;
			}
		});
		controlLayer.add(easyButton).width(240f).height(100f);
		controlLayer.row().spaceTop(32f);

		medButton = new TextButton("Normal", controlBtnStyle);
		medButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				level = Constants.LEVEL_MEDIUM;
				demo.setScreen(new StartPlay(demo, level));
				return true;
			}
		});
		controlLayer.add(medButton).width(240f).height(100f);
		controlLayer.row().spaceTop(32f);

		hardButton = new TextButton("Hard", controlBtnStyle);
		hardButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				level = Constants.LEVEL_HARD;
				demo.setScreen(new StartPlay(demo, level));
				return true;
			}
		});
		controlLayer.add(hardButton).width(240f).height(100f);
		controlLayer.row().spaceTop(32f);
		doDieButton = new TextButton("Expert", controlBtnStyle);
		doDieButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				level = Constants.LEVEL_EXPERT;
				demo.setScreen(new StartPlay(demo, level));
				return true;
			}
		});
		controlLayer.add(doDieButton).width(240f).height(100f);
		return controlLayer;

	}

	@Override
	public void hide() {
		// Disposing on hide frees the stage, fonts and atlas as soon as another screen replaces
		// this one; show() recreates them if the screen is shown again.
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
		font.dispose();
		controlFont.dispose();
		batch.dispose();
		skin.dispose();
		atlas.dispose();
	}
}
