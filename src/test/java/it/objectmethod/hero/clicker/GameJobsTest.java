/*
 * Each test starts a GameHarness with a fresh save or none, drives it with taps, touches and frame
 * steps, and reads game state through call and run, which execute on the game's loop thread
 * between frames. Frames advance only inside until, await, frames and seconds, so the state read
 * between two such calls stays put. h holds the current harness and stop closes it, which also
 * rethrows any failure of the game loop; g14 closes it and starts again inside one test.
 */
package it.objectmethod.hero.clicker;

import static it.objectmethod.hero.clicker.GameHarness.shows;
import static it.objectmethod.hero.clicker.GameHarness.text;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sun.net.httpserver.HttpServer;

import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.FileDownloader;
import it.objectmethod.game.ui.UpgradeRow;
import it.objectmethod.hero.clicker.PowerUpLauncher.PowerUpType;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * One test per game job of jobs.md (G13 in its download and its error outcome), played through
 * ClickerGame on the headless host as a player plays it.
 */
public class GameJobsTest {
	/**
	 * Null until a test starts a game, which is why stop checks it.
	 */
	GameHarness h;

	@After
	public void stop() {
		if (h != null) h.close();
	}

	ClickerWorld start(PlayerData save) {
		// Clears stored preferences, writes the given save, then waits for the fight screen and
		// gives the first touch that starts the world.
		h = GameHarness.start(true, save);
		return h.started();
	}

	String screen() {
		// Read on the loop thread because screens are switched there.
		return h.call(() -> h.game.getScreen().getClass().getSimpleName());
	}

	/** Waits for the monster, taps it until it dies and waits for the death cloud to pay. */
	void kill(ClickerWorld w) {
		h.await("the monster standing", () -> w.monster.isReady() && !w.paused, 300);
		// Capped at 5000 taps so a monster that does not die ends the loop instead of hanging;
		// visibility is checked on the loop thread after each tap.
		for (int i = 0; i < 5000 && h.call(() -> w.monster.isVisible()); i++)
			h.tap(w.monster);
		// The world stays paused while the death cloud plays and pays out.
		h.await("the death cloud done", () -> !w.paused, 300);
	}

	static String lastText(Group g) {
		return text((Label) g.getChildren().peek());
	}

	@Test
	public void g01StartShowsSplashLoadingFightAndTheTutorialOfANewSave() {
		// A null seed writes no save, so the game starts as a new player with world 1 and the
		// tutorial.
		h = GameHarness.start(true, null);
		assertEquals("SplashLogoScreen", screen());
		// 1.9 s is 114 frames, and the splash still shows after them.
		h.seconds(1.9f);
		assertEquals("SplashLogoScreen", screen());
		ClickerWorld w = h.toFight();
		h.run(() -> {
			assertNotNull(AssetLoader.skin);
			assertTrue(shows(w.terrain, "terreno1"));
			assertEquals(1, w.saveData.world);
			assertTrue(w.isReady());
		});
		// On a new save the first touch opens the tutorial instead of starting the fight.
		h.touch(320, 600);
		assertEquals("TutorialScreen", screen());
	}

	@Test
	public void g02TapDamagesTheMonsterAndDamagePerSecondEverySecond() {
		PlayerData save = GameHarness.save(1);
		// With damage 1 and passive income 5, one tap takes the 100-health monster to 99, then
		// each second of frames takes 5 more: 94, then 89.
		save.passiveIncome = 5;
		ClickerWorld w = start(save);
		assertTrue(h.call(w::isRunning));
		h.tap(w.monster);
		h.run(() -> {
			assertEquals(99, w.health);
			assertEquals("Health: 99", text(w.healthLabel));
			assertEquals("-1", lastText(w.floatingTexts));
			assertTrue(w.flash.isVisible());
			Color bar = w.progressBar.getChildren().peek().getColor();
			// The bar colour follows the health fraction, so 99/100 gives red 0.01 and green 0.99;
			// the special bar moves by 1/1000 per tap, which g07 fills with 1000 taps.
			assertEquals(0.01f, bar.r, 1e-4f);
			assertEquals(0.99f, bar.g, 1e-4f);
			assertEquals(0.001f, w.specialBar.getFraction(), 1e-6f);
		});
		// Up to 62 frames, since one second is 60 frames of 1/60 s and the tick may fall at either
		// end.
		h.await("damage per second", () -> w.health < 99, 62);
		assertEquals(94, (long) h.call(() -> w.health));
		h.frames(61);
		assertEquals(89, (long) h.call(() -> w.health));
	}

