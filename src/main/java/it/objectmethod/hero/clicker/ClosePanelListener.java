/*
 * Slides the lightning panel out when its close button is pressed.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClosePanelListener extends ClickListener {
    final LightningPowerPanel panel;

    ClosePanelListener(LightningPowerPanel lightningPowerPanel) {
        this.panel = lightningPowerPanel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.slideOut();
        // Stops the touch before it reaches the panel's unlock listener; returning false takes no
        // touch focus.
        event.stop();
        return false;
    }
}
