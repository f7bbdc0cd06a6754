/*
 * Defines the scene2d stage of the playing screen: a FitViewport at the design resolution that
 * holds the world's actors, with touch handling gated on the world's state. While the world is
 * ready, a touch starts it. While it runs, touches are unprojected to world coordinates, passed to
 * ClickerWorld.handleTouch or handleTouchUp when they fall below the top band of the screen, and
 * then forwarded to the actors. The constructor reads the world's actor fields, so those fields
 * must be set before the stage is built.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import it.objectmethod.game.OMGameWorld;

/**
 * Game stage
 */
public final class GameStage extends Stage {
	private ClickerWorld world;

    /**
     * Constructor
     */
    public GameStage(final OMGameWorld world) {
        super(new FitViewport(GameConfig.screenWidth, GameConfig.screenHeight));

        this.world = (ClickerWorld) world;
        // Add scene2d elements in the stage
        this.addActor(this.world.clouds);
        this.addActor(this.world.bottomGradient);
        this.addActor(this.world.topGradient);
        this.addActor(this.world.chest);
        this.addActor(this.world.terrain);
        this.addActor(this.world.coins);
        this.addActor(this.world.monster);
        this.addActor(this.world.menuButton);
        this.addActor(this.world.shopButton);
        this.addActor(this.world.powerUps);
        this.addActor(this.world.progressBar);
        this.addActor(this.world.specialBar);
        this.addActor(this.world.healthLabel);
        this.addActor(this.world.skullCounter);
        this.addActor(this.world.floatingTexts);
        this.addActor(this.world.message);
        this.addActor(this.world.levelIcons);
        this.addActor(this.world.clock);
        this.addActor(this.world.timerLabel);
        this.addActor(this.world.countdownLabel);
        this.addActor(this.world.levelBanner);
        this.addActor(this.world.flash);
        this.addActor(this.world.deathCloud);
        this.addActor(this.world.loadingLabel);
        this.addActor(this.world.blackOverlay);
        this.addActor(this.world.shop);
        this.addActor(this.world.scoreLabel);
        this.addActor(this.world.messageLabel);
        this.addActor(this.world.powerUps.getController());
        this.addActor(this.world.shop.getDialog());
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {

        // A touch while the world is ready only hides an open shop dialog and starts the world; it
        // is not passed to the actors.
        if (this.world.isReady()) {
            if ((this.world.shop.getDialog()).isVisible()) {
                (this.world.shop.getDialog()).setVisible(false);
            }
            this.world.start();
        } else {
            if (this.world.isRunning()) {
                Vector3 touchPoint = new Vector3(screenX, screenY, 0);
                Viewport vp = this.getViewport();
                this.getCamera().unproject(touchPoint, vp.getScreenX(), vp.getScreenY(), vp.getScreenWidth(), vp.getScreenHeight());
                // screenY is a raw screen coordinate that grows downward. With the defaults the
                // bound is (1136 / 2) * 0.3 = 170.4 after integer division, so touches in the top
                // 170 pixels skip the world but still reach the actors below.
                if (screenY > (GameConfig.screenHeight / GameConfig.uiScale) * 0.3f) {
                    // The world does not take touches while the power-up menu is open.
                    if (!this.world.powerUps.isOpen()) {
                        this.world.handleTouch(touchPoint.x, touchPoint.y);
                    }
                }
                super.touchDown(screenX, screenY, pointer, button);
            }
        }

        // Reports the touch as handled in every state.
        return true;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {

        if (this.world.isRunning()) {
            Vector3 touchPoint = new Vector3(screenX, screenY, 0);
            Viewport vp = this.getViewport();
            this.getCamera().unproject(touchPoint, vp.getScreenX(), vp.getScreenY(), vp.getScreenWidth(), vp.getScreenHeight());
            // Uses the same top-band check as touchDown, but touch-up reaches the world even when
            // the power-up menu is open.
            if (screenY > (GameConfig.screenHeight / GameConfig.uiScale) * 0.3f) {
                this.world.handleTouchUp(touchPoint.x, touchPoint.y);
            }
        }

        // Unlike touchDown, touch-up reaches the actors in every world state.
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
