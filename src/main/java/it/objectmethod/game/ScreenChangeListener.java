/*
 * Told the simple class name of each screen BaseGame switches to.
 */
package it.objectmethod.game;

public interface ScreenChangeListener {
	
	public void onScreenChanged(String newClassName);

}
