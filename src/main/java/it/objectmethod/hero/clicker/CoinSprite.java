/*
 * Animates a coin that drops from above the screen, lands below the middle, bounces up once and
 * settles, drifting a little sideways on each landing. All coins share one animation built on
 * first use. Each coin counts its lifetime down every frame, while the movement runs in
 * AnimatedActor.act through the onArrive hook.
 */
package it.objectmethod.hero.clicker;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.ui.AnimationDrawable;

public final class CoinSprite extends AnimatedActor {
    /**
     * Shared by every coin and built by the first instance.
     */
    private static AnimationDrawable coinFrames = null;
    /** Remaining lifetime in seconds */
    public float lifetime = 3;
    int bounceCount = 0;
    float horizontalSpeed = 0;
    float bounceRange = 0;

    public CoinSprite(final OMGameWorld world) {
        super(world);
        if (CoinSprite.coinFrames == null) {
            CoinSprite.coinFrames = this.createAnimation("coin");
        }

        this.frameDrawable = CoinSprite.coinFrames;
        this.setDrawable(this.frameDrawable);
        this.setWidth(this.frameDrawable.getMinWidth());
        this.setHeight(this.frameDrawable.getMinHeight());
        this.setY(GameConfig.screenHeight + 100);
        this.targetY = (GameConfig.screenHeight - this.getHeight()) / 2 + 100;
        this.speed = 40;
        // The offset (40 - r * 90) / 2 - 90, with r in [0, 1), lies in (-115, -70], so coins land
        // 70 to 115 pixels below the base target.
        this.targetY += (40 - (Math.random() * 90)) / 2 - 90;
        this.horizontalSpeed += 10 - (Math.random() * 20);
        this.bounceRange = 40;
        this.horizontalSpeed = this.horizontalSpeed / 2;
        // After halving, the sideways drift per landing is in (-5, 5] pixels, and each bounce
        // target moves by up to 20 pixels.
        this.bounceRange = this.bounceRange / 2;
    }

    @Override
    protected final void onArrive() {
        this.bounceCount++;

        // First landing: plays the coin sound, reverses to rise 10 pixels per frame and raises
        // targetY by up to bounceRange.
        if (this.bounceCount == 1) {
            this.world.getGame().playSound(GameConfig.soundNames[6]);
            this.speed = -10;
            this.targetY += this.bounceRange * Math.random();
            this.setX(this.getX() + this.horizontalSpeed);
        } else if (this.bounceCount == 2) {
            this.speed *= -1;
            this.targetY -= this.bounceRange * Math.random();
            this.setX(this.getX() + this.horizontalSpeed);
        } else {
            this.setX(this.getX() + this.horizontalSpeed);
            // Zero speed stops AnimatedActor.act from moving the coin or calling onArrive again.
            this.speed = 0;
        }
    }

    @Override
    public final void act(final float delta) {
        this.lifetime -= delta;
        super.act(delta);
    }
}
