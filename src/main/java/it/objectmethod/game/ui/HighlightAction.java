/*
 * A scene2d action on a shop row's Table. For the first 0.2 seconds of elapsed time it sets the
 * row's background from the shop_tavola region on every frame; after that it refreshes the shop
 * and returns true, which ends the action.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import it.objectmethod.game.support.AssetLoader;

final class HighlightAction extends Action {

	HighlightAction(BuyUpgradeListener listener) {
		super();
		this.listener = listener;
	}

	final BuyUpgradeListener listener;

	float elapsed = 0f;

	@Override
	public final boolean act(float delta) {
		elapsed += delta;
		if (elapsed < 0.2f) {
			((Table) actor).setBackground(new TextureRegionDrawable(
					AssetLoader.getRegion("shop_tavola")));

		} else {
			listener.shop.refresh();
			return true;
		}

		return false;
	}

}
