/*
 * Hammer power-up. Activate starts a 9.9 second countdown in the world's shared label and enlarges
 * the flash; act counts it down and deactivates when it passes zero. Each onUpdate awards gold of
 * damage times 10, plays a sound, jolts the terrain and starts a 0.3 second cooldown, which both
 * isAvailable and the label colour follow.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Locale;

import it.objectmethod.game.support.AssetLoader;

/*
 * Power up del martello: una volta attivato rimane attivo per pochi secondi,
 * dopodiché si disattiva.
 */

public final class HammerPowerUp extends PowerUp {

	final float pressCooldown=0.3f;
	private float timeLeft;
	private float cooldown = 0;
	private Color labelColor = Color.WHITE;
	private int multiplier;
	
	public HammerPowerUp(ClickerWorld game) {
		super(game,299);

		setIcon(new TextureRegionDrawable(AssetLoader.getRegion("hammer_icon")));
		setActiveIcon(new TextureRegionDrawable(AssetLoader.getRegion("hammer_a")));
		setSelectedIcon(new TextureRegionDrawable(AssetLoader.getRegion("hammer_sel")));
		multiplier=10;
		oneShot=true;
		    
		paused=true;
	}

	@Override
	public void act(float delta) {

	
		super.act(delta);
		// Only activate refills timeLeft, so once it is below zero every further call hides the
		// label (when no boost is running) and deactivates again.
		timeLeft -= delta;
		if (timeLeft < 0) {
			// The countdown label is shared; it is hidden only when game.boostItem is null.
			if (game.boostItem == null) {
				
				game.countdownLabel.setVisible(false);
				
			}
			deactivate();
		} else {
			game.countdownLabel.setText(String.format(Locale.ENGLISH, "%.1f",
					timeLeft));

			// The cooldown runs down only while the countdown is above zero.
			cooldown -= delta;
			if (cooldown < 0) {
				// This is the ready colour; the other branch is the colour shown while cooling
				// down.
				labelColor = Color.valueOf("9DAFFFFF");
			} else {
				labelColor = Color.valueOf("ebff48");
			}
		}
	}

	private void setHighlighted(boolean highlighted) {
		if (highlighted) {
			game.flash.setScale(2);
			

		} else {
			game.flash.setScale(1);
		}
	}

	

	@Override
	public void activate() {
		this.active = true;
		timeLeft = 9.9f;
		game.countdownLabel.setText(String.format(Locale.ENGLISH, "%.1f",
				timeLeft));
		game.countdownLabel.setVisible(true);
		setHighlighted(true);
		
		
		
		
		
	}

	@Override
	public void deactivate() {
		this.active = false;
		setHighlighted(false);
	}


	@Override
	public Color getLabelColor() {
		return active ? labelColor : super.getLabelColor();
	}

	@Override
	public boolean isAvailable() {
		// True until the first onUpdate, since cooldown starts at 0, and true again once act has
		// counted 0.3 s down.
		return cooldown <= 0;
	}

	@Override
	public void onUpdate() {
		cooldown = pressCooldown;
		game.getGame().playSound(GameConfig.soundNames[13]);
		game.addGold(game.getDamage()*multiplier);
		// Jolts the terrain 10 right and 5 down over 0.05 s, then back over 0.05 s; the 0.1 s jolt
		// ends well within the 0.3 s cooldown.
		MoveToAction moveBack = new MoveToAction();
		moveBack.setDuration(0.05f);
		moveBack.setX(game.terrain.getX() + 10);
		moveBack.setY(game.terrain.getY() - 5);

		MoveToAction pushForward = new MoveToAction();
		pushForward.setDuration(0.05f);
		pushForward.setX(game.terrain.getX());
		pushForward.setY(game.terrain.getY());
		
		SequenceAction action = new SequenceAction(moveBack, pushForward);
		
		game.terrain.addAction(action);
		
		
		
		
		
	}

	@Override
	public String getLabel() {

		// Shows the gold one use gives; for example, damage 150 gives "-" followed by the short
		// form of 1500.
		return "-"+NumberFormatter.formatNumberShort(game.getDamage()*multiplier);
	}
	
	
	

	
}
