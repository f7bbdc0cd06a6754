/*
 * Notified by BaseGame when the game resets or a high score is saved.
 */
package it.objectmethod.game;

public interface GameEvents {

	public void onReset();
	
	public void onHighScore(int highScore);

}
