/*
 * Base for a libGDX game that keeps one shared instance, opens on a logo splash screen and handles
 * screen changes, preferences, saved game data and sound playback. create stores the instance that
 * GameUtils reads through getInstance, so that instance exists only after create has run.
 * Preferences are read and written in the store named by the subclass, and a GameDataStore,
 * created on first use, serializes game data into that same store. Optional listeners hear about
 * screen changes, resets and high scores, and each call is skipped while its listener is null.
 */
package it.objectmethod.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;

import it.objectmethod.game.support.GameDataStore;
import it.objectmethod.game.support.GameData;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.splash.SplashLogoScreen;
import it.objectmethod.game.splash.SplashScreen;

import java.util.HashMap;

public abstract class BaseGame extends Game {
	
	
	private Preferences getPreferences() {
	    return Gdx.app.getPreferences(getPreferencesName());
	}
	
	private boolean debug;
	protected GameEvents events;
    protected GameEventListener listener;
	protected ScreenChangeListener screenListener;
	private HashMap extras;
	protected static BaseGame instance;
	protected GameDataStore dataStore;
	protected GameData gameData;
	private boolean dirty;
	private boolean soundEnabled = true;
	
	
	{
	    extras = new HashMap();
	    dirty = false;
	}
	
	public abstract String getPreferencesName();
	
	public abstract GameScreen getGameScreen();

	public abstract GameScreen createGameScreen(boolean rebuild);

	public abstract int getWorldWidth();
	
	public abstract int getWorldHeight();

	@Override
	public void create() {
		// Set before the first screen is built, because screens and helpers may reach the game
		// through getInstance.
		instance = this;
	 	setScreen(new SplashLogoScreen(this));
	}
	
	public final SplashScreen createLoadingScreen() {
	    return new SplashScreen(this);
	}

	@Override
	public void setScreen(Screen screen) {
		// splash screens are only shown once, so they are disposed when left
		if (getScreen() instanceof SplashLogoScreen || getScreen() instanceof SplashScreen)
	 			getScreen().dispose();
	 		// The listener gets only the simple class name, for example SplashScreen.
	 		super.setScreen(screen);
	 		if (screenListener != null)
	 			screenListener.onScreenChanged(screen.getClass().getSimpleName());
	}
	public final void savePreference(String propertyName, String value) {
	    Preferences prefs = getPreferences();
	    prefs.putString(propertyName, value);
	    // Each write is flushed at once, so the value is persisted without waiting for another
	    // save.
	    prefs.flush();
	}
	
	public final String loadPreference(String propertyName) {
	    Preferences prefs = getPreferences();
	    return prefs.getString(propertyName);
	}


	public final void saveHighScore(int score) {
	    Preferences prefs = getPreferences();
	    // The stored highScore is overwritten with no comparison, so callers must check that the
	    // score is higher; the events listener is then told.
	    prefs.putInteger("highScore", score);
	    prefs.flush();
	    if (events != null)
	    	events.onHighScore(score);
	}
	
	public final void setEvents(GameEvents events) {
	    this.events = events;
	}

	public final GameEvents getEvents() {
	    return events;
	}
	
	public final void notifyReset() {
	    if (this.events != null)
	    	this.events.onReset();
	}

    public final void setListener(GameEventListener listener) {
	    this.listener = listener;
	}

	public final void setScreenListener(ScreenChangeListener screenListener) {
	    this.screenListener = screenListener;
	}

	public final GameEventListener getListener() {
	    return listener;
	}
	
	public final void setGameData(GameData gameData) {
	    this.gameData = gameData;
	    // The store is created on first use by either setGameData or loadGameData.
	    if (dataStore == null) this.dataStore = new GameDataStore(this);
	    dataStore.save(gameData);
	}
	
	public final void loadGameData() {
	    if (dataStore == null)
	    	this.dataStore = new GameDataStore(this);
	    // The current gameData tells the store which class to parse into. When it is null and data
	    // is stored, the store returns null and sound stays on.
	    this.gameData = dataStore.load(gameData);
	    if (this.gameData != null)
	    	this.soundEnabled = this.gameData.soundEnabled;
	    else
	    	this.soundEnabled = true;
	}
	
	public GameData getGameData() {
	    return gameData;
	}

	public final boolean isDebug() {
	    return debug;
	}

	public final boolean isSoundEnabled() {
	    return soundEnabled;
	}

	public final void setSoundEnabled(boolean enabled) {
	    this.soundEnabled = enabled;
	}
	
	public final void playSound(String name) {
	    Sound s = AssetLoader.getSound(name);
	    // An unknown name gives a null sound, and nothing plays.
	    if (soundEnabled && s != null) {
	    	// Stopping first restarts the sound from the beginning instead of layering a second
	    	// copy.
	    	s.stop();
	    	s.play();
	    }
	}
	
	public static BaseGame getInstance() {
	    return instance;
	}

}
