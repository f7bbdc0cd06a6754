/*
 * Handler for the warning panel's NO option: it hides the panel and the dim overlay, leaves saved
 * data untouched and consumes the touch.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CancelResetListener extends InputListener
{
	final MenuScreen menu;

	CancelResetListener(final MenuScreen menu)
	{
		super();
		this.menu= menu;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		menu.warningPanel.setVisible(false);
		menu.dimOverlay.setVisible(false);
		return true;
	}
}
