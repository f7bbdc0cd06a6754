package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import it.objectmethod.game.support.AssetLoader;

/**
 * An Image whose drawable is an AnimationDrawable. A fixed frame (0 and up) holds the animation on
 * that frame until play is called again; -1 lets it run.
 */
public class AnimatedImage extends Image {
	private float stateTime = 0;
	private int fixedFrame = -1;

	public AnimatedImage() {
	}

	/**
	 * Loads the frames name1, name2, ... up to name10, stopping at the first missing one.
	 */
	public AnimatedImage(float frameDuration, String name) {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		for (TextureRegion r; frames.size < 10 && (r = AssetLoader.getRegion(name + (frames.size + 1))) != null;)
			frames.add(r);
		setDrawable(new AnimationDrawable(new Animation<TextureRegion>(frameDuration, frames)));
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void play() {
		stateTime = 0;
		fixedFrame = -1;
	}

	public void play(PlayMode mode) {
		getAnimation().getAnimation().setPlayMode(mode);
		play();
	}

	public AnimationDrawable getAnimation() {
		return (AnimationDrawable) getDrawable();
	}

	public void setFixedFrame(int frame) {
		fixedFrame = frame;
	}

	public int getFixedFrame() {
		return fixedFrame;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (getDrawable() instanceof AnimationDrawable) {
			AnimationDrawable d = (AnimationDrawable) getDrawable();
			d.stateTime = fixedFrame < 0 ? stateTime : fixedFrame * d.getAnimation().getFrameDuration();
		}
		super.draw(batch, parentAlpha);
	}
}
