/*
 * Handles a tap on the lightning panel by sliding it out and submitting an UnlockCallback through
 * the game's listener. Returning false takes no touch focus, so no clicked or touchUp event
 * follows.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UnlockClickListener extends ClickListener {
    final LightningPowerPanel panel;

    UnlockClickListener(LightningPowerPanel lightningPowerPanel) {
        this.panel = lightningPowerPanel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.slideOut();
        this.panel.game.getGame().getListener().onTask(new UnlockCallback(this));
        return false;
    }
}
