/*
 * Shows a full-width bar with a "WORLD: n LEVEL: n" caption that animates in and out on a timer
 * kept in act. The level shown is one higher than saveData.level. resetBar restarts the timer, and
 * every position setter places the caption again against the bar.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.ui.CenteredLabel;

public final class LevelBanner extends Group {
    private ClickerWorld world;
    private Image barImage;
    private float startTime;
    private CenteredLabel levelLabel;
    /**
     * Both steps are fractions applied once per frame, not scaled by delta.
     */
    private float widthStep = 0.05f;
    private float alphaStep = 0.05f;

    public LevelBanner(ClickerWorld clickerWorld) {
        this.world = clickerWorld;
        // The text is read from the save at construction; refreshLabel must be called after the
        // world or level changes.
        this.levelLabel = new CenteredLabel("WORLD: " + this.world.saveData.world + " LEVEL: " + (this.world.saveData.level + 1), "shopItem");
        this.levelLabel.setFontScale(0.5f);
        this.levelLabel.setAlignment(Align.center);
        this.levelLabel.setWidth(GameConfig.screenWidth);
        this.barImage = new Image(new TiledDrawable(AssetLoader.getRegion("whitepixel")));
        this.barImage.setWidth(GameConfig.screenWidth);
        this.barImage.setHeight(this.levelLabel.getHeight() * 0.5f);
        this.barImage.setColor(Color.valueOf("5f422a"));
        this.startTime = 0.0f;
        setHeight(this.barImage.getHeight());
        setWidth(this.barImage.getWidth());
        addActor(this.barImage);
        addActor(this.levelLabel);
    }

    public final void refreshLabel() {
        this.levelLabel.setText("WORLD: " + this.world.saveData.world + " LEVEL: " + (this.world.saveData.level + 1));
    }

    private void layoutLabel() {
        // Centres the text on the bar; for example, bar y 0, bar height 20, label height 40 and
        // scale 0.5 give 0 - 20 + 10 = -10.
        this.levelLabel.setY((this.barImage.getY() - (this.levelLabel.getHeight() * this.levelLabel.getFontScaleY())) + (this.barImage.getHeight() / 2.0f));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        this.startTime += delta;
        // grows and fades in for 1.5 seconds, then shrinks and fades out
        if (this.startTime <= 1.5f && this.barImage.getWidth() <= getWidth()) {
            // Each frame adds 7.5% of the group width and 0.075 alpha; the bar starts at full
            // width, so this stops once the bar is wider than that.
            this.barImage.setWidth(this.barImage.getWidth() + (getWidth() * this.widthStep) * 1.5f);
            this.barImage.setColor(this.barImage.getColor().r, this.barImage.getColor().g, this.barImage.getColor().b, this.barImage.getColor().a + (this.alphaStep * 1.5f));
            this.levelLabel.setColor(this.levelLabel.getColor().r, this.levelLabel.getColor().g, this.levelLabel.getColor().b, this.levelLabel.getColor().a + (this.alphaStep * 1.5f));
        }
        if (this.startTime > 1.5f && this.barImage.getWidth() >= 0.0f) {
            // Shrinks by 5% of the width per frame while shifting x right by the same amount, so
            // the right edge stays in place; from full width it takes about 20 frames to drop
            // below zero, with alpha falling 0.05 per frame.
            this.barImage.setWidth(this.barImage.getWidth() - (getWidth() * this.widthStep));
            this.barImage.setX(this.barImage.getX() + (getWidth() * this.widthStep));
            this.barImage.setColor(this.barImage.getColor().r, this.barImage.getColor().g, this.barImage.getColor().b, this.barImage.getColor().a - this.alphaStep);
            this.levelLabel.setColor(this.levelLabel.getColor().r, this.levelLabel.getColor().g, this.levelLabel.getColor().b, this.levelLabel.getColor().a - this.alphaStep);
        }
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        layoutLabel();
    }

    @Override
    public final void setX(float x) {
        super.setX(x);
        layoutLabel();
    }

    @Override
    public final void setY(float y) {
        super.setY(y);
        layoutLabel();
    }

    public final void resetBar() {
        // The width is not restored; the grow phase rebuilds it from whatever the shrink left.
        this.barImage.setX(getX());
        this.startTime = 0.0f;
    }
}
