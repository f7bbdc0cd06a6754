/*
 * Actor that shows one of fifteen monster animations or a treasure chest, picked from the player's
 * level, and that computes the current monster's hit points. showNextMonster and showChest act
 * only while speed is 0: they choose the animations, move the actor above the screen and set speed
 * to 100. onArrive then snaps it to targetY, zeroes speed and loops the idle animation.
 * startAttack and stopAttack swap between a fixed attack frame and that loop.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.ui.AnimationDrawable;

/**
 * Monster or treasure chest with idle and attack animations.
 */
public final class MonsterActor extends AnimatedActor
{
	private boolean attacking= false;
	private boolean chestMode= false;
	float timer= 0;
	int level= 0;
	private AnimationDrawable attackFrame;
	private AnimationDrawable[] attackFrames;
	private AnimationDrawable[] idleFrames;
	final int frameCount= 15;

	/**
	 * Class constructor
	 * @param game
	 */
	public MonsterActor(final OMGameWorld game)
	{
		super(game, "mostro1idle");
		speed= 0;
		// Slots 0 to 14 hold the monster animations. Slot 15 holds the chest, which is loaded
		// through super and so skips the mostri/ prefix that the overridden createAnimation adds.
		attackFrames= new AnimationDrawable[frameCount+1];
		idleFrames= new AnimationDrawable[frameCount+1];
		for (int i= 0; i < frameCount; i++)
		{
			attackFrames[i]= createAnimation("mostro" + (i+1) + "attacco");
			idleFrames[i]= createAnimation("mostro" + (i+1) + "idle");
		}
		attackFrames[frameCount]= super.createAnimation("forziere1attacco");
		idleFrames[frameCount]= super.createAnimation("forziere1idle");
	}

	public void startAttack()
	{
		if (!attacking)
		{
			attacking= true;
			// The 5/10 offset is applied once when entering the attack pose and is removed by
			// stopAttack; the attacking flag stops repeated calls from shifting it again.
			setPosition(getX()+5, getY()+10);
			setDrawable(attackFrame);
			setFixedFrame(0);
		}
	}

	public void stopAttack()
	{
		if (attacking)
		{
			attacking= false;
			setPosition(getX()-5, getY()-10);
			setFixedFrame(-1);
			setDrawable(frameDrawable);
			play(PlayMode.LOOP);
		}
	}

	public void showNextMonster()
	{
		if (speed == 0)
		{
			final PlayerData data= (PlayerData) world.getGame().getGameData();
			// The animations are reloaded when the level has changed, when restDrawable is unset,
			// or when a chest was shown last.
			if ((level != data.level) || (restDrawable == null) || chestMode)
			{
				level= data.level;
				// The +1 and -1 cancel out, so level 17 uses slot 2, the mostro3 animations.
				final int index= (data.level % frameCount) + 1;
				frameDrawable= idleFrames[index - 1];
				restDrawable= frameDrawable;
				attackFrame= attackFrames[index - 1];
				chestMode= false;
			}
			setY(GameConfig.screenHeight + 100);
			speed= 100;
			setDrawable(restDrawable);
			attacking= false;
		}
	}

	public void showChest()
	{
		if (speed == 0)
		{
			final PlayerData data= (PlayerData) world.getGame().getGameData();
			level= data.level;
			frameDrawable= idleFrames[frameCount];
			restDrawable= frameDrawable;
			attackFrame= attackFrames[frameCount];
			timer= 10;
			chestMode= true;
			setY(GameConfig.screenHeight + 100);
			speed= 100;
			setDrawable(restDrawable);
		}
	}

	@Override
	protected void onArrive()
	{
		super.onArrive();
		speed= 0;
		setY(targetY);
		setDrawable(frameDrawable);
		play(PlayMode.LOOP);
	}

	public float getBaseY()
	{
		return targetY;
	}

	public void setBaseY(final float y)
	{
		targetY= y;
	}

	/**
	 * Return the hit points for the current monster
	 * @return
	 */
	public long getHitPoints()
	{
		final PlayerData data= (PlayerData) world.getGame().getGameData();
		// This uses the level stored by the last showNextMonster or showChest, not the live save
		// data.
		int level= this.level;
		int worldLevel= data.world;
		if (worldLevel == 0)
		{
			worldLevel= 1;
		}
		worldLevel--;
		// Each world adds 15 levels, with world 0 counted as world 1; since 15 is a multiple of 5,
		// this leaves level % 5 unchanged.
		level+= worldLevel * frameCount;
		long points= 100;
		// Each level adds a truncated third: levels 0 to 4 give 100, 133, 177, 236 and 314, and
		// level 4, matching level % 5 == 4, then becomes 1570.
		for (int i= 0; i < level; i++)
		{
			points+= (points / 3);
		}
		if ((level % 5) == 4)
		{
			points*= 5;
		}
		return points;
	}

	public boolean isChest()
	{
		return chestMode;
	}

	public float getTimer()
	{
		return timer;
	}

	public float reduceTimer(final float delta)
	{
		timer-= delta;
		return timer;
	}

	@Override
	protected AnimationDrawable createAnimation(final String nameKey)
	{
		return super.createAnimation("mostri/" + nameKey);
	}

	public boolean isReady()
	{
		return (speed == 0) && isVisible();
	}

	public boolean isAttacking()
	{
		return attacking;
	}

	/**
	 * True while the monster is still arriving, so power-ups wait until it stands.
	 */
	public boolean isArriving()
	{
		return speed != 0;
	}

	/**
	 * Frozen on a fixed frame outside the attack pose, as Blizzard leaves it.
	 */
	public boolean isLocked()
	{
		return getFixedFrame() >= 0 && !attacking;
	}

	public void stopAnimation()
	{
		setFixedFrame(0);
	}

	public long getHealth()
	{
		return world.health;
	}
}
