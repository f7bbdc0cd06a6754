/*
 * Draws a scene2d image that plays a frame animation built from numbered atlas regions and slides
 * it vertically toward a target height on each frame. The name constructor places the actor just
 * above the screen and aims it a little above the middle. act then moves it by speed pixels per
 * call, not scaled by delta, and calls onArrive once the actor has stepped past the target.
 * Subclasses steer later motion by changing speed and targetY inside onArrive.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;

import java.util.ArrayList;
import java.util.List;

public class AnimatedActor extends AnimatedImage {
    protected ClickerWorld world;
    protected AnimationDrawable frameDrawable;
    protected AnimationDrawable restDrawable;
    protected float targetY;
    /**
     * Pixels moved per act call: positive moves down, negative moves up, and zero stops both
     * movement and arrival checks.
     */
    protected float speed = 100;

    public AnimatedActor(final OMGameWorld world) {
        this.world = (ClickerWorld) world;
    }

    public AnimatedActor(final OMGameWorld world, final String name) {
        this.world = (ClickerWorld) world;
        this.frameDrawable = this.createAnimation(name);
        this.setDrawable(this.frameDrawable);
        this.setWidth(this.frameDrawable.getMinWidth());
        this.setHeight(this.frameDrawable.getMinHeight());
        // Example: with the design height 1136 and a 200-pixel frame, targetY is (1136 - 200) / 2
        // + 100 = 568, and the actor starts at 1236, above the top edge.
        this.targetY = (GameConfig.screenHeight - this.getHeight()) / 2 + 100;
        this.setY(GameConfig.screenHeight + 100);
    }

    protected AnimationDrawable createAnimation(final String name) {
        List<TextureRegion> animationList = new ArrayList<TextureRegion>();

        // Frames are looked up as name1, name2 and so on up to name10. The first missing region
        // ends the list, so any frames after a gap are ignored.
        int index = 1;

        // collect up to 10 numbered frames
        while (index <= 10) {
            TextureRegion currentFrame = AssetLoader.getRegion(name + index);
            if (currentFrame == null) {
                break;
            }
            animationList.add(currentFrame);
            index++;
        }

        TextureRegion[] animationFrames = new TextureRegion[animationList.size()];

        for (int i = 0; i < animationFrames.length; i++) {
            animationFrames[i] = animationList.get(i);
        }

        // Every frame lasts 0.3 seconds.
        Animation<TextureRegion> theAnim = new Animation<TextureRegion>(0.3f, animationFrames);

        return new AnimationDrawable(theAnim);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);

        float theSpeed = this.speed;
        if (theSpeed != 0) {
            // Switches to restDrawable and restarts playback only when one is set and is not
            // already shown.
            if (this.restDrawable != null && !getAnimation().equals(this.restDrawable)) {
                this.setDrawable(this.restDrawable);
                this.play();
            }

            // Moving down continues while y is above targetY - speed, so the actor stops between
            // one and two steps below the target. Example: targetY 568, speed 100, y 600 goes to
            // 500, then to 400, and 400 > 468 fails, so it arrives at 400.
            if (this.speed > 0 && this.getY() > this.targetY - theSpeed) {
                this.setY(this.getY() - this.speed);
            } else if (this.speed < 0 && this.getY() < this.targetY - theSpeed) {
                // Moving up mirrors this: speed is negative, so targetY - speed lies above the
                // target, and subtracting speed raises y.
                this.setY(this.getY() - this.speed);
            } else {
                // The base onArrive does nothing, so while speed stays unchanged it runs again on
                // every later call.
                this.onArrive();
            }
        }
    }

    protected void onArrive() {

    }
}
