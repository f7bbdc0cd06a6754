/*
 * Action that centres its ChoicePanel once through GameUtils.centerActor and returns true, so it
 * finishes on its first act call.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Action;

import it.objectmethod.game.support.GameUtils;

final class ShowPanelAction extends Action {
	final ChoicePanel panel;
	ShowPanelAction(ChoicePanel choicePanel) {
		this.panel=choicePanel;
	}
	@Override
	public boolean act(float delta) {
		GameUtils.centerActor(panel);
		return true;
	}

}