	@Test
	public void g03KillPaysGoldAndTenSkullsCompleteTheLevel() {
		// Damage 100 kills the level-0 monster, health 100, with a single tap.
		ClickerWorld w = start(GameHarness.save(100));
		long gold = h.call(w::getGold);
		h.tap(w.monster);
		h.run(() -> {
			assertTrue(w.deathCloud.isVisible());
			assertFalse(w.monster.isVisible());
			assertEquals("1/10", text(w.skullCounter.countLabel));
		});
		h.await("the death cloud done", () -> !w.paused, 300);
		h.run(() -> {
			// After the cloud the kill has paid one gold and dropped one coin, and a new
			// full-health monster stands.
			assertEquals(gold + 1, w.getGold());
			assertEquals(1, w.coins.getChildren().size);
			assertTrue(w.monster.isVisible());
			assertEquals(100, w.health);
		});
		// Kills 2 to 10 fill the skull counter; the tenth completes the sub level, adds icon 1,
		// shows the message, reports 1 as a high score and saves gold plus 10.
		for (int i = 2; i <= 10; i++)
			kill(w);
		h.run(() -> {
			assertEquals(1, w.saveData.subLevel);
			assertNotNull(w.levelIcons.findActor("1"));
			assertEquals("Level completed ! Progress saved.", text(w.message));
		});
		assertEquals(List.of(1), h.highScores);
		assertEquals(1, h.saved().subLevel);
		assertEquals(gold + 10, h.saved().gold);
	}

	@Test
	public void g04LevelIconSwitchesTerrainMonsterAndClock() {
		PlayerData save = GameHarness.save(1);
		// Level 5 and sub level 5 unlock icons 0 to 5.
		save.subLevel = 5;
		save.level = 5;
		ClickerWorld w = start(save);
		h.frames(30);
		Actor icon4 = h.call(() -> w.levelIcons.findActor("4"));
		// the row, a third of the screen wide, is scrolled to the newest icons: 4 and 5 show
		h.run(() -> {
			Vector2 centre = icon4.localToStageCoordinates(new Vector2(35, 35));
			assertSame("icon 4 in view under a tap", icon4, w.stage.hit(centre.x, centre.y, true));
		});
		// As asserted, level 4 keeps terreno1 and adds the clock with health 1570; level 5 has
		// health 418, terreno2, the icoter2sel icon and no clock.
		h.tap(icon4);
		h.run(() -> {
			assertEquals(4, w.saveData.level);
			assertTrue(shows(w.terrain, "terreno1"));
			assertTrue(w.clock.isVisible() && w.timerLabel.isVisible());
			assertEquals(1570, w.health);
		});
		h.await("the level-4 monster", () -> w.monster.isReady(), 100);
		h.tap(h.call(() -> w.levelIcons.findActor("5")));
		h.run(() -> {
			assertEquals(5, w.saveData.level);
			assertEquals(5, w.monster.level);
			assertEquals(418, w.health);
			assertTrue(shows(w.terrain, "terreno2"));
			assertTrue(shows((Image) w.levelIcons.findActor("5"), "icoter2sel"));
			assertFalse(w.clock.isVisible());
		});
	}

	@Test
	public void g05TimedLevelRefillsTheMonsterWhenTheClockRunsOut() {
		PlayerData save = GameHarness.save(1);
		save.subLevel = 4;
		save.level = 4;
		ClickerWorld w = start(save);
		// The tap starts the level-4 clock; after 20 s about 10 s remain, so the clock runs about
		// 30 s.
		h.tap(w.monster);
		h.seconds(20);
		h.run(() -> {
			assertTrue(w.clock.isVisible());
			assertEquals(10f, Float.parseFloat(text(w.timerLabel)), 0.11f);
			assertEquals(1569, w.health);
		});
		// When the clock runs out the monster refills to 1570, the progress bar is full again and
		// the clock restarts above 29 s.
		h.await("the clock at zero", () -> w.health == 1570, 700);
		h.run(() -> {
			assertEquals(1f, w.progressBar.getFraction(), 0f);
			assertTrue(w.timeLeft > 29);
		});
	}

