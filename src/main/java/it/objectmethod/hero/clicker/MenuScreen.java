/*
 * Options screen for a ClickerWorld. The constructor sets up a stage with a fixed-resolution
 * viewport, loads the button images and attaches one listener to each. show then configures the
 * reset warning, stacks the buttons in a column and adds every actor to the stage. The
 * package-private fields are the state the listener classes share with this screen. While
 * warningPanel is visible, the audio, tutorial, close, leaderboard and more-games listeners return
 * false; ResetListener opens the warning through showWarning, and its YES and NO options close it.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import it.objectmethod.game.GameScreen;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;

/**
 * The MenuScreen shows the audio, tutorial, leaderboard, more games, reset
 * and close buttons
 */
public final class MenuScreen extends GameScreen
{
	ClickerWorld game;
	ClickerGame heroGame;
	TextureRegion backgroundRegion;
	private Image backgroundImage;
	TextureRegionDrawable audioOnDrawable;
	TextureRegionDrawable audioOffDrawable;
	Image audioButton;
	private Image tutorialButton;
	private Image leaderboardButton;
	private Image moreGamesButton;
	private Image resetButton;
	private final int spacing= 3;
	Image dimOverlay;
	ChoicePanel warningPanel;
	private Image closeButton;

	/**
	 * Classe costruttore
	 */
	public MenuScreen(final ClickerWorld world)
	{
		super(world);
		batch= new SpriteBatch();

		this.world= world;
		game= world;
		// heroGame is the same world's game, cast to ClickerGame for the sound, screen and
		// listener calls that the button handlers make.
		heroGame= (ClickerGame) world.getGame();

		// The stage and the batch share one camera fitted to the GameConfig resolution, so all
		// positions below are in game units, not device pixels.
		stage= new Stage(new FitViewport(GameConfig.screenWidth, GameConfig.screenHeight));
		camera= (OrthographicCamera) stage.getCamera();
		camera.setToOrtho(false, GameConfig.screenWidth, GameConfig.screenHeight);
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Initial background setup
		final Texture backgroundTexture= new Texture(Gdx.files.internal("data/texturelegno.png"));
		// Repeat wrapping lets the region be screen-sized even when the image is smaller; this
		// texture is created here and released in dispose.
		backgroundTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		backgroundRegion= new TextureRegion(backgroundTexture, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		backgroundImage= new Image(AssetLoader.getRegion("menu_sfondo"));

		// Add the audio button
		audioOnDrawable= new TextureRegionDrawable(AssetLoader.getRegion("menu_audio_on"));
		audioOffDrawable= new TextureRegionDrawable(AssetLoader.getRegion("menu_audio_off"));
		audioButton= new Image(audioOnDrawable);
		// The button starts with the image that matches the current sound setting, since
		// AudioToggleListener only swaps it on touches.
		if (!heroGame.isSoundEnabled())
		{
			audioButton.setDrawable(audioOffDrawable);
		}

		// Add the tutorial button
		tutorialButton= GameUtils.loadImageOrNull("menu_tutorial");

		// Add the leadeboard button
		leaderboardButton= GameUtils.loadImageOrNull("menu_leaderboard");

		// Add the more games button
		moreGamesButton= GameUtils.loadImageOrNull("menu_moregames");

		// Add the reset button
		resetButton= GameUtils.loadImageOrNull("menu_reset");

		// Add the elements needed to display the warning
		dimOverlay= GameUtils.loadImageOrNull("blackpixel");
		// A single black image stretched over the whole screen serves as the dim layer behind the
		// warning.
		dimOverlay.setWidth(GameConfig.screenWidth);
		dimOverlay.setHeight(GameConfig.screenHeight);
		dimOverlay.setVisible(false);

		warningPanel= new ChoicePanel(GameUtils.loadImageOrNull("panel_warning"));

		closeButton= GameUtils.loadImageOrNull("close");
		// The close button is placed here as a fraction of the screen, while the other buttons are
		// positioned in show.
		closeButton.setPosition(GameConfig.screenWidth * 0.80f, GameConfig.screenHeight * 0.90f);

		// Add listeners
		audioButton.addListener(new AudioToggleListener(this));
		tutorialButton.addListener(new PlayListener(this));
		closeButton.addListener(new CloseListener(this));
		leaderboardButton.addListener(new LeaderboardListener(this));
		moreGamesButton.addListener(new MoreGamesListener(this));
		resetButton.addListener(new ResetListener(this));
	}

	@Override
	public void resize(final int width, final int height)
	{
		// Passing true recenters the camera, so the fitted viewport stays centered after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show()
	{
		// Set the InputProcessor
		Gdx.input.setInputProcessor(stage);

		// Setup and build the warning panel
		warningPanel.setPrimary("WARNING", "default-white");
		warningPanel.setSecondary("This operation cannot be undone,\n are you sure that you want to\n reset all your saved data?", "warning-white");
		warningPanel.getSecondary().setFontScale(0.5f);
		warningPanel.getSecondary().setAlignment(Align.center);
		warningPanel.setOptions("YES", "NO", "default-white");
		warningPanel.getPrimary().setColor(Color.valueOf("474740"));
		warningPanel.getSecondary().setColor(Color.valueOf("474740"));
		warningPanel.getOption(0).setColor(Color.valueOf("ca9329"));
		warningPanel.getOption(1).setColor(Color.valueOf("ca9329"));
		// Option 0 is YES (confirm the reset) and option 1 is NO (cancel).
		warningPanel.addOptionListener(0, new ConfirmResetListener(this));
		warningPanel.addOptionListener(1, new CancelResetListener(this));
		warningPanel.rebuild();
		GameUtils.centerActor(warningPanel);
		warningPanel.setVisible(false);

		// Set Buttons
		audioButton.setX(GameConfig.screenWidth - audioButton.getWidth() - 64);
		audioButton.setY((GameConfig.screenHeight / 2) + 40);
		tutorialButton.setX(audioButton.getX());
		tutorialButton.setY(audioButton.getY() - tutorialButton.getHeight() - spacing);
		moreGamesButton.setX(audioButton.getX());
		moreGamesButton.setY(tutorialButton.getY() - moreGamesButton.getHeight() - spacing);
		leaderboardButton.setX(audioButton.getX());
		leaderboardButton.setY(moreGamesButton.getY() - leaderboardButton.getHeight() - spacing);
		resetButton.setX(audioButton.getX());
		resetButton.setY(leaderboardButton.getY() - resetButton.getHeight() - spacing);

		// Add Actors to the Stage
		stage.addActor(backgroundImage);
		stage.addActor(audioButton);
		stage.addActor(tutorialButton);
		stage.addActor(leaderboardButton);
		stage.addActor(moreGamesButton);
		stage.addActor(resetButton);
		stage.addActor(closeButton);
		stage.addActor(dimOverlay);
		stage.addActor(warningPanel);
	}

	public void showWarning()
	{
		dimOverlay.setVisible(true);
		warningPanel.show();
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		// Only the wood texture, the batch and the stage are freed here; this screen does not
		// dispose the images taken from AssetLoader.
		backgroundRegion.getTexture().dispose();
		batch.dispose();
		stage.dispose();
	}

	/**
	 * Method used to draw all
	 * @param delta
	 */
	@Override
	public void render(final float delta)
	{
		super.render(delta);
	}
}
