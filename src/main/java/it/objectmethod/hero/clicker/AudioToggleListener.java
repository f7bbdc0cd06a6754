/*
 * Touch listener on the menu's audio button: it flips the game's sound setting, swaps the button
 * image to match, and passes the new state to the game's listener when one is set.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class AudioToggleListener extends InputListener
{
	final MenuScreen menu;

	AudioToggleListener(final MenuScreen menu)
	{
		super();
		this.menu= menu;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Returning false leaves the touch unhandled while the reset warning is open.
		if (menu.warningPanel.isVisible())
		{
			return false;
		}
		// Change audio button status and image
		if (menu.heroGame.isSoundEnabled())
		{
			menu.audioButton.setDrawable(menu.audioOffDrawable);
			menu.heroGame.setSoundEnabled(false);
		}
		else
		{
			menu.audioButton.setDrawable(menu.audioOnDrawable);
			menu.heroGame.setSoundEnabled(true);
		}
		if (menu.heroGame.getListener() != null)
			menu.heroGame.getListener().onSoundToggled(menu.heroGame.isSoundEnabled());
		return true;
	}
}
