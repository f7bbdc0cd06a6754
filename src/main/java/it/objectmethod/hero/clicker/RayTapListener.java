/*
 * Counts taps on the Blizzard ice. The 4th and 9th taps play soundNames[1], move the ice to its
 * next frame and drop an ice cube from the left or right side respectively. The 14th tap
 * deactivates the power-up, and every other tap plays a sound picked by the current ice stage.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RayTapListener extends InputListener
{
	final BlizzardPowerUp effect;

	RayTapListener(final BlizzardPowerUp effect)
	{
		super();
		this.effect= effect;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		effect.tapCount++;
		if (effect.tapCount > 13)
		{
			effect.deactivate();
		}
		else if (effect.tapCount == 9)
		{
			effect.game.getGame().playSound(GameConfig.soundNames[1]);
			effect.iceImage.setDrawable(effect.iceFrames[2]);

			final FallingIcon iconActor= new FallingIcon(effect.iceCubeDrawable, GameConfig.screenWidth + 100, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, effect.iceImage.getY());
			// Only the cube that enters from the right has its spin reversed.
			iconActor.reverseSpin();
			effect.particleGroup.addActor(iconActor);
			effect.iceStage++;
		}
		else if (effect.tapCount == 4)
		{
			effect.game.getGame().playSound(GameConfig.soundNames[1]);
			effect.iceImage.setDrawable(effect.iceFrames[1]);

			final FallingIcon iconActor= new FallingIcon(effect.iceCubeDrawable, -100, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, effect.iceImage.getY());
			effect.particleGroup.addActor(iconActor);
			effect.iceStage++;
		}
		else
		{
			// The sound index is iceStage + 2, so it steps up by one after taps 4 and 9.
			effect.game.getGame().playSound(GameConfig.soundNames[effect.iceStage + 2]);
		}
		return true;
	}
}
