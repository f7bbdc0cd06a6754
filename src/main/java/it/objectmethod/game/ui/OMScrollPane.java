package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * ScrollPane that scrolls along one axis: sideways in Landscape, up and down in Portrait.
 */
public class OMScrollPane extends ScrollPane {

	public static enum Layout {Landscape, Portrait};

	public OMScrollPane(Actor widget, Skin skin) {
		super(widget, skin);
	}

	public void setLayout(Layout layout) {
		setScrollingDisabled(layout == Layout.Portrait, layout == Layout.Landscape);
	}
}
