/*
 * Lets the tween engine move a scene2d Group along x, y or both.
 */
package it.objectmethod.game.support;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GroupAccessor implements TweenAccessor {
	// tween types: 1 = x, 2 = y, 3 = x and y
	@Override
	public final int getValues(Object target, int tweenType,
			float[] returnValues) {
		// The return value tells the engine how many array entries are used: 1 for a single axis,
		// 2 for both.
		int retVal = 1;
		Group group = (Group)target;
		switch(tweenType) {
		case 1:
			returnValues[0] = group.getX();
			break;
		case 2:
			returnValues[0] = group.getY();
			break;
		case 3:
			returnValues[0] = group.getX();
			returnValues[1] = group.getY();
			retVal = 2;
			break;
		default:
			// An unknown type fails this assertion when assertions are enabled; otherwise the
			// method returns -1.
			assert(false);
			retVal = -1;
		}
		
		return retVal;
	}

	@Override
	public final void setValues(Object target, int tweenType,
			float[] newValues) {
		Group group = (Group)target;
		
		switch(tweenType) {
		case 1:
			group.setX(newValues[0]);
			break;
		case 2:
			group.setY(newValues[0]);
			break;
		case 3:
			group.setX(newValues[0]);
			group.setY(newValues[1]);
			break;
		default:
			assert(false);
			break;
		}
		
	}

}
