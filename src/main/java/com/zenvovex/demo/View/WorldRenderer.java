/*
 * Draws a World each frame with a libGDX SpriteBatch through an orthographic camera centred at the
 * origin and sized 30 by 18 world units. The constructor links itself to the world, keeps
 * references to its entities and candy array, and resolves every texture region from
 * Assets.instance. Assets.init must therefore already have run, and the world must hold six
 * clouds. render draws back to front: background, mud overlay, clouds, candies, then the mud strip
 * on top. resize keeps the world height fixed and adjusts the visible width to the screen's
 * aspect.
 */
package com.zenvovex.demo.View;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.zenvovex.demo.Model.Background;
import com.zenvovex.demo.Model.Candy;
import com.zenvovex.demo.Model.Cloud;
import com.zenvovex.demo.Model.MudOver;
import com.zenvovex.demo.Model.Muddy;

import java.util.Iterator;

public class WorldRenderer {

	float viewWidth;
	float viewHeight;
	
	Iterator<Candy> iCandy;
	Array<Candy> candies;
	Array<Cloud> clouds;
	Candy candy;
	World world;
	SpriteBatch batch;
	MudOver mudOver;
	OrthographicCamera camera;	
	Background bg;
	Muddy mud;
	public Cloud cloud1;
	public Cloud cloud2;
	public Cloud cloud3;
	public Cloud cloud4;
	public Cloud cloud5;
	public Cloud cloud6;
	
	TextureRegion mudRegion, bgRegion, mudOverRegion, cloud1Region, cloud2Region,
				  cloud3Region, cloud4Region, cloud5Region, cloud6Region,pinkRegion,greenRegion,
				  blueRegion,bitterRegion,purpleRegion,sweetRegion, hotRegion;


	public WorldRenderer(World world) {

		this.world = world;
		// Gives the world its back-reference to this renderer.
		world.setWr(this);
		viewWidth = Constants.VIEWPORT_WIDTH;
		viewHeight = Constants.VIEWPORT_HEIGHT;
		camera = new OrthographicCamera(viewWidth, viewHeight);
		camera.position.set(0f, 0f, 0f);		
		batch = new SpriteBatch();
		bg = world.getBackground();
		mudOver = world.getMudOver();
		// References are shared with the world, so candies added to or removed from World.candies
		// show up here. If the world later replaces an entity, for example by calling createMud
		// again, this renderer keeps drawing the old object.
		mud = world.mud;
		candies = world.candies;
		clouds = world.getClouds();		
		// Throws an index exception if the world holds fewer than six clouds.
		cloud1 = clouds.get(0);
		cloud2 = clouds.get(1);
		cloud3 = clouds.get(2);
		cloud4 = clouds.get(3);
		cloud5 = clouds.get(4);
		cloud6 = clouds.get(5); 
		// Throws a NullPointerException if Assets.init has not run, because the holder fields are
		// still null.
		mudRegion = Assets.instance.mud.mud;
		bgRegion = Assets.instance.background.background;
		mudOverRegion = Assets.instance.mudOver.mudover;
		cloud1Region = Assets.instance.cloud.cloud1;
		cloud2Region = Assets.instance.cloud.cloud2;
		cloud3Region = Assets.instance.cloud.cloud3;
		cloud4Region = Assets.instance.cloud.cloud4;
		cloud5Region = Assets.instance.cloud.cloud5;
		cloud6Region = Assets.instance.cloud.cloud6;
		pinkRegion = Assets.instance.candy.pinkCandy;
		greenRegion = Assets.instance.candy.greenCandy;
		blueRegion = Assets.instance.candy.blueCandy;
		bitterRegion = Assets.instance.candy.bitterCandy;
		purpleRegion = Assets.instance.candy.purpleCandy;
		sweetRegion = Assets.instance.candy.sweetCandy;
		hotRegion = Assets.instance.candy.hotCandy;

	}

	public void render() {

		// Recomputes camera.combined so viewport changes made in resize take effect.
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(bgRegion, bg.getPosition().x, bg.getPosition().y, bg.getWidth(), bg.getHeight());
		batch.draw(mudOverRegion, mudOver.getPosition().x, mudOver.getPosition().y, mudOver.getWidth(), mudOver.getHeight());
		batch.draw(cloud1Region, cloud1.getPosition().x, cloud1.getPosition().y,
				cloud1.getWidth(), cloud1.getHeight());
		batch.draw(cloud2Region, cloud2.getPosition().x, cloud2.getPosition().y,
				cloud2.getWidth(), cloud2.getHeight());
		batch.draw(cloud3Region, cloud3.getPosition().x, cloud3.getPosition().y,
				cloud3.getWidth(), cloud3.getHeight());
		batch.draw(cloud4Region, cloud4.getPosition().x, cloud4.getPosition().y,
				cloud4.getWidth(), cloud4.getHeight());
		batch.draw(cloud5Region, cloud5.getPosition().x, cloud5.getPosition().y,
				cloud5.getWidth(), cloud5.getHeight());
		batch.draw(cloud6Region, cloud6.getPosition().x, cloud6.getPosition().y,
				cloud6.getWidth(), cloud6.getHeight());
		iCandy = candies.iterator();
		while (iCandy.hasNext()) {
			candy = iCandy.next();
			// A type that matches no case is skipped and not drawn.
			switch (candy.getType()) {
			case Candy.HOT_CANDY:
				batch.draw(hotRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.BITTER_CANDY:
				batch.draw(bitterRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.BLUE_CANDY:
				batch.draw(blueRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.GREEN_CANDY:
				batch.draw(greenRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.PURPLE_CANDY:
				batch.draw(purpleRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.PINK_CANDY:
				batch.draw(pinkRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			case Candy.SWEET_CANDY:
				batch.draw(sweetRegion, candy.getPosition().x, candy.getPosition().y,
						candy.getWidth(), candy.getHeight());
				break;
			}

		}
		// Drawn last so the mud covers the lower part of candies sinking into it.
		batch.draw(mudRegion, mud.getPosition().x, mud.getPosition().y, mud.getWidth(), mud.getHeight());
		batch.end();

	}
	
	public void resize(int width, int height) {

		// Example: an 800 by 480 screen gives 18 / 480 * 800 = 30 units across, while 960 by 480
		// gives 36 and shows more on both sides. The height stays 18.
		camera.viewportWidth = (viewHeight / height) * width;

		camera.update();

	}

	public OrthographicCamera getCamera() {
		return camera;
	}	

	public void dispose() {
		// Frees only the batch; the textures belong to Assets and are released there.
		batch.dispose();
		

	}

}
