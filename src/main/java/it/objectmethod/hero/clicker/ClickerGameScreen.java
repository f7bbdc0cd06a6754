/*
 * Builds the playing screen: a ClickerWorld, a GameStage that holds the world's actors, a sprite
 * batch and an orthographic camera sized to the design resolution, plus tween accessors and a
 * TweenManager. The world is created before the stage because the stage constructor adds the
 * world's actors, and the finished stage is then handed back to the world. show routes input to
 * the stage, and dispose frees the stage and the batch.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameScreen;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.ColorAlphaAccessor;
import it.objectmethod.game.support.GroupAccessor;
import it.objectmethod.game.ui.CenteredLabel;

public final class ClickerGameScreen extends GameScreen {
    private BaseGame game;
    private TouchInputHandler inputHandler;

    /** Constructor */
    public ClickerGameScreen(final BaseGame game, final boolean hasSkin) {
        // No world exists yet; world, stage, batch and camera are all set below.
        super(null);
        // When the caller has no skin yet, the skin and the common atlas are loaded before the
        // world is constructed.
        if (!hasSkin) {
            AssetLoader.initSkin();
            AssetLoader.loadAtlas("common");
        }

        this.game = game;
        this.world = new ClickerWorld(this.game);
        this.stage = new GameStage(this.world);
        this.batch = new SpriteBatch();
        // The camera comes from the stage's FitViewport, so the batch and the stage share one
        // projection.
        this.camera = (OrthographicCamera) this.stage.getCamera();
        ((ClickerWorld) this.world).stage = this.stage;
        this.camera.setToOrtho(false, GameConfig.screenWidth, GameConfig.screenHeight);
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.inputHandler = new TouchInputHandler(this, (ClickerWorld) this.world);

        // Register accessors
        Tween.registerAccessor(Group.class, new GroupAccessor());
        // Tween.registerAccessor is static, so these accessors apply to every TweenManager, not
        // only to the one created next.
        Tween.registerAccessor(CenteredLabel.class, new ColorAlphaAccessor());
        this.animator = new TweenManager();
    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(this.stage);

        if (this.game.getEvents() != null) {
            this.game.getEvents();
        }

        if (this.game.getListener() != null) {
            // Marks the game's listener active each time this screen becomes visible.
            this.game.getListener().setActive(true);
        }
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        this.stage.dispose();
        this.batch.dispose();
    }
}