	static Table buttons(UpgradeRow row) {
		return (Table) row.getIcon().getParent().getChildren().get(2);
	}

	@Test
	public void g06ShopListsBuysSavesAndReportsAMissingFile() {
		// Slot (4,3) is expected to max out row 4; hiding data/shop.json makes the shop's load
		// fail.
		PlayerData save = GameHarness.save(100);
		save.gold = 9;
		save.slots = new IntPair[] {new IntPair(4, 3)};
		h = GameHarness.start(true, save);
		h.hidden.add("data/shop.json");
		ClickerWorld w = h.started();
		h.tap(w.shopButton);
		h.frames(20);
		h.run(() -> {
			assertTrue(w.shop.getDialog().isVisible());
			assertEquals("Check your connection", text(w.shop.getDialog().getSecondary()));
		});
		// Option 0 dismisses the error dialog and the shop's first child closes the shop, so shop,
		// dialog and overlay all end hidden.
		h.tap(h.call(() -> w.shop.getDialog().getOption(0)));
		h.tap(h.call(() -> w.shop.getChildren().first()));
		h.run(() -> assertFalse(w.shop.isVisible() || w.shop.getDialog().isVisible() || w.blackOverlay.isVisible()));
		h.hidden.clear();

		h.tap(w.shopButton);
		h.frames(2);
		UpgradeRow[] rows = h.call(() -> w.shop.getItems());
		h.run(() -> {
			long[] costs = Arrays.stream(rows).mapToLong(UpgradeRow::getCost).toArray();
			// -1 is the maxed row 4, which shows MAX and its second button.
			assertArrayEquals(new long[] {10, 25, 400, 1000, -1, 50000}, costs);
			assertEquals("MAX", text(rows[4].getPriceLabel()));
			assertTrue(buttons(rows[4]).getChildren().get(1).isVisible());
			assertTrue(w.blackOverlay.isVisible());
		});
		h.tap(h.call(() -> w.shop.getChildren().first()));
		// One kill takes gold from 9 to 10, enough for row 0, which turns the shop button to its
		// selected image.
		kill(w);
		h.run(() -> assertEquals(10, w.getGold()));
		assertTrue(h.call(() -> shows(w.shopButton, "shop_sel")));

		h.tap(w.shopButton);
		h.frames(2);
		// Buying row 0 spends all 10 gold, adds 1 damage, sets the next price to 60, animates the
		// row and saves slot (0,1).
		h.tap(h.call(() -> buttons(rows[0]).getChildren().get(0)));
		h.run(() -> {
			assertEquals(0, w.getGold());
			assertEquals(101, w.getDamage());
			assertEquals(1, rows[0].getLevel());
			assertEquals("60", text(rows[0].getPriceLabel()));
			assertTrue(rows[0].getIcon().getParent().hasActions());
		});
		PlayerData saved = h.saved();
		assertEquals(101, saved.damage);
		assertEquals(0, saved.gold);
		assertEquals(1, Arrays.stream(saved.slots).filter(p -> p.getX() == 0).findFirst().get().getY());
		h.tap(h.call(() -> w.shop.getChildren().first()));
		assertFalse(h.call(() -> w.shop.isVisible()));
	}

	@Test
	public void g07ThousandTapsFillTheSpecialBarAndPayTheBonus() {
		PlayerData save = GameHarness.save(1);
		save.level = 14;
		save.subLevel = 14;
		ClickerWorld w = start(save);
		// World 3 is set after the start, so the bonus below is paid at world 3.
		h.run(() -> w.saveData.world = 3);
		long gold = h.call(w::getGold);
		// With damage 1 no tap kills, so gold moves only by the bonus: 999 taps pay nothing and
		// the 1000th pays 20000, empties the bar and shows the bonus image for about 2 seconds.
		h.tapMonster(999);
		assertEquals(gold, (long) h.call(w::getGold));
		h.tap(w.monster);
		h.run(() -> {
			assertEquals(gold + 20000, w.getGold());
			assertEquals(0f, w.specialBar.getFraction(), 0f);
			assertNotNull(w.bonusImage.getStage());
		});
		h.seconds(2.1f);
		assertNull(h.call(() -> w.bonusImage.getStage()));
	}

