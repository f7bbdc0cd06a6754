/*
 * Handler for the warning panel's YES option: it resets the save through the world, hides the
 * panel and overlay, then switches to a newly created game screen.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmResetListener extends InputListener
{
	final MenuScreen menu;

	ConfirmResetListener(final MenuScreen menu)
	{
		super();
		this.menu= menu;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		menu.game.resetSave();
		menu.warningPanel.setVisible(false);
		menu.dimOverlay.setVisible(false);
		menu.heroGame.setScreen(menu.heroGame.createGameScreen(true));
		return true;
	}
}
