/*
 * Stage-wide listener that advances the tutorial one step per touch anywhere. It reads the current
 * step before calling nextStep, so step 1 loads message image "tutorial2". Steps 1 to 3 also
 * update or reset the countdown bar and move the bouncing arrow. Step 4 leaves for the game screen
 * or a new menu screen.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import it.objectmethod.game.ui.BouncingImage.MovementType;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;

final class TutorialListener extends InputListener {
	final TutorialScreen screen;

	TutorialListener(TutorialScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		final int current = screen.tutorialStep.getStep();

		switch (current) {
		case 1:
			// fa il primo tap
			screen.countdownBar.update(50);
			// segna il primo step come completato
			screen.tutorialStep.nextStep();

			// cambia il messaggio
			screen.drawable = new TextureRegionDrawable(
					AssetLoader.getRegion("tutorial"
							+ screen.tutorialStep.getStep()));
			screen.tutorialStep.setDrawable(screen.drawable);

			// cambia la direzione della freccia
			screen.arrow.setRotation(0);
			screen.arrow.pack();

			GameUtils.centerActorHorizontally(screen.arrow);
			// Puts the arrow above the bar at 70% of its height, bouncing 15 units upward.
			screen.arrow.setY(screen.countdownBar.getY() + screen.countdownBar.getHeight() * 0.7f);
			screen.arrow.setMovementType(MovementType.VERTICAL);
			screen.arrow.setRange(screen.arrow.getY(), screen.arrow.getY() + 15);
			break;
		case 2:
			// cambia il messaggio
			screen.countdownBar.update(50);
			screen.tutorialStep.nextStep();
			screen.tutorialStep.setDrawable(new TextureRegionDrawable(AssetLoader
					.getRegion("tutorial" + screen.tutorialStep.getStep())));

			// cambia la direzione della freccia
			screen.arrow.setRotation(180);
			screen.arrow.pack();
			screen.arrow.setX(GameConfig.screenWidth / 2 + screen.arrow.getWidth() / 2);
			screen.arrow.setY(screen.iconTable.getY());

			// The range acts vertically only because step 1 set MovementType.VERTICAL, so this
			// step relies on that order.
			screen.arrow.setRange(screen.arrow.getY(), screen.arrow.getY() + 15);
			break;
		case 3:
			
			 
			screen.iconTable.highlightIcons();
			
			screen.monster.setDrawable(new TextureRegionDrawable(AssetLoader.getRegion("mostri/mostro2idle1")));
			screen.monster.setVisible(true);
			// Clears the bar that the first two steps filled.
			screen.countdownBar.reset();
			screen.tutorialStep.setY(GameConfig.screenHeight - screen.tutorialStep.getHeight() - 60);
			screen.tutorialStep.setRange(screen.tutorialStep.getY()-3, screen.tutorialStep.getY());
			screen.tutorialStep.nextStep();

			// cambia il messaggio
			screen.tutorialStep.setDrawable(new TextureRegionDrawable(AssetLoader
					.getRegion("tutorial" + screen.tutorialStep.getStep())));

			screen.arrow.setRotation(90);
			screen.arrow.pack();
			// The arrow now bounces 15 units sideways from just inside the shop button's left
			// edge.
			screen.arrow.setPosition(screen.shopButton.getX() + screen.shopButton.getWidth()
					* 0.05f, screen.shopButton.getY());
			screen.arrow.setMovementType(MovementType.HORIZONTAL);
			screen.arrow.setRange(screen.arrow.getX(), screen.arrow.getX() + 15);
			break;
		case 4:
			// A ready world goes to the game screen; otherwise a menu screen is built from the
			// world.
			if (screen.world.isReady()){
				screen.game.setScreen(screen.game.getGameScreen());
			}else{
				screen.game.setScreen(ClickerGame.createMenuScreen((ClickerWorld) screen.world));
				
			}
			break;

		}

		// Returning true marks the touch as handled, so this listener also receives its touch-up
		// and drag events.
		return true;
	}
}