	@Test
	public void g08ChestRoundDropsCoinsAndPaysWhenTimeIsUp() {
		ClickerWorld w = start(GameHarness.save(100));
		// a save after many clouds in world 2: the roll of the seeded random opens the chest
		h.run(() -> {
			w.bonusCounter = 1_500_000;
			w.random.setSeed(7);
			w.saveData.world = 2;
		});
		h.tap(w.monster);
		// The kill that follows spawns the chest instead of a monster.
		h.await("the chest", () -> w.monster.isChest() && w.monster.isReady(), 300);
		long gold = h.call(w::getGold);
		int coins = h.call(() -> w.coins.getChildren().size);
		// Each tap on the chest drops one coin, shows GO! and turns the bar magenta.
		h.tapMonster(3);
		h.run(() -> {
			assertEquals("GO!", lastText(w.floatingTexts));
			assertEquals(coins + 3, w.coins.getChildren().size);
			assertEquals(new Color(1, 0, 1, 1), w.progressBar.getChildren().peek().getColor());
		});
		// The round ends paused with TIME'S UP!, then pays 530 in all once it resumes.
		h.await("time up", () -> w.paused, 700);
		assertEquals("TIME'S UP!", h.call(() -> text(w.healthLabel)));
		h.await("the payout", () -> !w.paused, 300);
		assertEquals(gold + 530, (long) h.call(w::getGold));
	}

	@Test
	public void g09BoostItemTapsForTenSeconds() {
		ClickerWorld w = start(GameHarness.save(1));
		// many clouds without a boost: the roll of the seeded random brings one
		h.run(() -> {
			w.boostCounter = 5_000_000;
			w.random.setSeed(7);
		});
		kill(w);
		// The boost item comes within 10 frames of the end of the cloud.
		h.await("the boost item", () -> w.boostItem != null, 10);
		h.frames(40);
		BoostItem boost = h.call(() -> w.boostItem);
		h.tap(boost);
		float bar = h.call(() -> {
			assertTrue(w.countdownLabel.isVisible());
			assertFalse(boost.isVisible());
			return w.specialBar.getFraction();
		});
		h.seconds(1);
		// One second after the tap the countdown reads about 8.9.
		assertEquals(8.9f, Float.parseFloat(h.call(() -> text(w.countdownLabel))), 0.05f);
		h.seconds(9);
		h.run(() -> {
			assertNull(w.boostItem);
			assertNull(boost.getStage());
			assertFalse(w.countdownLabel.isVisible());
			// After 10 s the item is gone and auto taps have raised the bar by more than 0.09,
			// over 90 taps at 1/1000 each.
			assertTrue("auto taps " + (w.specialBar.getFraction() - bar), w.specialBar.getFraction() - bar > 0.09f);
		});
	}

	/** Cycles the open launcher to a type, unlocks it as the host does after the video, launches it. */
	void launch(ClickerWorld w, PowerUpType type, List<PowerUpType> cycled) {
		PowerUpLauncher l = w.powerUps;
		// Waits up to 900 frames for the cooldown state: timer shown, frame animation done, no
		// power-up active.
		h.await("the launcher cooling", () -> l.timerLabel.isVisible() && l.frame.isFinished() && !l.activePowerUp.isActive(), 900);
		h.tap(l);
		assertTrue(h.call(() -> l.getController().isVisible()));
		// Each further tap on the open launcher moves to the next type; every type reached is
		// recorded in cycled.
		while (h.call(() -> l.currentType != type)) {
			h.tap(l);
			cycled.add(h.call(() -> l.currentType));
		}
		h.await("the choice taken", () -> l.idle, 200);
		int tasks = h.tasks.size();
		h.frames(10);
		// Tapping the controller hands the host exactly one task; running it on the loop thread
		// plays the host's part.
		h.tap(h.call(() -> l.getController().getChildren().first()));
		assertEquals(tasks + 1, h.tasks.size());
		h.run(() -> h.tasks.get(tasks).execute());
		h.await("the launcher ready", () -> !l.ready && l.frame.isFinished() && w.monster.isReady() && !l.getController().isVisible(), 300);
		h.tap(l);
		assertTrue(h.call(() -> l.getActivePowerUp().isActive()));
	}

