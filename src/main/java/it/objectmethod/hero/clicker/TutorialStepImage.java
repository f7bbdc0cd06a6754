package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.objectmethod.game.ui.BouncingImage;

public final class TutorialStepImage extends BouncingImage {

	/*
	 * estende BouncingImage, definisce per i messaggi che saranno mostrati
	 * durante il tutorial ogni passo.
	 */

	final TutorialScreen screen;

	/**
	 * Not checked by nextStep; step can go beyond it.
	 */
	public final int totalSteps;
	private int step;// 1,2,3...

	public TutorialStepImage(final TutorialScreen screen, TextureRegion textureRegion) {
		super(textureRegion);
		this.screen = screen;
		totalSteps = 4;
		step = 1;
	}

	public int getStep() {
		return step;
	}

	//avanza al prossimo step
	public void nextStep() {
		// Has no upper limit; callers decide when the tutorial ends.
		step++;
	}

}
