/*
 * Serializes GameData to JSON and keeps it in the game's preferences under the GameData key.
 */
package it.objectmethod.game.support;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import it.objectmethod.game.BaseGame;

public final class GameDataStore {
	
	private BaseGame game;

	public GameDataStore(BaseGame game) {
			this.game = game;
	}

	// outside debug mode the stored JSON is Base64-encoded
	public final void save(GameData gd) {
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			String s = json.prettyPrint(gd);
			if (!game.isDebug()) s = Base64Coder.encodeString(s);
			game.savePreference("GameData", s);
	}

	public final GameData load(GameData gd) {
		String txt = game.loadPreference("GameData");
		// A missing or empty entry, or one that fails to decode or parse, returns the object
		// passed in, so callers get their defaults back.
		if (txt != null && !txt.equals("")) {
			Json json = new Json();
			try {
				if (!game.isDebug()) txt = Base64Coder.decodeString(txt);
				gd = json.fromJson(gd.getClass(), txt);
			} catch(Exception e) {}
		}
		return gd;
	}

}
