/*
 * Static registry of the game's sounds, texture atlases, UI skin and texture regions, shared by
 * every screen. Sounds load by name as mp3 files from data/sounds, and atlases load from data or
 * from local storage. getRegion resolves a name against the atlases, a 128-pixel sprite sheet or a
 * loose png. The replace and dispose calls free the libGDX resources they drop, so anyone holding
 * an old region, atlas or skin must not use it afterwards.
 */
package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashMap;

public final class AssetLoader {
	
	private static Texture spriteSheet;
	public static AssetManager manager = new AssetManager();
	private static ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
	private static ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	public static Skin skin;
	private static ObjectMap<String, String> regionIndex;
	private static HashMap<String, TextureRegion> regionCache;
	
	public static void loadSounds(String[] fx) {
		// A sound that fails to load is logged and skipped, and the rest still load.
		for (int i = 0; i < fx.length; i++) {
			try {
		        Sound fxSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + fx[i] + ".mp3"));
		        sounds.put(fx[i], fxSound);		
			} catch(Exception e) {
				Gdx.app.log("OMAssetLoader", e.getMessage());
			}
		}
	}

	public static Sound getSound(String name) {
		return sounds.get(name);
	}
	
	public static void initSkin() {
		// A fresh cache is created on every call; the png regions cached before are disposed.
		if (regionCache != null) for (TextureRegion r : regionCache.values()) r.getTexture().dispose();
		regionCache = new HashMap<String, TextureRegion>();
		FileHandle fh = Gdx.files.internal("data");
		fh.exists();
		if (skin != null) skin.dispose();
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));
	}
	
	public static void disposeSounds() {
		for (Sound sc: sounds.values()) {
			sc.dispose();
		}
		sounds.clear();
		// The region cache is disposed and dropped as well, so the next getRegion calls initSkin
		// again.
		if (regionCache != null) {
			for (TextureRegion r : regionCache.values()) r.getTexture().dispose();
			regionCache.clear();
		}
		regionCache = null;
	}
	
	// looks in the atlases first, then in the 128px sprite sheet, then for a png under data/
	public static TextureRegion getRegion(String name) {
		if (regionCache == null)
			initSkin();
		// Only regions read from png files are cached; atlas and sprite sheet hits are looked up
		// again on every call.
		TextureRegion tr = regionCache.get(name);
		if (tr == null) {
			// The sprite sheet is tried only when no atlas is registered at all.
			if (atlases.size > 0) {
				for (TextureAtlas atlas : atlases.values()) {
					tr = atlas.findRegion(name);
					if (tr != null) break;
				}
			} else {
				if (regionIndex != null && spriteSheet != null) {
					if (regionIndex.get(name) != null) {
						String index = regionIndex.get(name);
						// The index holds column,row. For "2,1", i is 2 and j is 1, which gives
						// split[1][2], the cell at x 256, y 128.
						int i = Integer.parseInt(index.split(",")[0]);
						int j = Integer.parseInt(index.split(",")[1]);
						TextureRegion[][] split = TextureRegion.split(spriteSheet, 128, 128);
						tr = split[j][i];
					}
				}
			}
		}
		if (tr == null) {
			// A png is the fallback for any name not found above. When no file exists either, null
			// is returned.
			if (Gdx.files.internal("data/" + name + ".png").exists()) {
				String fileToLoad = "data/" + name + ".png";
				Texture t = new Texture(Gdx.files.internal(fileToLoad));
				tr = new TextureRegion(t, 0, 0, t.getWidth(), t.getHeight());
				regionCache.put(name, tr);
			}
		}
		
		return tr;
	}
	
	public static void putAtlas(String name, TextureAtlas atlas) {
		TextureAtlas opAtlas = atlases.get(name);
		if (opAtlas != null) {
			// The atlas replaced under the same name is disposed, so regions taken from it stop
			// being valid.
			opAtlas.dispose();
		}
		atlases.put(name, atlas);	
	}
	
	public static void loadAtlas(String group) {
		loadAtlasFile(group, group);
	}
	
	public static boolean loadAtlasFile(String atlasName, String group) {
		boolean exists = false;
		String fileName = group + ".atlas";

		FileHandle file = Gdx.files.internal("data/" + fileName);
		// A file in the bundled data folder wins over a local file of the same name.
		if (!file.exists()) {
			file = Gdx.files.local(fileName);
		}
		if (file.exists()) {
			putAtlas(atlasName, new TextureAtlas(file));
			exists = true;
		}
		return exists;
	}
	
	public static boolean updateLoading() {
		// Returns true once every queued asset has loaded, so it is polled each frame until then.
		return manager.update();
	}
	
	public static void loadAtlasAsync(String group) {
		// Atlases queued here stay in the manager, and getRegion does not search them.
		if (Gdx.files.internal(group).exists()) 
			manager.load(group, TextureAtlas.class);
		else
			Gdx.app.log("OMAssetLoader", "Atlas " + group + " inesistente !");
	}
	
	public static void disposeAtlases() {
		for (TextureAtlas ac: atlases.values()) {
			ac.dispose();
		}
		atlases.clear();
	}
}
