package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import it.objectmethod.game.Callback;
import it.objectmethod.game.GameEventListener;
import it.objectmethod.game.GameEvents;
import it.objectmethod.game.GameScreen;
import it.objectmethod.game.Task;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameDataStore;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * ClickerGame on libGDX's headless backend, joined as the Android host joins it (listener and
 * events that only record), with a GL20 stand-in, a 640x1136 Graphics, a recording Net and local
 * files under target/. Frames run only when a test asks for them, each 1/60 s of game time.
 */
public final class GameHarness implements AutoCloseable {
	public static final float FRAME = 1 / 60f;
	public static final File HOME = new File(System.getProperty("user.home"));
	public static final File PREFS = new File(HOME, ".prefs/" + GameConfig.gameTitle);
	public static final File LOCAL = new File("target/local");

	public final ClickerGame game = new ClickerGame();
	public final List<Task> tasks = new CopyOnWriteArrayList<>();
	public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
	public final List<Integer> highScores = new CopyOnWriteArrayList<>();
	public final List<String> uris = new CopyOnWriteArrayList<>();
	public volatile int resets;
	/** Internal files the game shall not find (a failed load). */
	public final Set<String> hidden = ConcurrentHashMap.newKeySet();

	private final PlayerData seed;
	private volatile int budget;
	private volatile BooleanSupplier stopWhen;
	private volatile Throwable failure;
	/** What failed when the host disposed the game (checked by the test of the next start). */
	public volatile Throwable disposeFailure;
	private final Loop app;

	static {
		HOME.mkdirs();
		new File(System.getProperty("java.io.tmpdir")).mkdirs();
		LOCAL.mkdirs();
	}

	/** A new game; fresh: clear the saved preferences first; seed: the save it finds (or null). */
	public static GameHarness start(boolean fresh, PlayerData seed) {
		if (fresh)
			PREFS.delete();
		return new GameHarness(seed);
	}

	/** A save in world 1 (no tutorial) with the given damage. */
	public static PlayerData save(long damage) {
		PlayerData d = new PlayerData();
		d.world = 1;
		d.damage = damage;
		d.slots = new IntPair[0];
		return d;
	}

	private GameHarness(PlayerData seed) {
		this.seed = seed;
		game.setListener(new GameEventListener() {
			public void onTask(Task task) { tasks.add(task); }
			public void onCallback(Callback callback) { callbacks.add(callback); }
			public void onSoundToggled(boolean on) { }
			public void setActive(boolean active) { }
		});
		game.setEvents(new GameEvents() {
			public void onReset() { resets++; }
			public void onHighScore(int score) { highScores.add(score); }
		});
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 60;
		app = new Loop(config);
	}

	private final class Loop extends HeadlessApplication {
		Loop(HeadlessApplicationConfiguration config) {
			super(game, config);
		}

		void join() throws InterruptedException {
			mainLoopThread.join(30_000);
		}

