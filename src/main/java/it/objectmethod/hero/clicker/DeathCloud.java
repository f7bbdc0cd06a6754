package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.game.support.AssetLoader;

/**
 * The DeathCloud is a spinning cloud image that grows, shrinks and then
 * notifies its listener.
 */
public final class DeathCloud extends Image
{
	private DeathCloudListener listener;
	private float elapsed= 0;
	/**
	 * Phase 3 is idle and startAnimation sets it to 0. Phase 0 grows, 1 shrinks and 2 hides the
	 * cloud and notifies the listener.
	 */
	private int phase= 3;
	private ClickerWorld game;

	/**
	 * Class constructor
	 * @param game the world to which this object belongs
	 */
	public DeathCloud(final ClickerWorld game)
	{
		super(AssetLoader.getRegion("nuvolamorte"));
		this.game= game;
		setOrigin(getWidth() / 2, getHeight() / 2);
		setVisible(false);
	}

	public void setListener(final DeathCloudListener listener)
	{
		this.listener= listener;
	}

	/**
	 * Method called by the Libgdx engine to update the state of the Actor
	 * @param delta
	 */
	@Override
	public void act(final float delta)
	{
		super.act(delta);
		if (phase < 3)
		{
			elapsed+= delta;
			// Spins at 90° per second around the centre set in the constructor.
			rotateBy(90 * delta);

			// the cloud is growing for a time span of 500ms
			if (phase == 0)
			{
				final float size= elapsed * 2;
				setScale(size, size);
				if (size >= 1)
				{
					phase++;
					elapsed= 0;
				}
			}
			// the cloud is reducing for a time span of 500ms
			else if (phase == 1)
			{
				final float size= 1 - (elapsed * 2);
				setScale(size, size);
				// The last shrink frame may leave the scale slightly below 0. The cloud is hidden
				// on the next act.
				if (size <= 0)
				{
					phase++;
				}
			}
			// the animation is over, restore states
			else
			{
				phase++;
				setVisible(false);
				if (listener != null)
				{
					// Called once per animation, as the phase moves to the idle value 3.
					listener.onCloudDone();
				}
			}
		}
	}

	/**
	 * Starts the animation
	 */
	public void startAnimation()
	{
		elapsed= 0;
		phase= 0;
		setVisible(true);
		game.getGame().playSound(GameConfig.soundNames[0]);
	}
}
