package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A Drawable over an Animation. The image that draws it sets stateTime first, so one animation can
 * be shared by several actors.
 */
public class AnimationDrawable extends BaseDrawable {
	private final Animation<TextureRegion> animation;
	float stateTime;

	public AnimationDrawable(Animation<TextureRegion> animation) {
		this.animation = animation;
		TextureRegion first = animation.getKeyFrame(0);
		setMinWidth(first.getRegionWidth());
		setMinHeight(first.getRegionHeight());
	}

	public final Animation<TextureRegion> getAnimation() {
		return animation;
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		batch.draw(animation.getKeyFrame(stateTime), x, y, width, height);
	}
}
