/*
 * Handles a tap on a shop row's buy button. When levels remain and the gold covers the cost, it
 * plays a sound, takes the gold, raises the row's level, tells the shop's listener and runs a
 * highlight action on the row's table. When the row is already at its top level, it only plays a
 * different sound.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import it.objectmethod.hero.clicker.ClickerWorld;
import it.objectmethod.hero.clicker.GameConfig;

final class BuyUpgradeListener extends ClickListener {
	final ShopPanel shop;

	BuyUpgradeListener(ShopPanel shop, UpgradeRow upgrade) {
		super();
		this.shop = shop;
		this.upgrade = upgrade;
	}

	private UpgradeRow upgrade;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		ClickerWorld world = (ClickerWorld) this.shop.world;
		// getLevel equals levels.length once every level is bought, so a row with 3 levels can be
		// bought at levels 0 to 2.
		if (this.upgrade.getLevels().length > this.upgrade.getLevel()) {
			if (world.getGold() >= this.upgrade.getCost()) {
				world.getGame().playSound(GameConfig.soundNames[11]);
				world.addGold(-this.upgrade.getCost());
				this.upgrade.setLevel(this.upgrade.getLevel() + 1);
				if (this.shop.listener != null) {
					this.shop.listener.onUpgradeBought(this.upgrade);
				}

				// Looks up the row by id, while ShopPanel.updateRows looks it up by list index,
				// so ids have to match row positions.
				Table row = this.shop.rowsByName.get("riga " + this.upgrade.getId());

				row.addAction(new HighlightAction(this));

			}
		} else {
			// Max
			world.getGame().playSound(GameConfig.soundNames[12]);
		}
	}
}
