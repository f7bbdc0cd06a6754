/*
 * Reset button handler: it opens the confirmation warning through showWarning and, unlike the
 * other menu buttons, does not check whether the warning is already visible.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResetListener extends InputListener
{
	final MenuScreen menu;

	ResetListener(final MenuScreen menu)
	{
		super();
		this.menu= menu;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		menu.showWarning();
		return true;
	}
}
