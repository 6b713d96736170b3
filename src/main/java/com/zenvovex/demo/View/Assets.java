/*
 * Loads one texture atlas through a libGDX AssetManager and exposes its named regions through a
 * single shared instance. The regions are grouped into small holder objects for the mud strip,
 * background, mud overlay, six clouds and seven candy kinds. init must run before any holder field
 * is read, because the fields stay null until then. It blocks on finishLoading, so the atlas is
 * ready when the holders are built. Renderers read regions straight from the holders' public final
 * fields, and dispose releases everything the manager loaded.
 */
package com.zenvovex.demo.View;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {

	private AssetManager assetManager;
	/**
	 * Eagerly built singleton; the private constructor keeps other code from creating a second
	 * one.
	 */
	public static final Assets instance = new Assets();
	public AssetMudOver mudOver;
	public AssetBackground background;
	public AssetCloud cloud;
	public AssetCandy candy;
	public AssetMud mud;

	public void init(AssetManager assetManager) {
		this.assetManager = assetManager;
		assetManager.load(Constants.MUD_TEXTURE_ATLAS, TextureAtlas.class);
		// Blocks until every queued asset is loaded, so the get on the next line finds the atlas
		// ready.
		assetManager.finishLoading(); // Call libGDX to load assets

		TextureAtlas atlas = assetManager.get(Constants.MUD_TEXTURE_ATLAS);
		// Linear filtering on every atlas page for both minification and magnification smooths
		// sprites that are scaled from world units to screen pixels.
		for (Texture t : atlas.getTextures())
			t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		mud = new AssetMud(atlas);
		candy = new AssetCandy(atlas);
		cloud = new AssetCloud(atlas);
		background = new AssetBackground(atlas);
		mudOver = new AssetMudOver(atlas);
	}

	private Assets() {
	}

	@Override
	public void dispose() {
		// Disposing the manager also disposes the atlas it loaded, so the regions held by the
		// holders must not be drawn afterward.
		assetManager.dispose();
	}

	public class AssetMud {
		public final AtlasRegion mud;

		public AssetMud(TextureAtlas atlas) {
			// findRegion returns null when the atlas has no region of that name, so a wrong name
			// only shows up when the region is drawn.
			mud = atlas.findRegion("muddy");
		}
	}

	public class AssetBackground {
		public final AtlasRegion background;

		public AssetBackground(TextureAtlas atlas) {
			background = atlas.findRegion("background");
		}
	}

	public class AssetMudOver {
		public final AtlasRegion mudover;

		public AssetMudOver(TextureAtlas atlas) {
			mudover = atlas.findRegion("mud_over");
		}
	}

	public class AssetCloud {
		public final AtlasRegion cloud1;
		public final AtlasRegion cloud2;
		public final AtlasRegion cloud3;
		public final AtlasRegion cloud4;
		public final AtlasRegion cloud5;
		public final AtlasRegion cloud6;

		public AssetCloud(TextureAtlas atlas) {
			cloud1 = atlas.findRegion("cloud1");
			cloud2 = atlas.findRegion("cloud2");
			cloud3 = atlas.findRegion("cloud3");
			cloud4 = atlas.findRegion("cloud4");
			cloud5 = atlas.findRegion("cloud5");
			cloud6 = atlas.findRegion("cloud6");
		}
	}

	public class AssetCandy {
		public final AtlasRegion pinkCandy;
		public final AtlasRegion greenCandy;
		public final AtlasRegion blueCandy;
		public final AtlasRegion hotCandy;
		public final AtlasRegion purpleCandy;
		public final AtlasRegion bitterCandy;
		public final AtlasRegion sweetCandy;

		/**
		 * Field names and region names differ, for example pinkCandy reads the region "pinkcap",
		 * so both must be updated together.
		 */
		public AssetCandy(TextureAtlas atlas) {
			pinkCandy = atlas.findRegion("pinkcap");
			greenCandy = atlas.findRegion("greencap");
			blueCandy = atlas.findRegion("bluecap");
			hotCandy = atlas.findRegion("hotcap");
			purpleCandy = atlas.findRegion("purplecap");
			bitterCandy = atlas.findRegion("bittercap");
			sweetCandy = atlas.findRegion("sweetcap");
		}
	}

}
