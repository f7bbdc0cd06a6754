/*
 * Touch handler for the power-up launcher, working directly on its fields. A touch launches the
 * current power-up when the timer label shows, the frame animation has finished and the power-up
 * is inactive; otherwise, while the launcher is not idle, it cycles the selection through
 * Lightning, Hammer and Blizzard. In the same touch it then resets and activates the active
 * power-up if the monster is standing ready and launcher.ready is false. Every touch is consumed.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

final class PowerUpTouchListener extends InputListener
{
	final PowerUpLauncher launcher;

	PowerUpTouchListener(final PowerUpLauncher launcher)
	{
		super();
		this.launcher= launcher;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		if (launcher.timerLabel.isVisible() && launcher.frame.isFinished() && (!launcher.activePowerUp.isActive()))
		{
			launcher.prepareLaunch();
			launcher.activePowerUp.remove();
			launcher.previousType= launcher.currentType;
			launcher.countdown= 1.3f;
			launcher.timerLabel.setVisible(false);
			// scale the icon back, then reposition it
			final ParallelAction animation= new ParallelAction(Actions.scaleTo(1, 1, 0.45f), new LaunchAction(this));
			launcher.icon.addAction(animation);
		}
		else if (!launcher.idle && launcher.frame.isFinished())
		{
			// cycle the power ups
			launcher.countdown= 2;
			switch (launcher.currentType)
			{
				case LIGHTNING:
					launcher.currentType= PowerUpLauncher.PowerUpType.HAMMER;
					launcher.icon.setDrawable(launcher.hammer.getIcon());
					break;
				case HAMMER:
					launcher.currentType= PowerUpLauncher.PowerUpType.BLIZZARD;
					launcher.icon.setDrawable(launcher.blizzard.getIcon());
					break;
				case BLIZZARD:
					launcher.currentType= PowerUpLauncher.PowerUpType.LIGHTNING;
					launcher.icon.setDrawable(launcher.lightning.getIcon());
					break;
				default:
					break;
			}
		}
		if (launcher.game.monster.isReady() && (!launcher.ready) && launcher.frame.isFinished())
		{
			launcher.activePowerUp.reset();
			launcher.activePowerUp.activate();
		}
		return true;
	}
}
