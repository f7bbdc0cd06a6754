/*
 * Base for persisted game state; subclasses add the fields GameDataStore serializes.
 */
package it.objectmethod.game.support;

public abstract class GameData
{
    public long score;

	public boolean soundEnabled = true;

	
	public final void enableSound() {
		soundEnabled = true;
	}
}
