/*
 * Action that calls the launcher's positionIcon on every act; act always returns false, so it
 * never completes by itself.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class LaunchAction extends Action
{
	final PowerUpTouchListener owner;

	LaunchAction(final PowerUpTouchListener owner)
	{
		super();
		this.owner= owner;
	}

	@Override
	public boolean act(final float delta)
	{
		owner.launcher.positionIcon();
		return false;
	}
}
