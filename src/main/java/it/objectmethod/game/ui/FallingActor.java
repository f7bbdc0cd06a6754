/*
 * Wraps one Image and forwards position, size and drawing to it, so the actor itself only drives
 * motion. While the world runs, each act raises the image's y at a speed that grows with y
 * squared, and removes the image once it passes the world height.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.GameUtils;

public final class FallingActor extends Actor {
	private Image image;
	private OMGameWorld world;

	public FallingActor(OMGameWorld world, String imageName) {
		image = GameUtils.loadImage(imageName);
		this.world = world;
	}

	public final void setImage(String imageName) {
		image = GameUtils.loadImage(imageName);
		setY(0.0f);
	}

	@Override
	public final void act(float delta) {
		if (!world.isRunning() || image == null)
			return;

		super.act(delta);

		if (image.getY() > BaseGame.getInstance().getWorldHeight()) {
			image.remove();
		} else {
			float y = image.getY();
			// The step is proportional to y squared, so a y of exactly zero would never move;
			// motion starts from 100 instead.
			if (y == 0.0f)
				y = 100;
			// Example: with y at 100, world height 800 and delta 0.016, y grows by
			// 100*100/800*0.016 = 0.2.
			y += y * y / BaseGame.getInstance().getWorldHeight() * delta;
			image.setY(y);
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
	}

	@Override
	public final void setY(float y) {
		image.setY(y);
	}

	@Override
	public final void setX(float x) {
		image.setX(x);
	}

	@Override
	public final void setPosition(float x, float y) {
		image.setPosition(x, y);
	}

	@Override
	public final float getWidth() {
		return image.getWidth();
	}

	@Override
	public final float getHeight() {
		return image.getHeight();
	}

}
