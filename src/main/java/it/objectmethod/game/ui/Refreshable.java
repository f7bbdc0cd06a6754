/*
 * Something whose displayed state can be rebuilt on demand through refresh().
 */
package it.objectmethod.game.ui;

public interface Refreshable {
	public void refresh();
}
