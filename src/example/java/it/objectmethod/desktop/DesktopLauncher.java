/*
 * Runs the clicker game in a desktop window and acts as its host. main sizes the window from the
 * game's config, attaches one launcher as both listener and event sink, then hands control to the
 * LWJGL3 loop. Each host callback only writes a line to the libGDX log under one tag.
 */
package it.objectmethod.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import it.objectmethod.game.Callback;
import it.objectmethod.game.GameEventListener;
import it.objectmethod.game.GameEvents;
import it.objectmethod.game.Task;
import it.objectmethod.hero.clicker.ClickerGame;
import it.objectmethod.hero.clicker.GameConfig;

/**
 * Example host: runs ClickerGame in a desktop window. A desktop has no ads, rewarded videos or
 * leaderboard, so the events the Android activity serves are only logged here.
 */
public class DesktopLauncher implements GameEventListener, GameEvents {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(GameConfig.gameTitle);
		// The window is half the configured screen size on each side.
		config.setWindowedMode(GameConfig.screenWidth / 2, GameConfig.screenHeight / 2);
		ClickerGame game = new ClickerGame();
		DesktopLauncher host = new DesktopLauncher();
		// Both setters run before the Lwjgl3Application constructor, which starts the game loop.
		game.setListener(host);
		game.setEvents(host);
		new Lwjgl3Application(game, config);
	}

	/**
	 * Gdx.app is set once the application exists, so this works only from the callbacks.
	 */
	private static void log(String message) {
		Gdx.app.log("DesktopLauncher", message);
	}

	@Override
	public void onTask(Task task) {
		log("no rewarded videos on desktop: the task is not run");
	}

	@Override
	public void onCallback(Callback callback) {
		// callback.call() is never made here, unlike OMAndroidApp, which calls it after the
		// interstitial.
		log("no interstitial on desktop");
	}

	@Override
	public void onSoundToggled(boolean enabled) {
		log("sound " + (enabled ? "on" : "off"));
	}

	@Override
	public void setActive(boolean active) {
		log("game screen active: " + active);
	}

	@Override
	public void onReset() {
		log("no leaderboard on desktop");
	}

	@Override
	public void onHighScore(int highScore) {
		log("high score " + highScore);
	}
}
