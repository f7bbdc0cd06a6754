package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import it.objectmethod.game.ui.BouncingImage.MovementType;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;

/**
 * Runs the tutorial as a fixed sequence of taps, using the step held by tutorialStep.
 */
final class TutorialListener extends InputListener {
	final TutorialScreen g;

	TutorialListener(TutorialScreen game) {
		g = game;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Read before any nextStep call, so a single tap runs only one case.
		final int current = g.tutorialStep.getStep();

		switch (current) {
		// nextStep is called before the drawable name is built, so step 1 loads "tutorial2".
		case 1:
			// fa il primo tap
			g.countdownBar.update(50);
			// segna il primo step come completato
			g.tutorialStep.nextStep();

			// cambia il messaggio
			g.drawable = new TextureRegionDrawable(
					AssetLoader.getRegion("tutorial"
							+ g.tutorialStep.getStep()));
			g.tutorialStep.setDrawable(g.drawable);

			// cambia la direzione della freccia
			g.arrow.setRotation(0);
			g.arrow.pack();

			GameUtils.centerActorHorizontally(g.arrow);
			g.arrow.setY(g.countdownBar.getY() + g.countdownBar.getHeight() * 0.7f);
			g.arrow.setMovementType(MovementType.VERTICAL);
			g.arrow.setRange(g.arrow.getY(), g.arrow.getY() + 15);
			break;
		case 2:
			// cambia il messaggio
			g.countdownBar.update(50);
			g.tutorialStep.nextStep();
			g.tutorialStep.setDrawable(new TextureRegionDrawable(AssetLoader
					.getRegion("tutorial" + g.tutorialStep.getStep())));

			// cambia la direzione della freccia
			g.arrow.setRotation(180);
			g.arrow.pack();
			g.arrow.setX(GameConfig.screenWidth / 2 + g.arrow.getWidth() / 2);
			g.arrow.setY(g.iconTable.getY());

			g.arrow.setRange(g.arrow.getY(), g.arrow.getY() + 15);
			break;
		case 3:
			
			 
			// Resets the bar, moves the message to the top and points the arrow at the shop.
			g.iconTable.highlightIcons();
			
			g.monster.setDrawable(new TextureRegionDrawable(AssetLoader.getRegion("mostri/mostro2idle1")));
			g.monster.setVisible(true);
			g.countdownBar.reset();
			// The bounce range is recomputed after the move; otherwise it would keep the old low
			// position.
			g.tutorialStep.setY(GameConfig.screenHeight - g.tutorialStep.getHeight() - 60);
			g.tutorialStep.setRange(g.tutorialStep.getY()-3, g.tutorialStep.getY());
			g.tutorialStep.nextStep();

			// cambia il messaggio
			g.tutorialStep.setDrawable(new TextureRegionDrawable(AssetLoader
					.getRegion("tutorial" + g.tutorialStep.getStep())));

			g.arrow.setRotation(90);
			g.arrow.pack();
			g.arrow.setPosition(g.shopButton.getX() + g.shopButton.getWidth()
					* 0.05f, g.shopButton.getY());
			g.arrow.setMovementType(MovementType.HORIZONTAL);
			g.arrow.setRange(g.arrow.getX(), g.arrow.getX() + 15);
			break;
		// The step is not advanced here; every later tap repeats this screen switch.
		case 4:
			if (g.world.isReady()){
				g.game.setScreen(g.game.createSettingsScreen());
			}else{
				g.game.setScreen(ClickerGame.createUpgradeScreen((ClickerWorld) g.world));
				
			}
			break;

		}

		// Always consumes the touch, including steps with no case.
		return true;
	}
}
