/*
 * Hides the shop panel's dialog on touch-down when it is showing, and returns true only in that
 * case, so it claims the touch only when it acted on it.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HideDialogListener extends InputListener {
	final ShopPanel panel;

	HideDialogListener(ShopPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (panel.dialog.isVisible()) {
			panel.dialog.setVisible(false);
			return true;
		}
		return false;
	}
}
