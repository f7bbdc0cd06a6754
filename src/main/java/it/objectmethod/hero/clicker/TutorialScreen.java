/*
 * Tutorial screen that builds a still mock-up of the game scene on its own stage and FitViewport,
 * then lets TutorialListener change the package-visible actors step by step. Show turns off world
 * input, sends input to the stage and lays out the actors relative to each other; hide turns world
 * input back on. The stage, batch and camera are made once in the constructor, while the actors
 * and the listener are made anew on each show.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.FitViewport;

import it.objectmethod.game.GameScreen;
import it.objectmethod.game.ui.BouncingImage;
import it.objectmethod.game.ui.BouncingImage.MovementType;
import it.objectmethod.game.ui.OMProgressBar;
import it.objectmethod.game.ui.Refreshable;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;

public final class TutorialScreen extends GameScreen implements Refreshable {

	/**
	 * Fields without private are read and changed by TutorialListener.
	 */
	BouncingImage arrow;

	Image monster;




	private BouncingImage howToPlay;

	Image shopButton;

	CountdownBar countdownBar;

	TutorialStepImage tutorialStep;

	/**
	 * Holds the message drawable that TutorialListener sets at step 1.
	 */
	TextureRegionDrawable drawable;

	/**
	 * Used by TutorialListener to switch screens at the last step.
	 */
	ClickerGame game;

	private Image terrain;

	TutorialIconTable iconTable;

	public TutorialScreen(final ClickerWorld world) {

		super(world);

		batch = new SpriteBatch();
		this.world = world;
		game = ((ClickerGame) world.getGame());
		stage = new Stage(new FitViewport(GameConfig.screenWidth,
				GameConfig.screenHeight));
		camera = (OrthographicCamera) stage.getCamera();

		// The batch uses the stage camera's projection, fitted to the configured screen size.
		camera.setToOrtho(false, GameConfig.screenWidth,
				GameConfig.screenHeight);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}


	
	@Override
	public void show() {

		((ClickerWorld) world).setInputEnabled(false);
		// get input from stage
		Gdx.input.setInputProcessor(stage);

		
		howToPlay = new BouncingImage(AssetLoader.getRegion("howtoplay"));
		GameUtils.centerActorHorizontally(howToPlay);
		howToPlay.setY(GameConfig.screenHeight - howToPlay.getHeight() - 60);
		howToPlay.setMovementType(MovementType.VERTICAL);
		howToPlay.setRange(howToPlay.getY()-7, howToPlay.getY());
		howToPlay.setSlowSpeed();
		
		iconTable = new TutorialIconTable();
		// This works because the table packs itself in its constructor, so its height is already
		// known here.
		iconTable.setPosition(0, howToPlay.getY() - iconTable.getHeight());
			
		// crea le imgmesaggi
		tutorialStep = new TutorialStepImage(this, AssetLoader.getRegion("tutorial1"));
		GameUtils.centerActorHorizontally(tutorialStep);
		// The message image at y = 100 anchors the layout: the terrain starts at its mid height,
		// and the monster sits two thirds up the terrain. The bar sits 30 above the message and
		// the shop button 10 below the bar. These lines must therefore run in this order.
		tutorialStep.setY(100);
		tutorialStep.setMovementType(MovementType.VERTICAL);
		tutorialStep.setRange(tutorialStep.getY(), tutorialStep.getY() + 3);
		tutorialStep.setScaling(Scaling.none);
		tutorialStep.setSlowSpeed();
		
		terrain = GameUtils.loadImageOrNull("terreno1");
		GameUtils.centerActorHorizontally(terrain);
		terrain.setY(tutorialStep.getY() + tutorialStep.getHeight() / 2);

		// monster
		monster = GameUtils.loadImageOrNull("mostri/mostro1idle1");
		GameUtils.centerActorHorizontally(monster);
		monster.setY(terrain.getY() + terrain.getHeight() * 2 / 3);
		
	
		
		countdownBar = new CountdownBar(world);
		countdownBar.setColor(new Color(0, 1f, 0, 1));
		// Maximum 100 with manual countdown mode; TutorialListener calls update(50) on it in its
		// first two steps.
		countdownBar.setMaxValue(100);
		countdownBar.setMode(OMProgressBar.Mode.CountDownManual);
		countdownBar.setWidth(GameConfig.screenWidth*0.9f);
		countdownBar.reset();
		countdownBar.setX(tutorialStep.getX());
		countdownBar.setY(tutorialStep.getY() + tutorialStep.getHeight() + 30);
		// Registers this screen as the bar's listener; refresh does nothing.
		countdownBar.setListener(this);
		
		//shop
		shopButton = GameUtils.loadImageOrNull("shop");
		shopButton.setPosition(tutorialStep.getX() + tutorialStep.getWidth() - shopButton.getWidth(),
				countdownBar.getY() - shopButton.getHeight() - 10);

		arrow = new BouncingImage(AssetLoader.getRegion("frecciatutorial"));
		arrow.setRotation(90);
		arrow.pack();
		// The first arrow sits on the monster, 30% across and 20% up, bouncing 15 units sideways.
		arrow.setX(monster.getX() + monster.getWidth() * 0.3f);
		arrow.setY(monster.getY() + monster.getHeight() * 0.2f);
		arrow.setMovementType(MovementType.HORIZONTAL);
		arrow.setRange(arrow.getX(), arrow.getX() + 15);

		stage.addListener(new TutorialListener(this));

		stage.addActor(howToPlay);
		stage.addActor(terrain);
		stage.addActor(monster);
		stage.addActor(shopButton);
		stage.addActor(iconTable);
		stage.addActor(countdownBar);
		stage.addActor(arrow);
		// Added last so the message image draws over every other actor; the arrow draws over all
		// but it.
		stage.addActor(tutorialStep);
	}

	
	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera on the viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		((ClickerWorld) world).setInputEnabled(true);
		
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the stage and batch made in the constructor.
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void refresh() {
	}

	
	
}
