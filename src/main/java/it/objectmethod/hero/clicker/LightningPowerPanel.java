/*
 * Offers the lightning power in a panel that starts hidden, one screen width off the left edge at
 * y 220. A tap anywhere on the panel slides it out and passes an UnlockCallback to the game's task
 * listener, while the close button only slides it out. slideOut moves the panel back to that x
 * over one second, then a HidePanelAction hides it.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.CenteredLabel;

public final class LightningPowerPanel extends Group {
    ClickerWorld game;
    PowerUpLauncher launcher;
    private Image background;
    private Image closeButton;
    private CenteredLabel titleLabel;
    private CenteredLabel descLabel;
    private CenteredLabel priceLabel;

    public LightningPowerPanel(ClickerWorld clickerWorld, PowerUpLauncher powerUpLauncher) {
        this.game = clickerWorld;
        this.launcher = powerUpLauncher;
        TextureRegion textureRegion = AssetLoader.getRegion("panel_empty");
        // drops the one-pixel border of the region
        NinePatch ninePatch = new NinePatch(new TextureRegion(textureRegion, 1, 1, textureRegion.getRegionWidth() - 2, textureRegion.getRegionHeight() - 2), 10, 10, 10, 10);
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(ninePatch);
        this.background = new Image(ninePatchDrawable);
        // The 10-pixel borders stay unscaled while the centre stretches to 92% of the screen width
        // and 140 high.
        this.background.setWidth(GameConfig.screenWidth * 0.92f);
        this.background.setHeight(140.0f);
        addActor(this.background);
        this.closeButton = GameUtils.loadImageOrNull("close");
        // Centres the close button on the background's top-right corner.
        this.closeButton.setPosition(this.background.getWidth() - (this.closeButton.getWidth() / 2.0f), this.background.getHeight() - (this.closeButton.getHeight() / 2.0f));
        addActor(this.closeButton);
        this.titleLabel = new CenteredLabel("Lightning Power", "shopItem");
        this.titleLabel.setFontScale(0.4f);
        // The labels stack at y 60, 30 and 0, each 30 pixels in from the left.
        this.titleLabel.setPosition(30.0f, 60.0f);
        addActor(this.titleLabel);
        this.descLabel = new CenteredLabel("hit your enemy with a mortal strike.", "shopItem");
        this.descLabel.setFontScale(0.4f);
        this.descLabel.setPosition(30.0f, 30.0f);
        addActor(this.descLabel);
        this.priceLabel = new CenteredLabel("UNLOCK NOW", "shopItem");
        this.priceLabel.setFontScale(0.4f);
        this.priceLabel.setPosition(30.0f, 0.0f);
        addActor(this.priceLabel);
        // The close button's listener stops its event, so a tap there does not also trigger this
        // unlock listener.
        addListener(new UnlockClickListener(this));
        this.closeButton.addListener(new ClosePanelListener(this));
        setVisible(false);
        // This x matches the one slideOut returns the panel to.
        setPosition(-GameConfig.screenWidth, 220.0f);
    }

    public final void slideOut() {
        MoveToAction moveToAction = new MoveToAction();
        // Keeps the current y; only x changes.
        moveToAction.setPosition(-GameConfig.screenWidth, getY());
        moveToAction.setDuration(1.0f);
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(moveToAction);
        HidePanelAction hidePanelAction = new HidePanelAction(this);
        sequenceAction.addAction(hidePanelAction);
        addAction(sequenceAction);
    }
}
