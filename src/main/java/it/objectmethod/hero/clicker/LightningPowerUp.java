/*
 * Automatic, repeating lightning power-up. On levels where level % 5 == 4, activate records the
 * progress-bar fraction; on every level it adds a looping ray animation just above the monster in
 * z-order and plays its sound. While active, each act keeps the monster in its attack pose and
 * damages it. deactivate clears the pose and removes the ray, and it also works when no ray is
 * present. It always reports itself unavailable and has no label.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.AnimatedImage;

public final class LightningPowerUp extends PowerUp
{
	private AnimatedImage effect;
	private float savedBalance= 0f;

	public LightningPowerUp(final ClickerWorld game)
	{
		super(game, 599);
		setIcon(new TextureRegionDrawable(AssetLoader.getRegion("lightning_icon")));
		setActiveIcon(new TextureRegionDrawable(AssetLoader.getRegion("lightning_a")));
		setSelectedIcon(new TextureRegionDrawable(AssetLoader.getRegion("lightning_sel")));
		enabled= true;
		repeating= true;
		instant= true;
		persistent= true;
		autoStart= true;
	}

	@Override
	public void act(final float delta)
	{
		super.act(delta);
		if (active)
		{
			game.monster.startAttack();
			if ((game.saveData.level % 5) != 4)
			{
				// Damage is counted per act call, not scaled by delta, and uses integer division:
				// a 1570-point monster takes 26 per call.
				game.damageMonster(game.monster.getHitPoints() / 60);
			}
			else
			{
				/* every fifth level takes half damage and stops once the bar has dropped by half */
				game.damageMonster(game.monster.getHitPoints() / 120);
				// Example: if the power-up was activated with the bar at 0.9, it deactivates once
				// the fraction reaches 0.4 or less.
				if (game.progressBar.getFraction() <= (savedBalance - 0.5f))
				{
					deactivate();
				}
			}
		}
	}

	@Override
	public void activate()
	{
		if ((game.saveData.level % 5) == 4)
		{
			// savedBalance is refreshed only on these levels, which are the only case where act
			// reads it.
			savedBalance = game.progressBar.getFraction();
		}
		active= true;
		effect= new AnimatedImage(0.1f, "ray");
		GameUtils.centerActorHorizontally(effect);
		effect.setY(game.monster.getY()-game.monster.getHeight()/8f);
		effect.play(PlayMode.LOOP);
		game.stage.addActor(effect);
		effect.setZIndex(game.monster.getZIndex()+1);
		game.getGame().playSound(GameConfig.soundNames[14]);
	}

	@Override
	public void deactivate()
	{
		active= false;
		game.monster.stopAttack();
		if (effect != null)
		{
			effect.remove();
		}
		effect= null;
	}

	@Override
	public void onUpdate()
	{
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public String getLabel()
	{
		return null;
	}
}
