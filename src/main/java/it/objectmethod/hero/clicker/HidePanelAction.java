/*
 * Scene2d action that hides its panel in a single step and returns true so a sequence moves on;
 * slideOut runs it after the move off screen.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HidePanelAction extends Action {
    final LightningPowerPanel panel;

    HidePanelAction(LightningPowerPanel lightningPowerPanel) {
        this.panel = lightningPowerPanel;
    }

    @Override
    public final boolean act(float delta) {
        this.panel.setVisible(false);
        return true;
    }
}