		@Override
		protected void mainLoop() {
			MockGraphics graphics = new MockGraphics() {
				public int getWidth() { return GameConfig.screenWidth; }
				public int getHeight() { return GameConfig.screenHeight; }
				public int getBackBufferWidth() { return GameConfig.screenWidth; }
				public int getBackBufferHeight() { return GameConfig.screenHeight; }
				public float getDeltaTime() { return FRAME; }
			};
			Gdx.gl = Gdx.gl20 = gl();
			Gdx.gl30 = null;
			Gdx.graphics = graphics;
			Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
				public boolean openURI(String uri) { uris.add(uri); return true; }
			};
			Gdx.files = files(Gdx.files);
			try {
				if (seed != null)
					new GameDataStore(game).save(seed);
				listener.create();
			} catch (Throwable t) {
				failure = t;
			}
			while (running) {
				try {
					executeRunnables();
					if (budget > 0 && failure == null) {
						graphics.incrementFrameId();
						listener.render();
						budget--;
						BooleanSupplier stop = stopWhen;
						if (stop != null && stop.getAsBoolean())
							budget = 0;
					} else
						Thread.sleep(1);
				} catch (Throwable t) {
					failure = t;
					budget = 0;
				}
			}
			try {
				listener.pause();
				listener.dispose();
			} catch (Throwable t) {
				disposeFailure = t;
			}
		}
	}

	/** GL20 stand-in: ids for shaders and programs, compile and link status 1, else defaults. */
	static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> {
			switch (m.getName()) {
			case "glCreateShader": case "glCreateProgram": return 1;
			case "glGetShaderiv": case "glGetProgramiv":
				if ((m.getName().equals("glGetShaderiv") ? GL20.GL_COMPILE_STATUS : GL20.GL_LINK_STATUS) == (int) a[1])
					((IntBuffer) a[2]).put(0, 1);
				return null;
			case "glGetShaderInfoLog": case "glGetProgramInfoLog": return "";
			case "toString": return "GL20 stand-in";
			case "hashCode": return System.identityHashCode(p);
			case "equals": return p == a[0];
			}
			Class<?> r = m.getReturnType();
			return r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : r == long.class ? (Object) 0L : null;
		});
	}

	/** Gdx.files with local files under target/local, and without the hidden internal files. */
	Files files(Files files) {
		return (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] {Files.class}, (p, m, a) -> {
			if (m.getName().equals("internal") && hidden.contains(a[0]))
				return files.internal("hidden/" + a[0]);
			boolean local = m.getName().equals("local") || (m.getName().equals("getFileHandle") && a[1] == Files.FileType.Local);
			if (local)
				return files.absolute(new File(LOCAL, (String) a[0]).getAbsolutePath());
			if (m.getName().equals("getLocalStoragePath"))
				return LOCAL.getAbsolutePath() + File.separator;
			return m.invoke(files, a);
		});
	}

	private void check() {
		if (failure != null)
			throw new AssertionError("the game loop failed: " + failure, failure);
	}

	/** Runs code on the game's loop thread and rethrows what fails there. */
	public <T> T call(Callable<T> code) {
		check();
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(code.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new AssertionError(e.getCause());
		} catch (Exception e) {
			throw new AssertionError("loop thread did not answer", e);
		}
	}

	public void run(Runnable code) {
		call(() -> { code.run(); return null; });
	}

	/** Steps frames until the condition holds (checked after each frame) or max frames ran. */
	public boolean until(BooleanSupplier condition, int max) {
		check();
		if (call(condition::getAsBoolean))
			return true;
		stopWhen = condition;
		budget = max;
		long deadline = System.currentTimeMillis() + 120_000;
		while (budget > 0 && failure == null && System.currentTimeMillis() < deadline)
			sleep(1);
		budget = 0;
		stopWhen = null;
		check();
		return call(condition::getAsBoolean);
	}

	public void frames(int n) {
		until(() -> false, n);
	}

	public void seconds(float s) {
		frames(Math.round(s / FRAME));
	}

	/** Like until, but fails when the condition never holds. */
	public void await(String what, BooleanSupplier condition, int max) {
		if (!until(condition, max))
			throw new AssertionError("not reached within " + max + " frames: " + what);
	}

	/** Steps frames while real time passes (for work on other threads), up to a real timeout. */
	public void awaitReal(String what, BooleanSupplier condition, int timeoutSeconds) {
		long deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
		while (!until(condition, 10)) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("not reached within " + timeoutSeconds + " s: " + what);
			sleep(5);
		}
	}

	/** The image on the current stage that shows the png data/NAME.png. */
	public Image find(String name) {
		return call(() -> {
			Array<Actor> open = new Array<>(stage().getActors());
			while (open.notEmpty()) {
				Actor a = open.pop();
				if (a instanceof Group)
					open.addAll(((Group) a).getChildren());
				if (a instanceof Image && shows((Image) a, name))
					return (Image) a;
			}
			throw new AssertionError("no image " + name + " on " + stage());
		});
	}

	/** Whether the image shows the region of that name (a png or an atlas region). */
	public static boolean shows(Image image, String name) {
		TextureRegion want = AssetLoader.getRegion(name);
		if (!(image.getDrawable() instanceof TextureRegionDrawable))
			return false;
		TextureRegion r = ((TextureRegionDrawable) image.getDrawable()).getRegion();
		return r.getTexture() == want.getTexture() && r.getRegionX() == want.getRegionX() && r.getRegionY() == want.getRegionY();
	}

	public static String text(Label label) {
		return label.getText().toString();
	}

	public Stage stage() {
		return ((GameScreen) game.getScreen()).stage;
	}

	public ClickerWorld world() {
		return (ClickerWorld) ((GameScreen) game.getScreen()).world;
	}

	/** Touch down and up, through the current screen's stage, at a point in stage coordinates. */
	public void touch(float x, float y) {
		run(() -> {
			Stage stage = stage();
			Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
			stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
			stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
		});
	}

	/** A tap on the centre of an actor as it is placed on the stage now. */
	public void tap(Actor actor) {
		Vector2 p = call(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		touch(p.x, p.y);
	}

	/** The splash logo, the loading step and the fight screen with its monster standing. */
	public ClickerWorld toFight() {
		await("the fight screen", () -> game.getScreen() instanceof ClickerGameScreen, 400);
		ClickerWorld w = world();
		await("the monster standing", () -> w.monster.isReady(), 200);
		return w;
	}

	/** The first touch starts the world; then the monster stands ready. */
	public ClickerWorld started() {
		ClickerWorld w = toFight();
		touch(5, 5);
		return w;
	}

	/** Taps the monster a number of times. */
	public void tapMonster(int times) {
		for (int i = 0; i < times; i++)
			tap(world().monster);
	}

	/** What the game has stored. */
	public PlayerData saved() {
		return call(() -> (PlayerData) new GameDataStore(game).load(new PlayerData()));
	}

	@Override
	public void close() {
		Gdx.app.exit();
		try {
			app.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		check();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
