/*
 * Holds three shared libGDX sound effects loaded from internal audio files. create must run before
 * any play or dispose call, since the fields are null until then.
 */
package com.zenvovex.demo.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundBox {

	public static Sound candyLoss;
	public static Sound gameOver;
	public static Sound cheer;

	public static void create() {

		candyLoss = Gdx.audio.newSound(Gdx.files.internal("audio/escape.wav"));
		gameOver = Gdx.audio.newSound(Gdx.files.internal("audio/game-over.wav"));
		cheer = Gdx.audio.newSound(Gdx.files.internal("audio/joy-excitement.wav"));

	}

	public static void dispose() {

		candyLoss.dispose();
		gameOver.dispose();
		cheer.dispose();
	}

}
