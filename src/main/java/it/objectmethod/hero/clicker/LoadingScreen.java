/*
 * Shows a loading screen between worlds while a background WorldLoader thread finds or downloads
 * the next world's atlas. The loader thread writes atlasFile, atlasReady, failed, delay and the
 * labels. render reads these each frame and, once the atlas is ready or loading has failed and the
 * delay has passed, builds the TextureAtlas on the render thread and switches to a new game
 * screen. downloadWorld and showError are called from the loader thread. show builds the tiled
 * background and positions the image, message and looping animation.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameScreen;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.FileDownloader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.CenteredLabel;

public final class LoadingScreen extends GameScreen {
    /**
     * Atlas file chosen by the loader; when it is not null, render turns it into a TextureAtlas
     * registered under the name world.
     */
    FileHandle atlasFile = null;
    /**
     * elapsed counts seconds of rendering on this screen. delay is the minimum wait before
     * switching: 2 by default, 16 after an error and 4 after the last world.
     */
    float elapsed = 0, delay = 2;
    /**
     * atlasReady means an atlas was found; failed lets the screen switch without one.
     */
    boolean atlasReady = false, failed = false;
    BaseGame game;
    Image completeImage;
    CenteredLabel messageLabel;
    private AnimatedImage loadingAnimation;
    private FileDownloader downloader;
    private Texture backgroundTexture;

    public LoadingScreen(final ClickerWorld world) {
        super(world);
        this.game = world.getGame();
        this.world = world;
        stage = new Stage(new FitViewport(GameConfig.screenWidth, GameConfig.screenHeight));
        // initialize variables
        batch = new SpriteBatch();
        camera = (OrthographicCamera) stage.getCamera();
        camera.setToOrtho(false, GameConfig.screenWidth, GameConfig.screenHeight);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        completeImage = new Image(AssetLoader.getRegion("completesmall90"));
        messageLabel = new CenteredLabel("Loading world", "goldPoint");

        loadingAnimation = new AnimatedImage(0.2f, "mostroloading");
        downloader = new FileDownloader();
        // Loading runs on its own thread, so render keeps drawing while files are checked or
        // downloaded.
        new Thread(new WorldLoader(this)).start();
    }

    @Override
    public final void dispose() {
        stage.dispose();
        batch.dispose();
        // The background texture is only created in show, so it is checked for null.
        if (backgroundTexture != null) backgroundTexture.dispose();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(final float dt) {
        // Clears with the world's current color and keeps the world updating behind the loading
        // stage.
        Color clearColor = this.world.getCurrentColor();
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        this.world.update(dt);

        elapsed += dt;

        // Example: with a bundled atlas, atlasReady becomes true almost at once, but the switch
        // still waits until elapsed passes 2 seconds.
        if ((atlasReady || failed) && (elapsed > delay)) {
            // create atlas from file
            if (atlasFile != null) {
                // Built here rather than in the loader because a TextureAtlas loads textures,
                // which needs the GL context of the render thread.
                AssetLoader.putAtlas("world", new TextureAtlas(atlasFile));
            }

            // The world is resumed before the new game screen takes over.
            this.world.resume();
            this.game.setScreen(game.createGameScreen(true));
        }

        this.stage.act(dt);
        this.stage.draw();

        batch.end();

        if (animator != null) {
            animator.update(dt);
        }
    }

    @Override
    public final void resize(final int width, final int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(stage);

        // create background
        backgroundTexture = new Texture(Gdx.files.internal("data/texturelegno.png"));
        backgroundTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        // With Repeat wrapping, a region the size of the screen tiles the texture across it
        // instead of stretching it.
        TextureRegion textureRegion = new TextureRegion(backgroundTexture,
                0,
                0,
                GameConfig.screenWidth,
                GameConfig.screenHeight);

        Image backgroundImage = new Image(textureRegion);

        // position actors
        GameUtils.centerActorHorizontally(this.completeImage);
        this.completeImage.setY(GameConfig.screenHeight * 0.6f);
        GameUtils.centerActorHorizontally(this.messageLabel);
        this.messageLabel.setY(GameConfig.screenHeight * 0.45f);
        this.messageLabel.setAlignment(Align.center);
        GameUtils.centerActorHorizontally(this.loadingAnimation);
        this.loadingAnimation.setY(GameConfig.screenHeight * 0.12f);
        this.loadingAnimation.play(PlayMode.LOOP);

        this.stage.addActor(backgroundImage);
        this.stage.addActor(this.messageLabel);
        this.stage.addActor(this.completeImage);
        this.stage.addActor(this.loadingAnimation);
    }

    /**
     * Blocks the calling thread, polling every half second until the downloader reports an end. An
     * interrupt ends the wait early.
     */
    final void downloadWorld(final String fileName) {
        Gdx.app.log("ChangeWorld", "download " + fileName);
        downloader.download(GameUtils.serverAddress("http://worlds.example/wp/cch/"), fileName);
        while (true) {
            if (downloader.hasEnded()) {
                break;
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        // Logged whether the download succeeded or not; callers check for the file with
        // existsLocally.
        Gdx.app.log("ChangeWorld", "download completed " + fileName);
    }

    final void showError() {
        failed = true;
        CenteredLabel descriptionLabel = new CenteredLabel(
                "Error loading new world.\nCheck internet connection \nthen retry.",
                "default-white");
        descriptionLabel.setFontScale(0.6f);
        descriptionLabel.setAlignment(Align.center);
        GameUtils.centerActorHorizontally(descriptionLabel);
        // Places the error text under the loading message, with its top edge 20% of its own height
        // above the message's y.
        descriptionLabel.setY(this.messageLabel.getY() - (descriptionLabel.getHeight() * 0.8f));
        this.stage.addActor(descriptionLabel);
        // A 16-second delay keeps the error visible before render leaves the screen.
        delay = 16;
    }

    static boolean existsLocally(final String fileName) {
        // Looks in local storage, not among the bundled internal files.
        FileHandle localHandle = Gdx.files.local(fileName);
        return localHandle.exists();
    }
}
