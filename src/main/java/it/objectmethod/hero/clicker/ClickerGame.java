/*
 * Application entry for the libGDX game. create registers the static instance, builds the splash
 * screen or reuses it, creates a fresh PlayerData, loads the configured sounds and shows the
 * splash. The main game screen is built on first request and shared through getGameScreen;
 * createGameScreen(true) replaces it. dispose frees each resource that is not null, then the
 * loaded sounds.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameScreen;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameData;
import it.objectmethod.game.splash.SplashLogoScreen;

public class ClickerGame extends BaseGame {
	private SpriteBatch batch;
	private Texture texture;
	SplashLogoScreen splashScreen;
	private GameScreen gameScreen;

	@Override
	public final GameData getGameData() {
		return gameData;
	}

	@Override
	public void create() {
		instance = this;
		if (this.splashScreen == null) {
			this.splashScreen = new SplashLogoScreen(this);
		}
		// getPlayerData casts this field, so it must stay a PlayerData.
		this.gameData = new PlayerData();
		AssetLoader.loadSounds(GameConfig.soundNames);
		setScreen(this.splashScreen);
	}

	@Override
	public void dispose() {
		if (this.batch != null) {
			this.batch.dispose();
		}
		if (this.texture != null) {
			this.texture.dispose();
		}
		if (this.gameScreen != null) {
			this.gameScreen.dispose();
		}
		if (this.splashScreen != null) {
			splashScreen.dispose();
		}
		AssetLoader.disposeSounds();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public final String getPreferencesName() {
		return GameConfig.gameTitle;
	}

	@Override
	public final GameScreen getGameScreen() {
		// The shared game screen, fetched without forcing a rebuild.
		return createGameScreen(false);
	}

	@Override
	public final GameScreen createGameScreen(boolean rebuild) {
		// True only when this call disposed an existing screen; a rebuild with no screen yet
		// passes false.
		boolean hasSkin = false;
		// a forced request disposes the current screen and builds a new one
		if (this.gameScreen != null && rebuild) {
			this.gameScreen.dispose();
			this.gameScreen = null;
			hasSkin = true;
		}
		// After a rebuild the field is already null, so a new screen is built; without a rebuild,
		// one is built only on the first call.
		if (this.gameScreen == null || rebuild) {
			this.gameScreen = new ClickerGameScreen(this, hasSkin);
		}
		return this.gameScreen;
	}

	/**
	 * Throws ClassCastException if gameData holds anything but the PlayerData created in create.
	 */
	public final PlayerData getPlayerData() {
		return (PlayerData) this.gameData;
	}

	public static Screen createTutorialScreen(ClickerWorld clickerWorld) {
		return new TutorialScreen(clickerWorld);
	}

	public static Screen createMenuScreen(ClickerWorld clickerWorld) {
		return new MenuScreen(clickerWorld);
	}

	@Override
	public final int getWorldWidth() {
		return GameConfig.screenWidth;
	}

	@Override
	public final int getWorldHeight() {
		return GameConfig.screenHeight;
	}
}
