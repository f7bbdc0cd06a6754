package it.objectmethod.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.AssetLoader;

/**
 * A bar image with a fill (shadowImage) inside the four insets. CountDownManual starts full after
 * reset and goes down; NormalManual starts empty and goes up. The listener is called once when the
 * bar runs empty, or full in NormalManual.
 */
public class OMProgressBar extends Group {

	public static enum Layout {Landscape, Portrait};

	public static enum Mode {CountDownManual, NormalManual};

	protected OMGameWorld world;
	protected Image barImage;
	protected Image shadowImage;
	protected float progress = 0;
	protected float maxValue = 100;
	protected float barLength = 0;
	protected Layout layout = Layout.Landscape;
	protected Mode mode = Mode.NormalManual;
	protected float leftInset, rightInset, topInset, bottomInset;
	private Refreshable listener;

	public OMProgressBar(OMGameWorld world, float leftInset, float rightInset, float topInset, float bottomInset) {
		this.world = world;
		this.leftInset = leftInset;
		this.rightInset = rightInset;
		this.topInset = topInset;
		this.bottomInset = bottomInset;
		barImage = new Image(AssetLoader.getRegion("whitepixel"));
		barImage.setColor(Color.LIGHT_GRAY);
		shadowImage = new Image(AssetLoader.getRegion("whitepixel"));
		shadowImage.setPosition(leftInset, bottomInset);
		addActor(shadowImage);
		setSize(200, 40);
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/**
	 * Counts down in CountDownManual and up in NormalManual.
	 */
	public void update(float value) {
		if (mode == Mode.CountDownManual)
			decrease(value);
		else
			setProgress(progress + value);
	}

	public void decrease(float value) {
		setProgress(progress - value);
	}

	public void reset() {
		progress = mode == Mode.CountDownManual ? maxValue : 0;
	}

	private void setProgress(float value) {
		float old = progress;
		progress = Math.max(0, Math.min(maxValue, value));
		boolean done = mode == Mode.CountDownManual ? progress <= 0 && old > 0 : progress >= maxValue && old < maxValue;
		if (done && listener != null)
			listener.refresh();
	}

	public float getFraction() {
		return maxValue > 0 ? progress / maxValue : 0;
	}

	public float getPercent() {
		return getFraction();
	}

	@Override
	public void setColor(Color color) {
		shadowImage.setColor(color);
	}

	@Override
	public float getWidth() {
		return barImage.getWidth();
	}

	@Override
	public float getHeight() {
		return barImage.getHeight();
	}

	@Override
	protected void sizeChanged() {
		barImage.setSize(super.getWidth(), super.getHeight());
		shadowImage.setHeight(super.getHeight() - topInset - bottomInset);
		measure();
	}

	/** The fill's full length inside the insets; a subclass's bar image may set it. */
	private void measure() {
		barLength = layout == Layout.Landscape ? getWidth() - leftInset - rightInset : getHeight() - topInset - bottomInset;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		measure();
		if (layout == Layout.Landscape)
			shadowImage.setWidth(getFraction() * barLength);
		else
			shadowImage.setHeight(getFraction() * barLength);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// a subclass may put its own bar image in place after construction
		if (barImage.getParent() != this)
			addActorAt(0, barImage);
		super.draw(batch, parentAlpha);
	}
}
