package it.objectmethod.game.ui;

import com.badlogic.gdx.Gdx;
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

/**
 * The upgrade shop: one row per entry of the shop file under data/. A row holds the icon, a table
 * with the level details and the price, and a table with the buy button and the MAX image.
 */
public class ShopPanel extends Table implements Refreshable {
	protected OMGameWorld world;
	protected String shopName;
	protected Array<UpgradeRow> items = new Array<UpgradeRow>();
	ObjectMap<String, Table> rowsByName = new ObjectMap<String, Table>();
	UpgradeBoughtListener listener;

	public ShopPanel(OMGameWorld world, String shopName) {
		this.world = world;
		this.shopName = shopName;
	}

	public void setListener(UpgradeBoughtListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the rows: id, icon and levels, each level with cost, damage and dps.
	 */
	protected void loadItems(String fileName) {
		items.clear();
		for (JsonValue entry : new JsonReader().parse(Gdx.files.internal("data/" + fileName))) {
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
	}

	protected void buildLayout() {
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
			rowsByName.put("riga " + i, row);
			add(row).fillX().pad(3).row();
		}
		refresh();
		pack();
	}

	@Override
	public void refresh() {
		for (UpgradeRow row : items)
			row.refresh();
	}

	public UpgradeRow[] getItems() {
		return items.toArray(UpgradeRow.class);
	}
}
