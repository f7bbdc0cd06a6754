/*
 * Runs a pulse on an image. Each animate call shrinks it by step pixels while keeping it
 * vertically centered until it is at most 15 pixels high, then swaps in the normal drawable and
 * grows it back to maxHeight, where the pulse ends. Showing any other drawable before a call
 * clears finished, so the caller starts a new pulse by changing the drawable and then calling
 * animate once per frame.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class PulsingImage extends Image {

    /** Flag to determine if growing */
    private boolean growing = false;

    /** Finished flag */
    private boolean finished = false;
    /** Step */
    private float step = 5;

    /**
     * Height at which growth stops. The drawable constructor takes it from the drawable; otherwise
     * it is 100.
     */
    private float maxHeight = 100;
    /**
     * Constructor
     */
    public PulsingImage() {
    }

    /**
     * Constructor
     * 
     * @param drawable
     */
    public PulsingImage(final TextureRegionDrawable drawable) {
        super(drawable);
        this.maxHeight = this.getHeight();
    }

    /**
     * Animate
     * 
     * @param normalDrawable
     */
    protected final void animate(final TextureRegionDrawable normalDrawable) {
        // The comparison is by identity: any drawable other than the normal one restarts the
        // pulse.
        if (normalDrawable != this.getDrawable()) {
            this.finished = false;
        }

        if (this.growing && !this.finished) {
            this.setHeight(this.getHeight() + this.step);
            // Moving y by half the step keeps the image centered on the same point as its height
            // changes.
            this.setY(this.getY() - (this.step / 2));

            if (this.getHeight() >= this.maxHeight) {
                this.growing = false;
                this.finished = true;
            }
        } else if (!this.finished) {
            this.setHeight(this.getHeight() - this.step);
            this.setY(this.getY() + (this.step / 2));

            // Example: from height 100 with step 5, 17 calls bring it down to 15, and 17 more grow
            // it back to 100.
            if (this.getHeight() <= 15) {
                this.growing = true;
                this.setDrawable(normalDrawable);
            }
        }
    }

    /**
     * @return the finished
     */
    public final boolean isFinished() {
        return this.finished;
    }

    /** Set the finished flag to true */
    public final void finish() {
        this.finished = true;
    }
}
