/*
 * Abstract base for power-ups as scene2d actors. It holds three icons, a float value that reset
 * restores to its constructor value, and behavior flags that subclasses set in their constructors;
 * LightningPowerUp, for example, sets enabled, repeating, instant, persistent and autoStart.
 * Subclasses supply activate, deactivate, onUpdate, isAvailable and getLabel, and they keep active
 * in step themselves. PowerUpTouchListener calls reset and then activate on the launcher's current
 * power-up.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class PowerUp extends Actor
{
	protected TextureRegionDrawable iconDrawable;
	protected TextureRegionDrawable activeDrawable;
	protected TextureRegionDrawable selectedDrawable;
	/**
	 * getTintColor parses this hex string into a new Color on each call, so callers can change the
	 * result without affecting other callers.
	 */
	protected final String colorCode= "9DAFFF";
	protected ClickerWorld game;
	protected float currentValue= 0f;
	protected boolean active= false;
	protected boolean enabled= false;
	protected boolean repeating= false;
	protected boolean oneShot= false;
	protected boolean instant= false;
	protected boolean persistent= false;
	protected boolean paused= false;
	protected boolean autoStart= false;
	/**
	 * initialValue is fixed at construction; setValue only moves currentValue, which reset puts
	 * back.
	 */
	private final float initialValue;

	public PowerUp(final ClickerWorld game, final float initialValue)
	{
		this.game= game;
		this.initialValue= initialValue;
		currentValue= initialValue;
		// All the flags keep their false defaults here until a subclass constructor changes them.
		active= false;
	}

	public float getValue()
	{
		return currentValue;
	}

	public TextureRegionDrawable getIcon()
	{
		return iconDrawable;
	}

	public TextureRegionDrawable getActiveIcon()
	{
		return activeDrawable;
	}

	public TextureRegionDrawable getSelectedIcon()
	{
		return selectedDrawable;
	}

	public Color getTintColor()
	{
		return Color.valueOf(colorCode);
	}

	public Color getLabelColor()
	{
		return Color.WHITE;
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isRepeating()
	{
		return repeating;
	}

	public boolean isOneShot()
	{
		return oneShot;
	}

	public boolean isInstant()
	{
		return instant;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public boolean isAutoStart()
	{
		return autoStart;
	}

	public void setValue(final float value)
	{
		currentValue= value;
	}

	public void setIcon(final TextureRegionDrawable drawable)
	{
		iconDrawable= drawable;
	}

	public void setActiveIcon(final TextureRegionDrawable drawable)
	{
		activeDrawable= drawable;
	}

	public void setSelectedIcon(final TextureRegionDrawable drawable)
	{
		selectedDrawable= drawable;
	}

	public abstract void onUpdate();

	public void reset()
	{
		currentValue= initialValue;
	}

	public abstract String getLabel();

	public abstract void activate();

	public abstract boolean isAvailable();

	public abstract void deactivate();
}
