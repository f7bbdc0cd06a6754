package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.hero.clicker.ChoicePanel;
import it.objectmethod.hero.clicker.IntPair;
import it.objectmethod.hero.clicker.PlayerData;

/**
 * Shop panel that loads its items on first show and shows a dialog when loading fails.
 */
public final class ShopPanel2 extends ShopPanel {

	boolean loaded = false;
	ChoicePanel dialog;

	public ShopPanel2(OMGameWorld world, String shopName) {
		super(world, shopName);
		dialog = new ChoicePanel(GameUtils.loadImageOrNull("panel_connessione"));
		dialog.setSecondary("Check your connection", "warning-white");
		dialog.getSecondary().setFontScale(0.5f);
		dialog.setOptions("CLOSE", "default-white");
		dialog.getSecondary().setColor(Color.valueOf("474740"));
		dialog.getOption(0).setColor(Color.valueOf("ca9329"));
		dialog.addOptionListener(0, new HideDialogListener(this));
		dialog.rebuild();
		GameUtils.centerActor(dialog);
		dialog.setVisible(false);
	}

	/**
	 * Counts rows whose cost is above 0 and no more than current gold. Maxed rows (-1) never
	 * count.
	 */
	public final int countAffordable() {
		int result = 0;
		for (int i = 0; i < items.size; i++) {
			UpgradeRow row = items.get(i);
			long cost = row.getCost();
			if (cost > world.getUpdateTime() || cost <= 0L)
				continue;

			result++;
		}

		return result;
	}

	/**
	 * Carica i dettagli per costruire la gui
	 */
	@Override
	protected final void loadItems(String nomeFile) {
		super.loadItems(nomeFile);
		for (int i = 0; i < items.size; i++) {
			UpgradeRow row = items.get(i);
			// This "g" text lasts only until the row's next refresh, which writes the formatted
			// cost instead.
			row.getPriceLabel().setText(row.getCost() + "g");
		}
	}

	/**
	 * On any failure it still builds the layout and applies saved levels, then shows the dialog.
	 * loaded stays false, so the next show tries again.
	 */
	public final void load() {
		try {
			loadItems(shopName);
			buildLayout();
			applySavedLevels();
			loaded = true;
		} catch (Exception e) {
			buildLayout();
			applySavedLevels();
			dialog.show();
		}

	}

	@Override
	public final void refresh() {
		super.refresh();
		updateRows();
	}

	/**
	 * Uses the selected background when a row is affordable. Each row table must have a Table as
	 * its third child, with an Image as that table's second child.
	 */
	private void updateRows() {
		for (int i = 0; i < items.size; i++) {
			UpgradeRow c = items.get(i);

			long cost = c.getCost();
			Table row = (Table) this.rowsByName.get("riga " + i);
			String s = "shop_tavola";
			if (cost <= world.getUpdateTime() && cost > 0L) {
				s += "_sel";
			}
			row.setBackground(new TextureRegionDrawable(AssetLoader.getRegion(s)));
			// Cost is -1 only when the row is maxed. The image is only ever made visible here,
			// never hidden again.
			if (cost < 0L) {
				Table t = (Table) row.getChildren().get(2);
				((Image) t.getChildren().get(1)).setVisible(true);
			}
		}
	}

	/**
	 * Applica i livelli salvati allo shop panel.
	 */
	private void applySavedLevels() {
		// Each slot pairs an upgrade id (x) with a saved level (y). Ids with no row are skipped,
		// and only the first matching row is set. A saved level above the row's level count makes
		// refresh throw.
		final PlayerData data = (PlayerData) world.getGame().getGameData();
		IntPair[] slots = data.slots;
		if (slots != null) {
			UpgradeRow[] allUpgrades = getItems();
			for (int i = 0; i < slots.length; i++) {
				for (int z = 0; z < allUpgrades.length; z++) {
					UpgradeRow upRow = allUpgrades[z];
					if (upRow.getId() == slots[i].getX()) {
						upRow.setLevel(slots[i].getY());
						break;
					}
				}
			}

		}
	}

	/**
	 * Loads only on the first show, but updates the row highlights every time.
	 */
	public final void show() {
		if (!loaded)
			load();

		updateRows();
		setVisible(true);
	}

	public final ChoicePanel getDialog() {
		return dialog;
	}

}
