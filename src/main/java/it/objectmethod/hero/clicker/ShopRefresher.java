/*
 * Runnable that refreshes the world's shop when run; the shop field is read at run time, not at
 * construction.
 */
package it.objectmethod.hero.clicker;

final class ShopRefresher implements Runnable {
    private final ClickerWorld world;

    ShopRefresher(ClickerWorld clickerWorld) {
        this.world = clickerWorld;
    }

    @Override
    public final void run() {
        this.world.shop.refresh();
    }
}
