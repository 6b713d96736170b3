/*
 * Builds the main menu in show(): the atlas goes into a skin, two fonts are loaded, and one button
 * style is shared by three buttons on a stage. The stage holds a full-screen Stack with a title
 * table pinned to the top and a button table pinned to the bottom. Each button's listener either
 * switches the Demo's screen or exits the app. hide() calls dispose(), so every resource lives
 * only while the menu is shown, and render() and resize() rely on show() having created the stage
 * first.
 */
package com.zenvovex.demo.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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

/**
 * Main menu: Play opens LevelScreen, High Scores opens HighScores and Quit leaves the game. Laid
 * out like LevelScreen; resources are made in show() and released in hide().
 */
public class MenuScreen implements Screen {

	/**
	 * Created in show(); render(), resize() and dispose() all dereference it, so none of them may
	 * run before show().
	 */
	private Stage stage;
	private Stack stack;
	private Skin skin;
	private TextureAtlas atlas;
	/**
	 * The title font is scaled 2.4 and controlFont 1.4; only controlFont is used by the buttons.
	 */
	private BitmapFont font, controlFont;
	private TextButton.TextButtonStyle controlBtnStyle;
	Demo demo;

	public MenuScreen(Demo demo) {
		this.demo = demo;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// Ads are requested each time the menu is shown, not once per instance.
		demo.getMyAdHandler().showAds(true);
		skin = new Skin();
		atlas = new TextureAtlas(Constants.MUD_TEXTURE_ATLAS);
		// Regions must be in the skin before getDrawable("button") below can find them.
		skin.addRegions(atlas);
		font = new BitmapFont(Gdx.files.internal(Constants.MUD_BLUE_FONT), false);
		font.getData().setScale(2.4f);
		controlFont = new BitmapFont(Gdx.files.internal(Constants.MUD_PURPLE_FONT), false);
		controlFont.getData().setScale(1.4f);
		controlBtnStyle = new TextButton.TextButtonStyle();
		controlBtnStyle.up = skin.getDrawable("button");
		// The up and down drawables are the same, so a pressed button looks unchanged.
		controlBtnStyle.down = skin.getDrawable("button");
		controlBtnStyle.font = controlFont;

		stage = new Stage();
		// Without this the stage receives no touches and the buttons never fire.
		Gdx.input.setInputProcessor(stage);
		stack = new Stack();
		stage.addActor(stack);
		// Sized to the screen in pixels so both tables overlay the whole screen, one at its top
		// and one at its bottom.
		stack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Table headerLayer = new Table();
		headerLayer.top().padTop(40f);
		headerLayer.add(new Label("Muddy Candy", new Label.LabelStyle(font, Color.RED)));
		stack.add(headerLayer);
		Table controlLayer = new Table();
		controlLayer.bottom().padBottom(24f);
		addEntry(controlLayer, "Play", Constants.GAME_PLAY);
		addEntry(controlLayer, "High Scores", Constants.HIGH_SCORES);
		addEntry(controlLayer, "Quit", Constants.GAME_QUIT);
		stack.add(controlLayer);
	}

	/**
	 * The entry code picks the action; a code matching none of the three gives a button that does
	 * nothing but still consumes the touch.
	 */
	private void addEntry(Table controlLayer, String text, final int entry) {
		TextButton button = new TextButton(text, controlBtnStyle);
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (entry == Constants.GAME_PLAY) {
					// setScreen hides this menu, and hide() disposes its stage and fonts while
					// this handler is still running.
					demo.setScreen(new LevelScreen(demo));
				} else if (entry == Constants.HIGH_SCORES) {
					demo.setScreen(new HighScores(demo));
				} else if (entry == Constants.GAME_QUIT) {
					Gdx.app.exit();
				}
				// Claiming the touch on touchDown makes the button act at once on press rather
				// than on release.
				return true;
			}
		});
		// A new row before each button stacks them top to bottom in call order, 16 units apart.
		controlLayer.row().spaceTop(16f);
		controlLayer.add(button).width(240f).height(100f);
	}

	@Override
	public void hide() {
		// Because show() rebuilds everything, the same instance can be shown again after this.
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
		// Requires show() to have run, since every field disposed here is null until then.
		stage.dispose();
		font.dispose();
		controlFont.dispose();
		skin.dispose();
		atlas.dispose();
	}
}
