/*
 * On touch-down, hides the shop panel and calls the shop's listener with a null upgrade, then
 * returns whatever the default touchDown handling returns.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CloseShopListener extends InputListener {
	final ShopPanel shop;

	CloseShopListener(ShopPanel shop) {
		super();
		this.shop = shop;
	}

	@Override
	public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		shop.setVisible(false);
		shop.listener.onUpgradeBought(null);
		return super.touchDown(event, x, y, pointer, button);
	}
}
