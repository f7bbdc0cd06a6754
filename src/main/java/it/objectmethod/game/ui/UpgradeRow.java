/*
 * Tracks how many of an upgrade's levels have been bought, together with the labels that display
 * it. level runs from 0 to levels.length; getCost reads the next level, while getDamage and getDps
 * read the last level bought. setLevel always rebuilds the price and detail labels, so the levels
 * array and both labels must be set before setLevel is first called.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import it.objectmethod.hero.clicker.NumberFormatter;

public final class UpgradeRow {
	private int level = 0;
	private UpgradeLevel[] levels;
	protected Image icon;
	private Label priceLabel;
	private Label detailLabel;
	private int id;

	public UpgradeRow(int id) {
		super();
		this.id = id;
	}

	public final void setLevel(int level) {
		this.level = level;
		refresh();
	}

	public final int getLevel() {
		return level;
	}

	public final UpgradeLevel[] getLevels() {
		return levels;
	}

	public final void setLevels(UpgradeLevel[] newLevels) {
		this.levels = newLevels;
	}

	/**
	 * What the last bought level adds, read after a purchase has raised the level.
	 */
	public final long getDamage() {
		return levels[level - 1].damage;
	}

	public final long getDps() {
		return levels[level - 1].dps;
	}

	public final Label getDetailLabel() {
		return detailLabel;
	}

	public final void setDetailLabel(Label detailLabel) {
		this.detailLabel = detailLabel;
	}

	public final long getCost() {
		// Returns -1 once every level is bought; BuyUpgradeListener checks for that state before
		// it reads the cost.
		if (levels.length == level)
			return -1;
		return levels[level].cost;
	}

	public final int getId() {
		return id;
	}

	public final Label getPriceLabel() {
		return priceLabel;
	}

	public final void createPriceLabel(String string) {
		priceLabel = new CenteredLabel(string, "shopPrice");
		priceLabel.setColor(Color.valueOf("cde258"));
	}

	public final Image getIcon() {
		return icon;
	}

	public final void setIcon(Image img) {
		this.icon = img;
	}

	protected final void refresh() {
		int lev = level;
		// At the top level there is no next level, so the display falls back to the last level's
		// numbers and shows MAX in place of a price.
		if (lev == levels.length) {
			lev--;
			priceLabel.setColor(Color.valueOf("603e22"));
			detailLabel.setColor(Color.valueOf("603e22"));
			priceLabel.setText("MAX");
		} else {
			priceLabel.setText(NumberFormatter.formatNumber(levels[lev].cost));
		}
		String detailText = "Level " + this.level;
		if (levels[lev].dps > 0)
			detailText += "\ndps +" + NumberFormatter.formatNumber(levels[lev].dps);
		else
			detailText += "\ndmg +" + NumberFormatter.formatNumber(levels[lev].damage);

		detailLabel.setText(detailText);
	}
}
