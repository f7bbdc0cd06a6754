/*
 * Base screen that clears each frame to the world's color, updates the world and draws its stages,
 * with optional tweens and a frame-rate readout. Subclasses must set stage and batch before the
 * first render or resize, and must set uiBatch whenever they set uiStage. The world is updated
 * between the main batch's begin and end, so its update runs while that batch is open.
 */
package it.objectmethod.game;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class GameScreen implements Screen {

	public Stage stage;
	public OrthographicCamera camera;
    protected SpriteBatch batch;
    protected SpriteBatch uiBatch;
    public OMGameWorld world;
    protected TweenManager animator;
    protected ShapeRenderer shapeRenderer;
    protected Stage uiStage;
    protected FPSLogger fpsLogger;
    protected BitmapFont font;

    public GameScreen(OMGameWorld world) {
    	this.world = world;
    	// in debug mode the frame rate is logged and drawn on screen
    	if (world != null && world.getGame().isDebug()) {
    		fpsLogger = new FPSLogger();
			font = new BitmapFont();
			font.getData().setScale(3);		
	    }
    }
    
    @Override
	public void render(float delta) {
		
		Color bg = world.getCurrentColor();
		// When the world returns null, an error is logged and the screen clears with whatever
		// clear color was set before.
		if (bg == null){
			Gdx.app.error("OMGameScreen", "world.currentColor() non implementato !");
		} else {
			Gdx.gl.glClearColor(bg.r, bg.g, bg.b, bg.a);
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		world.update(delta);
		stage.act(delta);
		stage.draw();
		batch.end();
		
		if (uiStage != null) {
			uiBatch.begin();
			uiStage.act(delta);
			uiStage.draw();
			uiBatch.end();
		}
		
		if (shapeRenderer != null) {
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.end();
		}
		
		// Tweens advance after drawing, so their changes show on the next frame.
		if (animator != null) 
			animator.update(delta);
		
		if (fpsLogger != null)		
			fpsLogger.log();

		if (font != null) {
			batch.begin();
			// The rate is drawn at 50,50 in the main batch's coordinates, last, so it stays on top
			// of everything else.
			font.draw(batch, "" + Gdx.graphics.getFramesPerSecond(), 50, 50);
			batch.end();
		}
		
		
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centers the camera on the resized viewport.
		stage.getViewport().update(width, height, true);
	}

}
