package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CloseListener extends InputListener
{
	final MenuScreen menu;

	CloseListener(final MenuScreen menu)
	{
		super();
		this.menu= menu;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		if (menu.warningPanel.isVisible())
		{
			return false;
		}
		menu.heroGame.playSound(GameConfig.soundNames[12]);
		// Progress is saved before leaving for the game screen. The world is resumed only when
		// it is set.
		menu.game.saveProgress();
		menu.heroGame.setScreen(menu.heroGame.getGameScreen());
		if (menu.world != null)
		{
			menu.world.resume();
		}
		return true;
	}
}