	@Test
	public void g10PowerUpsHammerBlizzardLightning() {
		ClickerWorld w = start(GameHarness.save(1));
		PowerUpLauncher l = w.powerUps;
		h.frames(2);
		// The cooldown reads 9m at the start.
		assertEquals("9m", h.call(() -> l.timerLabel.isVisible() ? text(l.timerLabel) : "hidden"));
		List<PowerUpType> cycled = new java.util.ArrayList<>();

		launch(w, PowerUpType.HAMMER, cycled);
		long gold = h.call(w::getGold);
		// Under the hammer each tap pays 10 gold without damage: two taps give gold plus 20 with
		// health still 100.
		h.tap(w.monster);
		h.frames(20);
		h.tap(w.monster);
		h.run(() -> {
			assertEquals(gold + 20, w.getGold());
			assertEquals(100, w.health);
			assertTrue(w.terrain.hasActions());
			assertTrue(w.countdownLabel.isVisible());
		});
		h.seconds(10);
		assertFalse(h.call(() -> l.hammer.isActive()));
		// After the 10-second hammer the cooldown reads 4m.
		assertEquals("4m", h.call(() -> text(l.timerLabel)));

		launch(w, PowerUpType.BLIZZARD, cycled);
		Image ice = h.call(() -> l.blizzard.iceImage);
		int spawns = h.call(() -> w.spawnCount);
		// A level icon tap while the ice holds the monster spawns nothing.
		h.tap(h.call(() -> w.levelIcons.findActor("0")));
		assertEquals("no level switch under the ice", spawns, (int) h.call(() -> w.spawnCount));
		// 13 taps on the ice keep the monster locked at full health; the 14th kills it and ends
		// the blizzard.
		for (int i = 0; i < 13; i++)
			h.tap(ice);
		h.run(() -> assertTrue(w.monster.isLocked() && w.monster.isVisible() && w.health == 100));
		h.tap(ice);
		h.run(() -> {
			assertEquals(0, w.health);
			assertFalse(l.blizzard.isActive());
		});
		h.frames(40);
		assertEquals("6m", h.call(() -> text(l.timerLabel)));

		launch(w, PowerUpType.LIGHTNING, cycled);
		h.frames(10);
		h.run(() -> {
			// Ten frames in, the lightning has the monster attacking at about 90 health, and it
			// dies within 200 frames.
			assertTrue(w.monster.isAttacking());
			assertEquals(90, w.health, 1);
		});
		h.await("lightning kills", () -> !w.monster.isVisible(), 200);
		h.await("lightning cools down", () -> l.timerLabel.isVisible() && !l.lightning.isActive(), 100);
		assertEquals("9m", h.call(() -> text(l.timerLabel)));
		// One tap per step reached each type in order, so cycled holds each type once.
		assertEquals(List.of(PowerUpType.HAMMER, PowerUpType.BLIZZARD, PowerUpType.LIGHTNING), cycled);
	}

	@Test
	public void g11MenuAudioLeaderboardMoreGamesResetClose() {
		PlayerData save = GameHarness.save(1);
		save.gold = 500;
		ClickerWorld w = start(save);
		h.tap(w.menuButton);
		assertEquals("MenuScreen", screen());
		MenuScreen m = h.call(() -> (MenuScreen) h.game.getScreen());
		h.run(() -> {
			// a new window size reaches the menu's stage, which hit-tests with it
			h.game.resize(320, 568);
			// The menu stage's viewport takes the new size; the original size is set back before
			// the taps below.
			assertEquals(320, m.stage.getViewport().getScreenWidth());
			h.game.resize(GameConfig.screenWidth, GameConfig.screenHeight);
			// built again, the warning holds its title, text and two options once
			m.warningPanel.rebuild();
			assertEquals(4, ((Table) m.warningPanel.getChildren().get(1)).getCells().size);
		});
		h.tap(m.audioButton);
		h.run(() -> {
			assertFalse(h.game.isSoundEnabled());
			assertTrue(shows(m.audioButton, "menu_audio_off"));
		});
		h.tap(h.find("menu_leaderboard"));
		// The leaderboard button raises one reset event on the host.
		assertEquals(1, h.resets);
		h.tap(h.find("menu_moregames"));
		assertEquals(List.of("http://www.studio.example/moregames.html"), h.uris);
		h.tap(h.find("menu_reset"));
		h.frames(20);
		// Option 1 cancels the reset: the same running world returns and the saved gold stays 500.
		h.tap(h.call(() -> m.warningPanel.getOption(1)));
		assertFalse(h.call(() -> m.warningPanel.isVisible()));
		h.tap(h.find("close"));
		assertEquals("ClickerGameScreen", screen());
		assertTrue(h.call(w::isRunning));
		assertFalse(h.saved().soundEnabled);
		assertEquals(500, h.saved().gold);

		h.tap(w.menuButton);
		MenuScreen m2 = h.call(() -> (MenuScreen) h.game.getScreen());
		h.tap(h.find("menu_reset"));
		h.frames(20);
		// Option 0 confirms it: a new world is built and both save and world hold gold 1.
		h.tap(h.call(() -> m2.warningPanel.getOption(0)));
		assertEquals("ClickerGameScreen", screen());
		assertNotSame(w, h.call(h::world));
		assertEquals(1, h.saved().gold);
		assertEquals(1, h.call(() -> h.world().getGold()).longValue());
	}

