/*
 * Builds the shop from a JSON file, lays it out as rows and colours each row by whether the
 * player's gold can pay for it. load runs loadItems, buildLayout and applySavedLevels in that
 * order. buildLayout fills rowsByName, which updateRows needs, and the saved levels then move each
 * row to its stored level. items and rowsByName share one index, since row i is stored under "riga
 * " + i, and updateRows finds the MAX image by its place inside that row.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.hero.clicker.ChoicePanel;
import it.objectmethod.hero.clicker.IntPair;
import it.objectmethod.hero.clicker.PlayerData;

/**
 * The upgrade shop: one row per entry of the shop file under data/. A row holds the icon, a table
 * with the level details and the price, and a table with the buy button and the MAX image. The
 * panel loads its items on first show and shows a dialog when loading fails.
 */
public final class ShopPanel extends Table implements Refreshable {
	protected OMGameWorld world;
	protected String shopName;
	protected Array<UpgradeRow> items = new Array<UpgradeRow>();
	/**
	 * Row tables keyed "riga " plus the row's index in items; each buildLayout fills them anew.
	 */
	ObjectMap<String, Table> rowsByName = new ObjectMap<String, Table>();
	UpgradeBoughtListener listener;

	/**
	 * Set only after a load that throws nothing, so the next show tries a failed load again.
	 */
	boolean loaded = false;
	ChoicePanel dialog;

	public ShopPanel(OMGameWorld world, String shopName) {
		this.world = world;
		this.shopName = shopName;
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

	public void setListener(UpgradeBoughtListener listener) {
		this.listener = listener;
	}

	public final int countAffordable() {
		int result = 0;
		for (int i = 0; i < items.size; i++) {
			UpgradeRow row = items.get(i);
			long cost = row.getCost();
			// A cost of zero or below is never counted, so only positive prices up to the gold
			// count; with 100 gold, costs 80, 100 and 120 give 2.
			if (cost > world.getGold() || cost <= 0L)
				continue;

			result++;
		}

		return result;
	}

	/**
	 * Carica i dettagli per costruire la gui: for each row its id, icon and levels, each level
	 * with cost, damage and dps.
	 */
	protected final void loadItems(String nomeFile) {
		items.clear();
		// Each entry of the top-level JSON array becomes one row, in file order; a missing file or
		// key throws, and load catches it.
		for (JsonValue entry : new JsonReader().parse(Gdx.files.internal("data/" + nomeFile))) {
			UpgradeRow row = new UpgradeRow(entry.getInt("id"));
			JsonValue levels = entry.get("levels");
			UpgradeLevel[] steps = new UpgradeLevel[levels.size];
			for (int i = 0; i < steps.length; i++) {
				steps[i] = new UpgradeLevel(row);
				steps[i].cost = levels.get(i).getLong("cost");
				steps[i].damage = levels.get(i).getLong("damage");
				steps[i].dps = levels.get(i).getLong("dps");
			}
			row.setLevels(steps);
			row.setIcon(GameUtils.loadImage(entry.getString("icon")));
			row.createPriceLabel("");
			row.getPriceLabel().setFontScale(0.5f);
			row.setDetailLabel(new CenteredLabel("", "shopItem"));
			row.getDetailLabel().setFontScale(0.4f);
			items.add(row);
		}
		// The price text is the current cost followed by "g", so 250 becomes "250g".
		for (int i = 0; i < items.size; i++) {
			UpgradeRow row = items.get(i);
			row.getPriceLabel().setText(row.getCost() + "g");
		}
	}

	protected void buildLayout() {
		// Clearing both the children and the map keeps the map's keys matching the rows added
		// below.
		clearChildren();
		rowsByName.clear();
		setBackground(new TextureRegionDrawable(AssetLoader.getRegion("shop_panel")));
		Image close = GameUtils.loadImage("close");
		close.addListener(new CloseShopListener(this));
		add(close).right().row();
		for (int i = 0; i < items.size; i++) {
			UpgradeRow upgrade = items.get(i);
			Table details = new Table();
			details.add(upgrade.getDetailLabel()).left().row();
			details.add(upgrade.getPriceLabel()).left();
			Image buy = GameUtils.loadImage("buy");
			buy.addListener(new BuyUpgradeListener(this, upgrade));
			Image max = GameUtils.loadImage("max");
			max.setVisible(false);
			Table buttons = new Table();
			buttons.add(buy);
			buttons.add(max);
			Table row = new Table();
			row.add(upgrade.getIcon()).pad(5);
			row.add(details).expandX().left();
			row.add(buttons).pad(5);
			// updateRows relies on this key and on the child order: icon, details, buttons in the
			// row, and buy, max in the buttons table.
			rowsByName.put("riga " + i, row);
			add(row).fillX().pad(3).row();
		}
		// refresh must run after every row is registered, because updateRows looks each row up by
		// its key.
		refresh();
		pack();
	}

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
		for (UpgradeRow row : items)
			row.refresh();
		updateRows();
	}

	private void updateRows() {
		for (int i = 0; i < items.size; i++) {
			UpgradeRow c = items.get(i);

			long cost = c.getCost();
			Table row = this.rowsByName.get("riga " + i);
			String s = "shop_tavola";
			// Affordable rows get the "_sel" variant of the row background, using the same test as
			// countAffordable.
			if (cost <= world.getGold() && cost > 0L) {
				s += "_sel";
			}
			row.setBackground(new TextureRegionDrawable(AssetLoader.getRegion(s)));
			// A negative cost shows the MAX image: child 2 of the row is the buttons table, and
			// its child 1 is that image.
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
		final PlayerData data = (PlayerData) world.getGame().getGameData();
		IntPair[] slots = data.slots;
		if (slots != null) {
			UpgradeRow[] allUpgrades = getItems();
			// Each slot pairs an upgrade id (x) with a level (y); the first row with that id takes
			// the level, and slots with no matching id are skipped.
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

	public final void show() {
		if (!loaded)
			load();

		// The rows are recoloured on every show, since the gold may have changed while the panel
		// was hidden.
		updateRows();
		setVisible(true);
	}

	public final ChoicePanel getDialog() {
		return dialog;
	}

	public UpgradeRow[] getItems() {
		// Returns a new array on each call, so changing it leaves items as it is.
		return items.toArray(UpgradeRow.class);
	}
}
