package com.zenvovex.demo.Screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.IActivityRequestHandler;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the game under the headless backend: GL20 is a mock whose shaders compile and link and
 * whose textures get a handle, so disposing them counts, the screen is 800x480, and the input
 * mock keeps the processor a screen sets so touches and keys can be sent to it.
 */
abstract class GameTestBase {

	Demo demo;
	IActivityRequestHandler ads;
	Input input;
	Graphics graphics;
	private InputProcessor processor;

	@BeforeEach
	void startGame() {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		Gdx.graphics = graphics;
		input = mock(Input.class);
		doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
		Gdx.app.getPreferences(Constants.PREFS_NAME).clear();
		Gdx.app.getPreferences(Constants.PREFS_NAME).flush();
		ads = mock(IActivityRequestHandler.class);
		demo = new Demo(ads);
		demo.create();
	}

	/** The stage the current screen gives input to, alone or first in its multiplexer. */
	Stage stage() {
		return processor instanceof Stage ? (Stage) processor : (Stage) ((InputMultiplexer) processor).getProcessors().first();
	}

	/** Touches the on-screen part of the button with this text, as a finger would. */
	void tap(String text) {
		demo.render();
		Stage stage = stage();
		for (Actor actor : actors(stage.getRoot())) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
				Vector2 low = actor.localToStageCoordinates(new Vector2(0, 0));
				Vector2 high = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
				Vector2 at = new Vector2((low.x + Math.min(high.x, stage.getWidth())) / 2,
						(low.y + Math.min(high.y, stage.getHeight())) / 2);
				stage.stageToScreenCoordinates(at);
				processor.touchDown((int) at.x, (int) at.y, 0, Buttons.LEFT);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	void pressBack() {
		processor.keyDown(Input.Keys.BACK);
	}

	/** The text of every label on the current screen. */
	List<String> labels() {
		List<String> texts = new ArrayList<>();
		for (Actor actor : actors(stage().getRoot())) {
			if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
		}
		return texts;
	}

	private static List<Actor> actors(Group group) {
		List<Actor> all = new ArrayList<>();
		for (Actor actor : group.getChildren()) {
			all.add(actor);
			if (actor instanceof Group) all.addAll(actors((Group) actor));
		}
		return all;
	}
}
