package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.GameUtils;

/**
 * Three tiles named prefix1 to prefix3, each with its own speed. A subclass moves them and places a
 * tile again in onTileRecycled once it has left the screen.
 */
public abstract class BackGround extends Group {
	protected OMGameWorld world;
	protected Image[] tiles = new Image[3];
	protected float[] speeds = new float[3];

	public BackGround(OMGameWorld world, String prefix) {
		this.world = world;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = GameUtils.loadImage(prefix + (i + 1));
			tiles[i].setName(prefix + (i + 1));
			addActor(tiles[i]);
		}
	}

	public void setSpeed(int tile, float speed) {
		speeds[tile] = speed;
	}

	public abstract void onTileRecycled(Image tile);
}
