/*
 * Runs one round. Each frame advances the World unless paused, draws it through WorldRenderer,
 * overlays the score and lost count with a separate UI camera, and then checks for the end of the
 * round. Taps are unprojected through the world camera and matched against each candy's bounds. A
 * hit candy that overlaps the mud, and is not below the mud's midline, changes world.gameScore by
 * its type. Both end paths save a strictly higher score and switch to GameOver.
 */
package com.zenvovex.demo.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.zenvovex.demo.Demo;
import com.zenvovex.demo.Model.Background;
import com.zenvovex.demo.Model.Candy;
import com.zenvovex.demo.Model.Muddy;
import com.zenvovex.demo.View.Assets;
import com.zenvovex.demo.View.Constants;
import com.zenvovex.demo.View.GameScore;
import com.zenvovex.demo.View.SoundBox;
import com.zenvovex.demo.View.World;
import com.zenvovex.demo.View.WorldRenderer;

public class GameScreen implements Screen {

	Demo demo;

	World world;
	Candy candy;
	Array<Candy> candies;
	Muddy mud;

	Background bg;
	private int xTouch, yTouch;
	WorldRenderer worldRender;

	private boolean paused;
	private boolean recordHigh;

	private float viewWidthUI;
	private float viewHeightUI;

	private int level;
	private int lastScore;
	private String levelKey;

	OrthographicCamera uiCamera;
	SpriteBatch batchUI;	
	BitmapFont scoreFont;
	private String scorePoints;
	private String lostPoints;
	private String [] levels;

	private Vector3 touch;
	private Vector2 vec2;

	/**
	 * Assets gets a fresh AssetManager before World is built. candies and mud are references to
	 * the World's own fields, so the tap loop works on live state.
	 */
	public GameScreen(Demo demo, int level) {	
		this.demo = demo;
		this.level = level;
		Assets.instance.init(new AssetManager());		
		demo.getMyAdHandler().showAds(true);
		world = new World(demo, level);
		candy = world.candy;
		candies = world.candies;
		mud = world.mud;
		bg = world.getBackground();
		worldRender = new WorldRenderer(world);
		paused = false;
		recordHigh = false;
		viewWidthUI = Constants.VIEWPORT_UI_WIDTH;
		viewHeightUI = Constants.VIEWPORT_UI_HEIGHT;
		// Centred at the origin, so the HUD offsets below are measured from -viewWidthUI/2 and
		// +viewHeightUI/2.
		uiCamera = new OrthographicCamera(viewWidthUI, viewHeightUI);
		uiCamera.position.set(0,0,0);
		batchUI = new SpriteBatch();
		scoreFont = new BitmapFont(Gdx.files.internal(Constants.MUD_WHITE_FONT));
		scorePoints = "Score";
		lostPoints = "Lost";
		// Indexed by level-1, so level 1 gives Easy and level 4 gives Expert.
		levels = new String[]{"Easy", "Normal", "Hard", "Expert"};
		touch = new Vector3();
		vec2 = new Vector2();
	}

	private void updateGameRunning() {	
		if(!paused){
			// While paused the world is not advanced but is still drawn, so the last frame stays
			// visible.
			world.update(Gdx.graphics.getDeltaTime());
		}
		worldRender.render();	
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		updateGameRunning();
		uiCamera.update();
		batchUI.setProjectionMatrix(uiCamera.combined);
		batchUI.begin();
		renderRunningUI();
		batchUI.end();
		checkGameScore();
		// A round that just ended has already handed over to GameOver and disposed this screen.
		if(demo.getScreen() == this){
			userInput();
		}
	}

	private void checkGameScore() {	
		if(world.isOver()){
			levelKey = levels[level-1];
			lastScore = GameScore.loadHighScore(levelKey);
			// Only a strictly higher score is saved; a score that ties the stored best leaves it
			// and recordHigh unchanged.
			if(lastScore<world.gameScore){
				recordHigh = true;
				GameScore.saveHighScore(level, world.gameScore);
			}
			SoundBox.gameOver.play();
			demo.setScreen(new GameOver(demo, levelKey, level, world.gameScore, recordHigh));
		}
	}

	private void userInput() {
		if(Gdx.input.justTouched()){		
			xTouch = Gdx.input.getX();
			yTouch = Gdx.input.getY();
			touch.set(xTouch, yTouch, 0);
			// Converts screen pixels, which have a top-left origin, to world coordinates so they
			// can be compared with candy bounds.
			world.getWr().getCamera().unproject(touch);
			vec2.set(touch.x, touch.y);	
			for(Candy candy : candies){
				if(world.touchInRectangle(candy.getBounds(), vec2.x, vec2.y)){
					if(candy.getBounds().overlaps(mud.getBounds())){
						// Only candies in the upper half of the mud can be picked
						if(candy.getPosition().y < (mud.getPosition().y+mud.getHeight()/2)){

						}else{
							// Example at level 3: a hot or bitter candy costs 3 points, a
							// blue-to-pink one adds 1 and a sweet one adds 2.
							if(candy.getType()==Candy.HOT_CANDY||candy.getType()==Candy.BITTER_CANDY){
								world.gameScore-=Candy.CANDY_SCORE*level;
							}
							if((candy.getType()>=Candy.BLUE_CANDY)&&(candy.getType()<=Candy.PINK_CANDY)){
								world.gameScore+=Candy.CANDY_SCORE;
							}
							if(candy.getType()==Candy.SWEET_CANDY){
								world.gameScore+=2;
							}
							SoundBox.cheer.play();
							world.iCandy.remove();
						}
					}
				}
			}				
			// Same high-score save and GameOver hand-over as checkGameScore, here driven by
			// world.isGameOver after a tap.
			if(world.isGameOver()){	
				levelKey = levels[level-1];
				lastScore = GameScore.loadHighScore(levelKey);
				if(lastScore<world.gameScore){
					recordHigh = true;
					GameScore.saveHighScore(level, world.gameScore);
				}
				SoundBox.gameOver.play();
				demo.setScreen(new GameOver(demo, levelKey, level, world.gameScore, recordHigh));
			}
		}
	}

	private void renderRunningUI() {
		// Score and its value sit 40 and 72 units below the top-left corner; Lost and its count
		// mirror them near the right edge.
		scoreFont.draw(batchUI, scorePoints, 6-(viewWidthUI/2), ((viewHeightUI/2)-40));
		scoreFont.draw(batchUI, " "+world.gameScore, 20-(viewWidthUI/2), ((viewHeightUI/2)-72));
		scoreFont.draw(batchUI, lostPoints, (viewWidthUI/2)-96, ((viewHeightUI/2)-40));
		scoreFont.draw(batchUI, ""+world.getLostCandy(), (viewWidthUI/2)-80, ((viewHeightUI/2)-72));			
	}

	@Override
	public void resize(int width, int height) {
		worldRender.resize(width, height);
		// Height stays fixed and width follows the window's aspect, so a 1280x720 window gives
		// viewHeightUI*16/9.
		uiCamera.viewportWidth = (viewHeightUI/height)*width;
		uiCamera.update();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
		// Stopping the game-over sound keeps it from playing on while paused.
		paused = true;
		SoundBox.gameOver.stop();
	}

	@Override
	public void resume() {
		// Assets are set up again with a new AssetManager before the world resumes updating.
		Assets.instance.init(new AssetManager());
		paused = false;
	}

	@Override
	public void dispose() {
		world.dispose();
		worldRender.dispose();
		Assets.instance.dispose();
		batchUI.dispose();
		scoreFont.dispose();
	}
}
