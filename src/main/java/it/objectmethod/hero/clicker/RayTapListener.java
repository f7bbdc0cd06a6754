package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Counts taps on the spell. Taps 4 and 9 advance the spell image and throw an icon, from the left
 * and then from the right. Tap 14 ends the power-up.
 */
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
		effect.hitCount++;
		// Tested first, so every tap past 13 deactivates.
		if (effect.hitCount > 13)
		{
			effect.deactivate();
		}
		else if (effect.hitCount == 9)
		{
			effect.game.getGame().playSound(GameConfig.soundNames[1]);
			effect.spellImage.setDrawable(effect.iconFrames[2]);

			final FallingIcon iconActor= new FallingIcon(effect.particleRegion, GameConfig.screenWidth + 100, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, effect.spellImage.getY());
			// Mirrored because this icon enters from the right edge.
			iconActor.flip();
			effect.particleGroup.addActor(iconActor);
			effect.comboCount++;
		}
		else if (effect.hitCount == 4)
		{
			effect.game.getGame().playSound(GameConfig.soundNames[1]);
			effect.spellImage.setDrawable(effect.iconFrames[1]);

			final FallingIcon iconActor= new FallingIcon(effect.particleRegion, -100, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, effect.spellImage.getY());
			effect.particleGroup.addActor(iconActor);
			effect.comboCount++;
		}
		else
		{
			// The sound index is comboCount + 2, so it steps up by one after taps 4 and 9.
			effect.game.getGame().playSound(GameConfig.soundNames[effect.comboCount + 2]);
		}
		return true;
	}
}
