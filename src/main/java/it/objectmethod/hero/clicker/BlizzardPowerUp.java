/*
 * Freezes the monster under an ice image while the power-up is active, then breaks the ice into
 * falling cubes and deals damage when it ends. activate stops the monster's animation, puts the
 * ice image above it and a particle group above that, and sends taps on the ice to a
 * RayTapListener. deactivate undoes this: it scatters four FallingIcon cubes into the shared
 * particle group, restarts the animation and damages the monster. act and getTintColor change one
 * shared tint, raising its green channel while the power-up is active and lowering it otherwise.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import it.objectmethod.game.support.AssetLoader;

public final class BlizzardPowerUp extends PowerUp {
    private Color tintColor;
    private RandomXS128 random;
    /**
     * Created by activate and cleared by deactivate; deactivate reads its Y, so it must only run
     * after activate.
     */
    Image iceImage;
    /**
     * Both counters are set back to zero by deactivate.
     */
    int tapCount = 0;
    int iceStage = 0;
    /**
     * Three frames loaded from regions numbered 1 to 3; activate shows the first one.
     */
    TextureRegionDrawable[] iceFrames;
    TextureRegionDrawable iceCubeDrawable;
    /**
     * Kept across activations and left on the stage after deactivate; each cube removes itself
     * once it has faded.
     */
    Group particleGroup;

    public BlizzardPowerUp(ClickerWorld world) {
        super(world, 419.0f);
        setIcon(new TextureRegionDrawable(AssetLoader.getRegion("blizzard_icon")));
        setActiveIcon(new TextureRegionDrawable(AssetLoader.getRegion("blizzard_a")));
        setSelectedIcon(new TextureRegionDrawable(AssetLoader.getRegion("blizzard_sel")));
        this.iceFrames = new TextureRegionDrawable[3];
        for (int i = 0; i < 3; i++) {
            this.iceFrames[i] = new TextureRegionDrawable(AssetLoader.getRegion("ghiaccio" + (i + 1)));
        }
        this.iceCubeDrawable = new TextureRegionDrawable(AssetLoader.getRegion("cubetto_particellare"));
        this.particleGroup = new Group();
        this.random = new RandomXS128();
        // Copied into a new Color because getTintColor and act change its green channel in place.
        this.tintColor = new Color(Color.valueOf("9DAFFF"));
        this.enabled = true;
        this.instant = true;
        this.persistent = true;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final Color getTintColor() {
        // fades the tint back while the power-up is inactive
        if (!this.active && this.tintColor.g > 0.69f) {
            // Steps of 0.005 per call, so going from 0.83 down to 0.69 takes about 28 calls.
            this.tintColor.g -= 0.005f;
        }
        return this.tintColor;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final void act(float delta) {
        // Raises green by 0.02 per frame, not scaled by delta, until it reaches 0.83. getTintColor
        // lowers it again once the power-up is inactive.
        if (this.active && this.tintColor.g < 0.83f) {
            this.tintColor.set(this.tintColor.r, this.tintColor.g + 0.02f, this.tintColor.b, this.tintColor.a);
        }
    }

    @Override
    public final void activate() {
        this.active = true;
        this.game.monster.stopAnimation();
        // covers the monster with an ice block
        this.iceImage = new Image(this.iceFrames[0]);
        this.iceImage.setWidth(this.game.monster.getWidth());
        this.iceImage.setHeight(this.game.monster.getHeight());
        this.iceImage.setPosition(this.game.monster.getX(), this.game.monster.getY());
        // Both actors must be on the stage before setZIndex, which does nothing for an actor
        // without a parent.
        this.game.stage.addActor(this.iceImage);
        this.game.stage.addActor(this.particleGroup);
        // The ice sits one level above the monster, and the particles one level above the ice.
        this.iceImage.setZIndex(this.game.monster.getZIndex() + 1);
        this.particleGroup.setZIndex(this.iceImage.getZIndex() + 1);
        this.iceImage.addListener(new RayTapListener(this));
    }

    @Override
    public final void deactivate() {
        this.active = false;
        int i = 0;
        // scatters ice cubes alternately to the left and to the right
        while (i < 4) {
            // nextInt(150) gives 0 to 149, so left cubes aim at x from -149 to 0 and right cubes
            // at screenWidth to screenWidth+149; all start at the screen centre and land on the
            // ice image's Y.
            if (i % 2 == 0) {
                FallingIcon cubetto = new FallingIcon(this.iceCubeDrawable, this.random.nextInt(150) * -1, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, this.iceImage.getY());
                this.particleGroup.addActor(cubetto);
            } else {
                FallingIcon cubetto2 = new FallingIcon(this.iceCubeDrawable, GameConfig.screenWidth + this.random.nextInt(150), GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, this.iceImage.getY());
                // Right-hand cubes spin the other way.
                cubetto2.reverseSpin();
                this.particleGroup.addActor(cubetto2);
            }
            i++;
        }
        this.game.getGame().playSound(GameConfig.soundNames[1]);
        // Restarts the animation that activate stopped.
        this.game.monster.play(PlayMode.LOOP);
        // every fifth level only half of the value is dealt as damage
        if (this.game.saveData.level % 5 != 4) {
            this.game.damageMonster(this.game.monster.getHealth());
        } else {
            this.game.damageMonster(this.game.monster.getHealth() / 2L);
        }
        // The ice is removed only after the cubes have read its Y.
        this.iceImage.remove();
        this.iceImage = null;
        this.tapCount = 0;
        this.iceStage = 0;
    }
}
