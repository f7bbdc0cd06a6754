package it.objectmethod.hero.clicker;

/**
 * As SpawnListener, for a spawn that opens a chest round: the round's time, spent under the ad,
 * starts again.
 */
final class BonusSpawnListener extends SpawnListener {

    BonusSpawnListener(ClickerWorld clickerWorld) {
        super(clickerWorld);
    }

    @Override
    public final void call() {
        super.call();
        world.monster.timer = 10;
        world.progressBar.reset();
    }
}
