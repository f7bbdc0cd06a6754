/*
 * Abstract image that moves a fixed amount toward targetX and targetY on each act call and can
 * also rotate. Once an axis reaches or passes its target, it hands control to onReachX or
 * onReachY.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class MovingImage extends Image {

	
	protected float targetX = 0;
	protected float targetY = 0;
	protected float speedX = 0;
	protected float speedY = 0;
	private boolean spinning = false;
	private float spinSpeed = 6;
	
	public MovingImage(TextureRegionDrawable drawable) {
		super(drawable);
		// A centred origin makes rotateBy spin the image about its middle. The origin uses the
		// size at construction, so a later resize keeps the old pivot.
		setOriginX(this.getWidth() / 2);
		setOriginY(this.getHeight() / 2);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (spinning) {
			this.rotateBy(spinSpeed);
		}

		// Speeds are per call and not scaled by delta. The last step may overshoot. With zero
		// speed, or at the target, the hook fires on every call rather than once.
		if (((speedX > 0) && (this.getX() < targetX))
				|| ((speedX < 0) && (this.getX() > targetX))) {
			this.setX(this.getX() + speedX);
		} else {
			onReachX();
		}

		if (((speedY > 0) && (this.getY() < targetY))
				|| ((speedY < 0) && (this.getY() > targetY))) {
			this.setY(this.getY() + speedY);
		} else {
			onReachY();
		}
	}

	public final void reverseSpin() {
		// Sets rather than flips the direction, so calling it twice still leaves -6 degrees per
		// call.
		this.spinSpeed = -6;
	}

	public final void setSpinning(boolean spinning) {
		this.spinning=spinning;
	}


	public final void setTargetX(float targetX) {
		this.targetX=targetX;
	}

	public final void setTargetY(float targetY) {
		this.targetY=targetY;
	}

	public final void setSpeedX(float speedX) {
		this.speedX=speedX;
	}

	public final void setSpeedY(float speedY) {
		this.speedY=speedY;	
	}

	protected abstract void onReachX();
	
	protected abstract void onReachY();
		
}
