package com.zenvovex.demo;

import com.badlogic.gdx.Game;
import com.zenvovex.demo.Screens.MenuScreen;
import com.zenvovex.demo.View.GameScore;
import com.zenvovex.demo.View.IActivityRequestHandler;
import com.zenvovex.demo.View.SoundBox;

/**
 * The game every screen is handed. The platform passes in its ad handler.
 */
public class Demo extends Game {

	private IActivityRequestHandler myAdHandler;

	public Demo(IActivityRequestHandler handler) {
		myAdHandler = handler;
	}

	public IActivityRequestHandler getMyAdHandler() {
		return myAdHandler;
	}

	@Override
	public void create() {
		// Sounds and scores must be ready before any screen plays or reads them.
		SoundBox.create();
		GameScore.init();
		setScreen(new MenuScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		SoundBox.dispose();
	}
}
