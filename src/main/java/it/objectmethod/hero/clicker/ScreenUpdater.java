package it.objectmethod.hero.clicker;

/**
 * When run, refreshes the shop of the world it was built with.
 */
final class ScreenUpdater implements Runnable {
    private final ClickerWorld world;

    ScreenUpdater(ClickerWorld clickerWorld) {
        this.world = clickerWorld;
    }

    @Override
    public final void run() {
        this.world.shop.refresh();
    }
}
