/*
 * More-games button handler: it is ignored while the reset warning is visible; otherwise it plays
 * the sound shared by the menu buttons and asks the platform to open an external web page.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MoreGamesListener extends InputListener
{
	final MenuScreen menu;

	MoreGamesListener(final MenuScreen menu)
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
		Gdx.net.openURI("http://www.studio.example/moregames.html");
		return true;
	}
}
