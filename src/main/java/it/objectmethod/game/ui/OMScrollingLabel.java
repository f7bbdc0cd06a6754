package it.objectmethod.game.ui;

import it.objectmethod.game.BaseGame;

/**
 * A message that enters from the right edge and scrolls left until it has left the screen.
 */
public class OMScrollingLabel extends CenteredLabel {
	private float speed = 120;

	public OMScrollingLabel(CharSequence text, String style) {
		super(text, style);
	}

	public void resetPosition() {
		pack();
		setX(BaseGame.getInstance().getWorldWidth());
	}

	public void resetWithText(CharSequence text) {
		setText(text);
		resetPosition();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (getX() + getWidth() > 0)
			setX(getX() - speed * delta);
	}
}
