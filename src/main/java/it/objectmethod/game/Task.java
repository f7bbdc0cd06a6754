/*
 * A no-argument unit of work handed to GameEventListener.onTask.
 */
package it.objectmethod.game;

public interface Task {

	public void execute();
}
