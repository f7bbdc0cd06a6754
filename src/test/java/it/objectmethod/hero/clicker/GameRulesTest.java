/*
 * Checks game rules against one game that the harness starts once for the whole class: number
 * formatting, the score label, monster hit points, the Base64 save store and the progress bar.
 * Every test shares the static harness h and the world w, and runs its checks through h.run. The
 * hit-point test changes world and level on the shared save and monster, so it resets them at the
 * end for the other tests.
 */
package it.objectmethod.hero.clicker;

import static it.objectmethod.hero.clicker.GameHarness.text;
import static it.objectmethod.hero.clicker.NumberFormatter.formatNumber;
import static it.objectmethod.hero.clicker.NumberFormatter.formatNumberShort;
import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Base64Coder;

import it.objectmethod.game.support.GameDataStore;
import it.objectmethod.game.ui.OMProgressBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the game jobs rest on. */
public class GameRulesTest {
	static GameHarness h;
	static ClickerWorld w;

	@BeforeClass
	public static void startGame() {
		// The world obtained here is reused by every test, so any state a test changes stays
		// changed unless that test restores it.
		h = GameHarness.start(true, GameHarness.save(1));
		w = h.toFight();
	}

	@AfterClass
	public static void stopGame() {
		h.close();
	}

	@Test
	public void numberFormatterAbbreviatesAsItsJavadocSays() {
		assertEquals("999", formatNumber(999));
		assertEquals("1,5k", formatNumber(1500));
		assertEquals("2k", formatNumber(2000));
		assertEquals("1,2M", formatNumber(1234567));
		assertEquals("1,25B", formatNumber(1250000000L));
		assertEquals("3TR", formatNumber(3000000000000L));
		assertEquals("-1,5k", formatNumber(-1500));
		// two decimals cut off, not rounded: 1 050 000 000 keeps its leading zero
		assertEquals("1,05B", formatNumber(1050000000L));
		assertEquals("1k", formatNumberShort(1999));
		assertEquals("2M", formatNumberShort(2500000));
		assertEquals("-5000", formatNumberShort(-5000));
	}

	@Test
	public void scoreLabelGroupsDigitsByThousands() {
		h.run(() -> {
			ScoreLabel label = new ScoreLabel("0");
			label.setScore(1005007);
			// Digits are grouped in threes with spaces, and the text always ends with one trailing
			// space.
			assertEquals("1 005 007 ", text(label));
			label.setScore(999);
			assertEquals("999 ", text(label));
			assertEquals(1f, label.getFontScaleX(), 0f);
			label.setScore(1000000000L);
			assertEquals("1 000 000 000 ", text(label));
			// Ten digits shrink the font scale from 1 to 0.7.
			assertEquals(0.7f, label.getFontScaleX(), 0f);
		});
	}

	@Test
	public void hitPointsGrowByAThirdPerLevelFiveTimesOnTimedLevelsAndFifteenLevelsPerWorld() {
		h.run(() -> {
			// Each level is the previous one times 4/3, truncated: 236*4/3 = 314.67 becomes 314,
			// and level 4 is timed, so it is 314*5 = 1570.
			long[] levels0to4 = {100, 133, 177, 236, 1570};
			for (int level = 0; level < 5; level++) {
				w.monster.level = level;
				assertEquals(levels0to4[level], w.monster.getHitPoints());
			}
			w.saveData.world = 2;
			w.monster.level = 0;
			// Fifteen more truncated steps from 100 give 7398. Four more give 23381, which times
			// five is the level 4 value.
			assertEquals(7398, w.monster.getHitPoints());
			w.monster.level = 4;
			assertEquals(23381 * 5, w.monster.getHitPoints());
			w.saveData.world = 0;
			assertEquals(1570, w.monster.getHitPoints());
			w.saveData.world = 1;
			w.monster.level = 0;
		});
	}

	@Test
	public void gameDataStoreSavesBase64AndLoadsTheSameData() {
		h.run(() -> {
			GameDataStore store = new GameDataStore(h.game);
			h.game.savePreference("GameData", "");
			PlayerData fallback = new PlayerData();
			// An empty preference returns the very fallback object passed in, not a copy.
			assertSame(fallback, store.load(fallback));
			// plain JSON, as saved in debug mode, is not Base64: the load falls back too
			h.game.savePreference("GameData", "{\"gold\":5}");
			assertSame(fallback, store.load(fallback));

			PlayerData data = new PlayerData();
			data.gold = 123456789012L;
			data.world = 2;
			data.level = 3;
			data.subLevel = 7;
			data.damage = 42;
			data.passiveIncome = 9;
			data.soundEnabled = false;
			data.slots = new IntPair[] {new IntPair(1, 2)};
			store.save(data);
			String stored = h.game.loadPreference("GameData");
			// The saved text is Base64, so field names such as gold are not readable until it is
			// decoded.
			assertFalse(stored.contains("gold"));
			assertTrue(Base64Coder.decodeString(stored).contains("123456789012"));

			PlayerData back = (PlayerData) store.load(new PlayerData());
			assertEquals(123456789012L, back.gold);
			assertEquals(2, back.world);
			assertEquals(3, back.level);
			assertEquals(7, back.subLevel);
			assertEquals(42, back.damage);
			assertEquals(9, back.passiveIncome);
			assertFalse(back.soundEnabled);
			assertEquals(1, back.slots[0].getX());
			assertEquals(2, back.slots[0].getY());
		});
	}

	@Test
	public void progressBarCountsDownFromFullOrUpFromEmptyAndCallsItsListenerOnce() {
		h.run(() -> {
			int[] calls = {0};
			OMProgressBar down = new OMProgressBar(w, 0, 0, 0, 0);
			down.setMode(OMProgressBar.Mode.CountDownManual);
			down.setMaxValue(10);
			down.setListener(() -> calls[0]++);
			down.reset();
			assertEquals(1f, down.getFraction(), 0f);
			down.update(3);
			assertEquals(0.7f, down.getFraction(), 1e-6f);
			down.decrease(7);
			assertEquals(0f, down.getFraction(), 0f);
			down.decrease(1);
			// A decrease past zero does not call the listener again, so the count stays at one.
			assertEquals(1, calls[0]);

			OMProgressBar up = new OMProgressBar(w, 0, 0, 0, 0);
			up.setMode(OMProgressBar.Mode.NormalManual);
			up.setMaxValue(10);
			up.setListener(() -> calls[0]++);
			up.reset();
			assertEquals(0f, up.getFraction(), 0f);
			up.update(4);
			// getPercent is a fraction from 0 to 1, not a value out of 100.
			assertEquals(0.4f, up.getPercent(), 1e-6f);
			up.update(6);
			up.update(1);
			assertEquals(1f, up.getPercent(), 0f);
			// Going past the maximum leaves the bar at 1 and adds only this bar's single call.
			assertEquals(2, calls[0]);
		});
	}
}
