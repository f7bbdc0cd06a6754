/*
 * A scene2d Group showing one power-up slot: a pulsing frame, a scaled icon, a timer label and the
 * active PowerUp actor, plus a LightningPowerPanel controller. It holds three PowerUp instances
 * and, when a launch countdown ends, switches activePowerUp according to currentType. While the
 * world runs, each act drains the active value, writes the timer in seconds or whole minutes and
 * hides the timer and icon once the value is spent. Taps go to a PowerUpTouchListener.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.ui.CenteredLabel;

import java.util.Locale;

public final class PowerUpLauncher extends Group {

	public enum PowerUpType {
		LIGHTNING, HAMMER, BLIZZARD
	}

	Image icon;
	PowerUpType currentType;
	PowerUpType previousType;
	CenteredLabel timerLabel;
	protected ClickerWorld game;
	LightningPowerPanel controller;
	LightningPowerUp lightning;
	BlizzardPowerUp blizzard;
	HammerPowerUp hammer;

	PulsingImage frame;
	PowerUp activePowerUp = null;
	/**
	 * ready is recomputed on every running act. idle turns false in prepareLaunch and back to true
	 * when the countdown ends.
	 */
	boolean ready = true;
	boolean idle = true;
	private TextureRegionDrawable idleTexture;
	/**
	 * Only ever decremented in this class; while it is 0 or less, the switch runs on the first
	 * non-idle act after the frame finishes.
	 */
	float countdown = 0f;

	public PowerUpLauncher(ClickerWorld clickerWorld) {
		this.game = clickerWorld;
		idleTexture = new TextureRegionDrawable(AssetLoader.getRegion("panel_empty"));

		this.frame = new PulsingImage(idleTexture);

		this.lightning = new LightningPowerUp(game);
		this.hammer = new HammerPowerUp(this.game);
		this.blizzard = new BlizzardPowerUp(game);

		currentType = PowerUpType.LIGHTNING;
		activePowerUp = lightning;
		icon = new Image(activePowerUp.getIcon());
		icon.setTouchable(Touchable.disabled);
		// 0.45 is the resting icon scale; act shrinks any larger scale by 0.044 per frame, and the
		// hidden icon appears only once the frame finishes.
		this.icon.setScale(0.45f);
		this.icon.setVisible(false);

		this.controller = new LightningPowerPanel(this.game, this);

		this.frame.finish();
		// Example: a lightning value of 150 gives floor(150/60) = 2 and the text 2m.
		final double minutes = Math.floor(this.lightning.getValue() / 60f);
		String extra = String.format(Locale.ENGLISH, "%.0fm", minutes);

		timerLabel = new CenteredLabel(extra, "yikes-wood");
		timerLabel.setFontScale(0.8f);
		timerLabel.setAlignment(Align.center);
		timerLabel.setVisible(false);
		timerLabel.setTouchable(Touchable.disabled);

		addListener(new PowerUpTouchListener(this));
		setSize(this.frame.getWidth(), this.frame.getHeight());
		addActor(this.frame);
		addActor(timerLabel);
		addActor(icon);
		addActor(this.activePowerUp);

	}

	@Override
	public final void act(float delta) {
		if (game.isRunning()) {
			// The slot stays live while value remains or while the icon is still shrinking from a
			// larger scale.
			if (this.activePowerUp.getValue() > 0 || this.icon.getScaleX() > 0.45f) {

				ready = true;
				if (!idle && frame.isFinished()) {

					// When the countdown runs out, the power-up for currentType becomes active. It
					// is reset only when currentType differs from previousType, so relaunching the
					// same type keeps its state.
					countdown -= delta;
					if (countdown <= 0f) {

						switch (currentType) {
						case LIGHTNING:
							activePowerUp = lightning;
							break;
						case HAMMER:
							activePowerUp = hammer;
							break;
						case BLIZZARD:
							activePowerUp = blizzard;
							break;
						}
						if (previousType != currentType) {
							activePowerUp.reset();
						}
						this.addActor(activePowerUp);

						this.idle = true;
					}
				} else {
					this.frame.animate(idleTexture);
					if (this.frame.isFinished()) {
						this.timerLabel.setVisible(true);
						this.icon.setVisible(true);
						if (this.icon.getScaleX() > 0.45f)
							this.icon.setScale(this.icon.getScaleX() - 0.044f);
						this.positionIcon();
					}
					this.activePowerUp.setValue(activePowerUp.getValue() - delta);
				}
				if (this.activePowerUp.getValue() <= 0f && idle) {
					if (this.activePowerUp.isActive()) {
						this.activePowerUp.deactivate();
					}
					this.timerLabel.setVisible(false);
					this.icon.setVisible(false);
				} else {
					// Below 60 the timer shows rounded seconds, so 42.7 prints as 43s; from 60 up
					// it floors to minutes, so 119 shows 1m.
					if (activePowerUp.getValue() < 60f) {
						timerLabel.setText(String.format(Locale.ENGLISH, "%.0fs", this.activePowerUp.getValue()));
					} else {
						final double minutes = Math.floor(this.activePowerUp.getValue() / 60f);
						timerLabel.setText(String.format(Locale.ENGLISH, "%.0fm", minutes));
					}
				}
			} else {
				// With no value left, the frame shows the selected icon and ready is false while
				// the monster stands and no boost item exists. Otherwise it shows the active icon.
				if (!game.monster.isArriving() && game.boostItem == null) {
					this.frame.animate(this.activePowerUp.getSelectedIcon());
					ready = false;
				} else {
					this.frame.animate(this.activePowerUp.getActiveIcon());
					ready = true;
				}
			}
		}
		super.act(delta);
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		positionTimer();
	}

	@Override
	public final void setX(float x) {
		super.setX(x);
		positionTimer();
	}

	@Override
	public final void setY(float y) {
		super.setY(y);
		positionTimer();
	}

	private void positionTimer() {
		// The timer sits 16 to the right of the frame's x, and 12 plus 0.45 of the icon height
		// above the frame's y.
		timerLabel.setPosition(this.frame.getX() + 16, this.frame.getY() + 12 + this.icon.getHeight() * 0.45f);
		this.positionIcon();
	}

	final void positionIcon() {
		this.icon.setX(frame.getX() + frame.getWidth() / 2 - icon.getWidth() * this.icon.getScaleX() / 2);
		this.icon.setY(frame.getY() + frame.getHeight() / 2 - icon.getHeight() / 2 + 6);
	}

	/**
	 * With the value at 0, the next act takes the no-value branch unless the icon is still
	 * enlarged.
	 */
	public final void reset() {
		this.activePowerUp.setValue(0);
		this.timerLabel.setVisible(false);
	}

	/**
	 * Leaves idle, so further taps cycle the type, and slides in the unlock panel.
	 */
	final void prepareLaunch() {
		idle = false;
		controller.setVisible(true);
		controller.addAction(Actions.moveTo(GameConfig.screenWidth * 0.04f, controller.getY(), 1f));
	}

	/**
	 * These five public checks alias the flag checks below: one-shot, auto-start, persistent,
	 * paused and instant, in that order.
	 */
	public final boolean isPowerUpActive() {
		return isOneShotPowerUpActive();
	}

	public final boolean isOpen() {
		return isAutoStartPowerUpActive();
	}

	public final boolean isDamageBlocked() {
		return isPersistentPowerUpActive();
	}

	public final boolean isLaunching() {
		return isPausedPowerUpActive();
	}

	public final boolean isBusy() {
		return isInstantPowerUpActive();
	}

	public final LightningPowerPanel getController() {
		return controller;
	}

	public final PowerUp getActivePowerUp() {
		return this.activePowerUp;
	}

	/**
	 * Each of these checks is true only while the active power-up is active and its own flag is set.
	 */
	public final boolean isEnabledPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isEnabled();
	}

	public final boolean isRepeatingPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isRepeating();
	}

	public final boolean isOneShotPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isOneShot();
	}

	public final boolean isInstantPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isInstant();
	}

	public final boolean isPersistentPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isPersistent();
	}

	public final boolean isPausedPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isPaused();
	}

	public final boolean isAutoStartPowerUpActive() {
		return activePowerUp.isActive() && this.activePowerUp.isAutoStart();
	}
}
