/*
 * Task that resets the launcher of the panel whose unlock listener created it; UnlockClickListener
 * hands it to the game's task listener.
 */
package it.objectmethod.hero.clicker;

import it.objectmethod.game.Task;

final class UnlockCallback implements Task {
    private final UnlockClickListener listener;

    UnlockCallback(UnlockClickListener unlockClickListener) {
        this.listener = unlockClickListener;
    }

    @Override
    public final void execute() {
        this.listener.panel.launcher.reset();
    }
}
