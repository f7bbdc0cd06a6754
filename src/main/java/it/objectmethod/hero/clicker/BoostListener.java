/*
 * Starts a boost when its icon is touched: sets a 9.9 second timer, shows the shared countdown,
 * marks the item active so its act begins firing touches, hides the icon and plays a sound.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BoostListener extends InputListener {
  final BoostItem boost;
	private final ClickerWorld game;

	BoostListener(final BoostItem boost, final ClickerWorld game) {
		this.boost = boost;
		this.game = game;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		boost.remainingTime = 9.9f;
		game.countdownLabel.setVisible(true);
		boost.active = true;
		boost.setVisible(false);
		game.getGame().playSound(GameConfig.soundNames[10]);
		return true;
	}
}
