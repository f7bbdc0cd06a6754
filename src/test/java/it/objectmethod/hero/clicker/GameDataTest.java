/*
 * Starts a game with a fresh world-1 save and waits for the fight screen, so the atlas and skin
 * are loaded, then looks up every region name and label style on the game's loop thread. The names
 * are a fixed list, the three power-up families with their _icon, _a and _sel suffixes, and
 * numbered series; a null region or a missing style fails with its own name as the message.
 */
package it.objectmethod.hero.clicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import it.objectmethod.game.support.AssetLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The data every screen loads (G1 rests on it): each region name the code asks for resolves, in
 * the world atlas or as a png under data/, and each label style is in the skin.
 */
public class GameDataTest {

	@Test
	public void everyRegionAndLabelStyleTheCodeLoadsExists() {
		List<String> names = new ArrayList<>(Arrays.asList("blackpixel", "whitepixel", "bonusachieved", "buy", "max", "close",
				"completesmall90", "cubetto_particellare", "forziere", "forziere1attacco1", "forziere1idle1", "frecciatutorial",
				"gradientalto", "gradientbasso", "howtoplay", "logo", "menu", "menu_audio_off", "menu_audio_on", "menu_leaderboard",
				"menu_moregames", "menu_reset", "menu_sfondo", "menu_tutorial", "nuvolamorte", "orologio", "panel_connessione",
				"panel_empty", "panel_warning", "shop", "shop_sel", "shop_panel", "shop_tavola", "shop_tavola_sel", "skull",
				"barraspecial_vuota1", "coin1", "boost1", "ray1", "mostroloading1", "ready", "finally", "gotit", "great", "keepitup",
				"legendary", "ouch", "pwnd", "tothenextone"));
		for (String p : new String[] {"lightning", "hammer", "blizzard"})
			names.addAll(Arrays.asList(p + "_icon", p + "_a", p + "_sel"));
		// One loop fills the numbered series by range: idle and attack frames for monsters 1 to
		// 15, icoter icons and their sel versions 1 to 8, flash and tutorial 1 to 4, and terreno,
		// ghiaccio and nuvola 1 to 3.
		for (int i = 1; i <= 15; i++) {
			names.add("mostri/mostro" + i + "idle1");
			names.add("mostri/mostro" + i + "attacco1");
			if (i <= 8) names.addAll(Arrays.asList("icoter" + i, "icoter" + i + "sel"));
			if (i <= 4) names.addAll(Arrays.asList("flash" + i, "tutorial" + i));
			if (i <= 3) names.addAll(Arrays.asList("terreno" + i, "ghiaccio" + i, "nuvola" + i));
		}
		try (GameHarness h = GameHarness.start(true, GameHarness.save(1))) {
			h.toFight();
			// The lookups run on the loop thread, where AssetLoader was filled; run rethrows a
			// failed assertion there in the test thread.
			h.run(() -> {
				for (String name : names)
					assertNotNull(name, AssetLoader.getRegion(name));
				for (String style : new String[] {"default-white", "warning-white", "goldPoint", "hit", "timer", "shopPrice",
						"shopItem", "healtInfo", "score", "skullCounter", "yikes-wood"})
					assertTrue(style, AssetLoader.skin.has(style, LabelStyle.class));
			});
		}
	}
}
