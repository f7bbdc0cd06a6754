package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClosePanelListener extends ClickListener {
    final LightningPowerPanel panel;

    ClosePanelListener(LightningPowerPanel lightningPowerPanel) {
        this.panel = lightningPowerPanel;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        this.panel.slideOut();
        // Stops the event so it does not bubble to the panel's unlock listener.
        inputEvent.stop();
        return false;
    }
}
