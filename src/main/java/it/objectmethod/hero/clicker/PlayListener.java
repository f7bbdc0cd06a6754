package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Attached to the tutorial button. Opens the tutorial screen unless the reset warning is open.
 */
final class PlayListener extends InputListener
{
	final MenuScreen menu;

	PlayListener(final MenuScreen menu)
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
		menu.heroGame.setScreen(ClickerGame.createTutorialScreen((ClickerWorld) menu.world));
		return true;
	}
}