	@Test
	public void g12TutorialStepsBackToTheGameOrTheMenu() {
		h = GameHarness.start(true, null);
		ClickerWorld w = h.toFight();
		h.touch(320, 600);
		TutorialScreen t = h.call(() -> (TutorialScreen) h.game.getScreen());
		// Expected countdown fractions for steps 2, 3 and 4.
		float[] bar = {0.5f, 0f, 1f};
		for (int step = 2; step <= 4; step++) {
			h.touch(320, 600);
			int s = step;
			h.run(() -> {
				assertEquals(s, t.tutorialStep.getStep());
				assertTrue(shows(t.tutorialStep, "tutorial" + s));
				assertEquals(bar[s - 2], t.countdownBar.getFraction(), 0f);
			});
		}
		// After step 4 a touch goes to the fight, and the touch at 5,5 starts the world.
		h.touch(320, 600);
		assertEquals("ClickerGameScreen", screen());
		h.touch(5, 5);
		assertTrue(h.call(w::isRunning));
		assertEquals("ClickerGameScreen", screen());

		h.tap(w.menuButton);
		h.tap(h.find("menu_tutorial"));
		assertEquals("TutorialScreen", screen());
		// From the menu the same four steps end back on the menu.
		for (int i = 0; i < 4; i++)
			h.touch(320, 600);
		assertEquals("MenuScreen", screen());
	}

	/** Plays the last level of world 1 to its end and taps the completed image. */
	ClickerWorld lastLevelCompleted() {
		// Damage 1 000 000 000 kills the level-14 monster with one tap, completing world 1.
		PlayerData save = GameHarness.save(1_000_000_000L);
		save.level = 14;
		save.subLevel = 14;
		ClickerWorld w = start(save);
		h.tap(w.monster);
		h.await("the completed image", () -> w.completeImage != null, 600);
		h.seconds(1.1f);
		h.tap(w.completeImage);
		assertEquals("LoadingScreen", screen());
		return w;
	}

	static String terrainPage() {
		// The file name of the texture page under terreno1, showing which world's atlas is loaded.
		return ((FileTextureData) AssetLoader.getRegion("terreno1").getTexture().getTextureData()).getFileHandle().name();
	}

