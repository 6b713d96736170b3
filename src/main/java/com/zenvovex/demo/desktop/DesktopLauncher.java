package com.zenvovex.demo.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.IActivityRequestHandler;

/**
 * Desktop start. The ad service is not rebuilt here: this launcher is a plain stand-in for the
 * platform's ad handler and only logs whether ads are shown or hidden.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", show ? "ads shown" : "ads hidden");
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Muddy Candy");
		config.setWindowedMode((int) Constants.VIEWPORT_UI_WIDTH, (int) Constants.VIEWPORT_UI_HEIGHT);
		new Lwjgl3Application(new Demo(new DesktopLauncher()), config);
	}
}
