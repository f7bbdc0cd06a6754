package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.BackGround;

public final class CloudBackground extends BackGround {
	public CloudBackground(final OMGameWorld world) {
		super(world, "nuvola");
		setSpeed(0, 30);
		setSpeed(1, 20);
		setSpeed(2, 7);
		onTileRecycled(tiles[0]);
		onTileRecycled(tiles[1]);
		onTileRecycled(tiles[2]);
	}

	@Override
	public final void onTileRecycled(final Image tile) {
		if (tile.getName().equals("nuvola3")) {
			tile.rotateBy(30);
		}
		tile.setY((float) (GameConfig.screenHeight * Math.random()));
	}

	@Override
	public final void act(final float delta) {
		// if the game is running
		if (this.world.isRunning()) {
			// for each tile
			for (int i = 1; i <= 3; i++) {
				// calculate actual delta
				float realDelta = speeds[i - 1] * delta;
				// increment position
				tiles[i - 1].setX(tiles[i - 1].getX() + realDelta);

				// if the tile has exited the screen
				if (tiles[i - 1].getX() > GameUtils.getScreenWidth() && realDelta > 0) {
					// set new position
					tiles[i - 1].setX(-tiles[i - 1].getWidth());

					onTileRecycled(tiles[i - 1]);
				}
			}
		}

	}
}
