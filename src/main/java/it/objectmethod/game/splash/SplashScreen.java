package it.objectmethod.game.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

import it.objectmethod.game.BaseGame;

/**
 * The loading step: reads the saved game data back, then opens the game screen.
 */
public class SplashScreen extends ScreenAdapter {
	private final BaseGame game;

	public SplashScreen(BaseGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.loadGameData();
		game.setScreen(game.createGameScreen(false));
	}
}
