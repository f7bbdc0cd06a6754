/*
 * Forwards the special bar's refresh callback to ClickerWorld.onBonusAchieved, which resets the
 * bar and pays the gold bonus.
 */
package it.objectmethod.hero.clicker;

import it.objectmethod.game.ui.Refreshable;

final class BonusListener implements Refreshable {

    final ClickerWorld world;

    BonusListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    /* (non-Javadoc)
     * @see it.objectmethod.game.ui.Refreshable#refresh()
     */
    @Override
    public final void refresh() {
        world.onBonusAchieved();
    }

}
