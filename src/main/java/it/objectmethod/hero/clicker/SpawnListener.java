package it.objectmethod.hero.clicker;

import it.objectmethod.game.Callback;

/**
 * Handed to the game's listener every 15th spawn, with the interstitial: progress is saved, since
 * the ad may take the player out of the game.
 */
class SpawnListener implements Callback {
    final ClickerWorld world;

    SpawnListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    @Override
    public void call() {
        world.saveProgress();
    }
}
