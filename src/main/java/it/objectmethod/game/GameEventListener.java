/*
 * Receives tasks, callbacks, sound toggles and activity changes from the game.
 */
package it.objectmethod.game;

public interface GameEventListener {

	public void onTask(Task task);
	
	public void onCallback(Callback callback);

	public void onSoundToggled(boolean bool);

	public void setActive(boolean active);
	
}
