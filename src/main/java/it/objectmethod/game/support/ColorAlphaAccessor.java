/*
 * Lets the tween engine fade a CenteredLabel by reading and writing the alpha of its color.
 */
package it.objectmethod.game.support;

import aurelienribon.tweenengine.TweenAccessor;

import it.objectmethod.game.ui.CenteredLabel;

public final class ColorAlphaAccessor implements TweenAccessor {

	// tween type 1 is the alpha of the label's color
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		CenteredLabel cl = (CenteredLabel) target;
		// Returns the number of values written: 1 for the alpha, 0 for any other type.
		int retVal = 1;
		switch (tweenType) {
		default:
			retVal = 0;
			break;
		case 1:
			returnValues[0] = cl.getColor().a;
			break;
		}
		return retVal;
	}


	public final void setValues(Object target, int tweenType, float[] newValues) {
		CenteredLabel cl = (CenteredLabel) target;
		switch (tweenType) {
		default:
			break;
		case 1:
			// Red, green and blue are set to 1, so the label is tinted white while it fades.
			cl.setColor(1, 1, 1, newValues[0]);
			break;
		}
	}

}