	@Test
	public void g13NextWorldIsDownloadedFromTheWorldsServer() throws Exception {
		// Port 0 lets the server take a free port; the worlds.server property points the game to
		// it.
		HttpServer server = worlds.WorldsServer.start(0, new File("stubs/worlds"));
		try {
			System.setProperty("worlds.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
			// LOCAL must start empty, which the cleanup in finally keeps for later tests.
			assertEquals(0, GameHarness.LOCAL.list().length);
			// a local copy whose page image is missing is downloaded again
			java.nio.file.Files.copy(new File("stubs/worlds/world2.atlas").toPath(), new File(GameHarness.LOCAL, "world2.atlas").toPath());
			ClickerWorld w = lastLevelCompleted();
			h.awaitReal("the fight screen of world 2", () -> h.game.getScreen() instanceof ClickerGameScreen, 60);
			ClickerWorld next = h.call(h::world);
			assertNotSame(w, next);
			h.run(() -> {
				assertEquals(2, next.saveData.world);
				assertEquals(0, next.saveData.level);
				assertEquals(0, next.saveData.subLevel);
				// World 2 loads at level 0, sub level 0, from world2.png, which is saved under
				// LOCAL.
				assertEquals("world2.png", terrainPage());
			});
			assertEquals(2, h.saved().world);
			assertTrue(new File(GameHarness.LOCAL, "world2.png").isFile());
			FileDownloader downloader = new FileDownloader();
			// A second download over the existing file must end without failure.
			h.run(() -> downloader.download(System.getProperty("worlds.server"), "world2.atlas"));
			h.awaitReal("the download's end", downloader::hasEnded, 30);
			assertFalse("a written download failed", downloader.hasFailed());
		} finally {
			server.stop(0);
			System.clearProperty("worlds.server");
			for (File f : GameHarness.LOCAL.listFiles())
				f.delete();
		}
	}

	@Test
	public void g13NoAnswerFromTheServerShowsTheConnectionErrorAndKeepsWorld1() throws Exception {
		int port;
		// The socket is closed before use, so nothing listens on that port.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		try {
			System.setProperty("worlds.server", "http://127.0.0.1:" + port + "/");
			lastLevelCompleted();
			// awaitReal because the failed request ends on another thread in real time.
			h.awaitReal("the connection error", () -> h.stage().getActors().select(a -> a instanceof Label
					&& text((Label) a).startsWith("Error loading new world.")).iterator().hasNext(), 30);
			// After the error the game returns to the fight of world 1, whose save is kept.
			h.await("the fight screen", () -> h.game.getScreen() instanceof ClickerGameScreen, 1200);
			h.run(() -> {
				assertEquals(1, h.world().saveData.world);
				assertEquals("world1.png", terrainPage());
			});
			assertEquals(1, h.saved().world);
		} finally {
			System.clearProperty("worlds.server");
		}
	}

	@Test
	public void g14SavedProgressComesBackAtTheNextStart() {
		PlayerData save = GameHarness.save(100);
		save.gold = 500;
		save.level = 2;
		save.subLevel = 3;
		save.passiveIncome = 3;
		save.soundEnabled = false;
		// Slots (0,2) and (1,1) set shop rows 0 and 1 to levels 2 and 1.
		save.slots = new IntPair[] {new IntPair(0, 2), new IntPair(1, 1)};
		ClickerWorld w = start(save);
		kill(w);
		assertEquals(501, (long) h.call(w::getGold));
		// Closing disposes the game; a dispose failure is kept and asserted only after the second
		// run is checked.
		h.close();
		Throwable disposed = h.disposeFailure;

		// fresh false keeps the preferences and a null seed writes none, so the game loads what
		// the first run saved.
		h = GameHarness.start(false, null);
		ClickerWorld again = h.started();
		h.run(() -> {
			assertEquals(501, again.getGold());
			assertEquals("501 ", text(again.scoreLabel));
			assertEquals(100, again.getDamage());
			assertEquals(2, again.saveData.level);
			assertEquals(3, again.saveData.subLevel);
			assertNotNull(again.levelIcons.findActor("3"));
			assertFalse(h.game.isSoundEnabled());
		});
		h.tap(again.shopButton);
		h.run(() -> {
			assertEquals(2, again.shop.getItems()[0].getLevel());
			assertEquals(1, again.shop.getItems()[1].getLevel());
		});
		// Passive income 3 takes the 177-health monster to 174 in the first second.
		h.await("damage per second from the save", () -> again.health < 177, 62);
		assertEquals(174, (long) h.call(() -> again.health));
		assertNull("dispose at the end of the first run failed: " + disposed, disposed);

		// a save from before worlds, past level 14, keeps its gold, damage and income
		h.close();
		PlayerData old = GameHarness.save(42);
		old.world = 0;
		old.subLevel = 15;
		old.gold = 5000;
		old.passiveIncome = 7;
		h = GameHarness.start(true, old);
		ClickerWorld migrated = h.toFight();
		h.run(() -> {
			assertEquals(5000, migrated.getGold());
			assertEquals(42, migrated.getDamage());
		});
		// The migrated save keeps income 7 in the store as well.
		assertEquals(7, h.saved().passiveIncome);
	}
}
