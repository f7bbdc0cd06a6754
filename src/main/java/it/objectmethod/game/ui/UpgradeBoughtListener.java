/*
 * Callback that receives an upgrade row after a purchase; CloseShopListener passes null.
 */
package it.objectmethod.game.ui;

public interface UpgradeBoughtListener {
	public void onUpgradeBought(UpgradeRow upgrade);
}
