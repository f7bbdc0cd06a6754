/*
 * Moves an image along a spinning arc: it rises, lands on a ground line, bounces twice more and
 * fades out. The constructor sets targets and speeds, and the overridden onReachY and onReachX
 * callbacks move it from one phase to the next.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class FallingIcon extends MovingImage {
    private int bounceCount = 0;
    private float groundY = 0.0f;
    private float bounceHeight = 0.0f;
    private float speedFactor;

    public FallingIcon(TextureRegionDrawable textureRegionDrawable, float targetX, float xPosition, float yPosition, float groundY) {
        super(textureRegionDrawable);
        setSpinning(true);
        setX(xPosition);
        setY(yPosition);
        setTargetX(targetX);
        setTargetY(getY() + 40.0f);
        this.groundY = groundY;
        // How high it rises above the ground: start y plus 40 minus groundY. The value is halved
        // at each bounce.
        this.bounceHeight = this.targetY - this.groundY;
        // Random in [1, 2); larger values slow both speeds.
        this.speedFactor = ((float) Math.random()) + 1.0f;
        setSpeedY(((this.bounceHeight * 1.5f) + 40.0f) / (0.5f * this.speedFactor * 60.0f));
        setSpeedX((this.targetX - getX()) / (0.8f * this.speedFactor * 60.0f));
    }

    @Override
    protected final void onReachY() {
        // bounces on the ground with halving height, then stops
        this.bounceCount++;
        // Calls 1 and 3 send it down to the ground, call 2 sends it back up by half the previous
        // height, and call 4 stops vertical motion; for example, a rise of 200 becomes a bounce of
        // 100.
        if (this.bounceCount < 4) {
            if (this.bounceCount % 2 == 1) {
                setTargetY(this.groundY);
                this.speedY = -this.speedY;
                return;
            }
            this.bounceHeight /= 2.0f;
            this.speedY = -this.speedY;
            setTargetY(this.groundY + this.bounceHeight);
            return;
        }
        setSpeedY(0.0f);
    }

    @Override
    protected final void onReachX() {
        this.speedX = 0.0f;
        setSpinning(false);
        // Alpha drops by 0.05 on each call, so starting from 1 the icon is removed after about 20
        // calls.
        setColor(getColor().r, getColor().g, getColor().b, getColor().a - 0.05f);
        if (getColor().a <= 0.0f) {
            remove();
        }
    }
}
