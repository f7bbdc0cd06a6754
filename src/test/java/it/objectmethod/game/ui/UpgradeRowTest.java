/*
 * Builds an UpgradeRow with two levels on the game's loop thread, since its price and detail
 * labels need the loaded skin, and checks how setLevel moves the cost, damage, dps and both labels
 * through the levels and one step past the last.
 */
package it.objectmethod.game.ui;

import static org.junit.Assert.*;

import it.objectmethod.hero.clicker.GameHarness;

import org.junit.Test;

public class UpgradeRowTest {

	static UpgradeLevel level(UpgradeRow row, long cost, long damage, long dps) {
		UpgradeLevel l = new UpgradeLevel(row);
		l.cost = cost;
		l.damage = damage;
		l.dps = dps;
		return l;
	}

	@Test
	public void costsStepThroughTheLevelsAMaxedRowCostsMinusOneAndSaysMax() {
		try (GameHarness h = GameHarness.start(true, GameHarness.save(1))) {
			h.run(() -> {
				UpgradeRow row = new UpgradeRow(3);
				row.setLevels(new UpgradeLevel[] {level(row, 1500, 0, 4), level(row, 6000, 0, 10)});
				row.createPriceLabel("");
				row.setDetailLabel(new CenteredLabel("", "shopItem"));
				row.setLevel(0);
				assertEquals(1500, row.getCost());
				assertEquals("1,5k", GameHarness.text(row.getPriceLabel()));
				assertEquals("Level 0\ndps +4", GameHarness.text(row.getDetailLabel()));
				row.setLevel(1);
				assertEquals(6000, row.getCost());
				assertEquals(4, row.getDps());
				// As asserted, getCost reads the entry at the current level and getDps the entry
				// below it: at level 1 the cost is 6000 and dps 4, and at level 2, past the two
				// entries, the cost is -1 and the price label says MAX.
				row.setLevel(2);
				assertEquals(-1, row.getCost());
				assertEquals(10, row.getDps());
				assertEquals(0, row.getDamage());
				assertEquals("MAX", GameHarness.text(row.getPriceLabel()));
				assertEquals("Level 2\ndps +10", GameHarness.text(row.getDetailLabel()));
			});
		}
	}
}
