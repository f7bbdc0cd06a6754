/*
 * A label drawn with the shared skin and a named style; center() moves it to the horizontal middle
 * of the game world and centers its text.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.support.AssetLoader;

public class CenteredLabel extends Label {

	public CenteredLabel(CharSequence string, String style) {
		super(string, AssetLoader.skin, style);
	}

	public final void center() {
		setX((BaseGame.getInstance().getWorldWidth() - getWidth()) / 2.0f);
		setAlignment(Align.center);
	}
}
