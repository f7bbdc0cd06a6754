/*
 * Progress bar whose frame is the named atlas region. The shadow image is sized to that image
 * minus the insets, and in portrait layout the inset pairs are swapped between width and height.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.ui.OMProgressBar;
import it.objectmethod.game.support.AssetLoader;

public final class ImageProgressBar extends OMProgressBar {
	public ImageProgressBar(OMGameWorld game,String barName) {
		super(game, 17, 10, 14,12);
		barImage = new Image(AssetLoader.getRegion(barName));
		
		if (layout == Layout.Landscape) {
			shadowImage.setSize(barImage.getWidth() - rightInset - leftInset, barImage.getHeight() - topInset - bottomInset);
		} else {
			shadowImage.setSize(barImage.getWidth() - topInset - bottomInset, barImage.getHeight() - rightInset - leftInset);
		}
		
		shadowImage.setX(0);
		shadowImage.setY(0);
	}
}
