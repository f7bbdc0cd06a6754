package it.objectmethod.game.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.support.AssetLoader;

/**
 * Shows the logo centred for two seconds, then the loading screen.
 */
public class SplashLogoScreen extends ScreenAdapter {
	private static final float DURATION = 2f;
	protected final BaseGame game;
	private SpriteBatch batch;
	private TextureRegion logo;
	private float elapsed = 0;

	public SplashLogoScreen(BaseGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		batch = new SpriteBatch();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, game.getWorldWidth(), game.getWorldHeight());
		logo = AssetLoader.getRegion("logo");
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(logo, (game.getWorldWidth() - logo.getRegionWidth()) / 2f, (game.getWorldHeight() - logo.getRegionHeight()) / 2f);
		batch.end();
		elapsed += delta;
		if (elapsed > DURATION)
			game.setScreen(game.createLoadingScreen());
	}

	@Override
	public void dispose() {
		// BaseGame disposes a splash screen when it leaves it, and the game may dispose it again
		if (batch != null)
			batch.dispose();
		batch = null;
	}
}
