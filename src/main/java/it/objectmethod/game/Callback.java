/*
 * A no-argument action handed to GameEventListener.onCallback.
 */
package it.objectmethod.game;

public interface Callback {
	
	public void call();

}
