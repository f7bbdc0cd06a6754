/*
 * Shows a skull beside a "count/max" label and reports to its CounterListener once the count
 * reaches the maximum of 10. increment, complete and reset change the count and redraw the label.
 * The listener must be set before the count can reach the maximum, because increment calls it
 * without a null check.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.ui.CenteredLabel;

public final class SkullCounter extends Group {
    ClickerWorld game;
    CenteredLabel countLabel;
    int maxCount = 10;
    Image skullImage;
    private CounterListener listener;
    int count = 0;

    public SkullCounter(ClickerWorld world) {
        this.game = world;
        this.maxCount = 10;
        this.skullImage = new Image(AssetLoader.getRegion("skull"));
        this.countLabel = new CenteredLabel("0/10", "skullCounter");
        this.countLabel.setFontScale(0.65f);
        this.countLabel.pack();
        this.countLabel.setX(this.skullImage.getWidth() + 10.0f);
        // The width is fixed from the label packed around "0/10"; longer text later does not
        // resize the group.
        setWidth(this.skullImage.getWidth() + this.countLabel.getWidth() + 10.0f);
        setHeight(this.skullImage.getHeight() > this.countLabel.getHeight() ? this.skullImage.getHeight() : this.countLabel.getHeight());
        this.skullImage.setY((getHeight() - this.skullImage.getHeight()) / 2.0f);
        // Both children are centred vertically, with the label 3 pixels higher.
        this.countLabel.setY(((getHeight() - this.countLabel.getHeight()) / 2.0f) + 3.0f);
        addActor(this.skullImage);
        addActor(this.countLabel);
    }

    public final void reset() {
        this.count = 0;
        refreshLabel();
    }

    public final void increment() {
        this.count++;
        refreshLabel();
        // Fires on every increment at or past the maximum, not only the first.
        if (this.count >= this.maxCount) {
            this.listener.onComplete();
        }
    }

    public final void complete() {
        // Sets the count to the maximum and then increments, so the label reads "11/10" and the
        // listener fires.
        this.count = this.maxCount;
        increment();
    }

    private void refreshLabel() {
        this.countLabel.setText(this.count + "/" + this.maxCount);
    }

    /**
     * Restores the maximum but leaves the count unchanged.
     */
    public final void resetMax() {
        this.maxCount = 10;
        refreshLabel();
    }

    public final void setListener(CounterListener counterListener) {
        this.listener = counterListener;
    }
}
