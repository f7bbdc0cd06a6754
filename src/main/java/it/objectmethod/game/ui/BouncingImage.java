/*
 * Moves an image along Y or X at speed pixels per second, reversing at the ends of its range. The
 * sign of speed holds the direction, and nothing moves until setRange is called.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that moves back and forth between the two ends of its range, along one axis.
 */
public class BouncingImage extends Image {

	public static enum MovementType {VERTICAL, HORIZONTAL};

	private MovementType movementType = MovementType.VERTICAL;
	private float min, max;
	private float speed = 40;
	private boolean ranged = false;

	public BouncingImage(TextureRegion region) {
		super(region);
	}

	public void setMovementType(MovementType movementType) {
		this.movementType = movementType;
	}

	public void setRange(float min, float max) {
		this.min = min;
		this.max = max;
		ranged = true;
	}

	public void setSlowSpeed() {
		// Keeps the direction and drops the magnitude to 10.
		speed = Math.signum(speed) * 10;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!ranged)
			return;
		boolean vertical = movementType == MovementType.VERTICAL;
		float pos = (vertical ? getY() : getX()) + speed * delta;
		// With min 0, max 100, y 98, speed 40 and delta 0.1, pos is 102, so it is clamped to 100
		// and speed becomes -40.
		if (pos >= max || pos <= min) {
			pos = Math.max(min, Math.min(max, pos));
			speed = -speed;
		}
		if (vertical)
			setY(pos);
		else
			setX(pos);
	}
}
