/*
 * Handles touches on the menu button. While the world is running and its shop is hidden, a touch
 * pauses the world, hands the game a menu screen built around this same world, and is consumed.
 * Otherwise the touch passes on.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BackToMenuListener extends InputListener {
    /**
     * The world whose state gates the touch and whose game switches the screen.
     */
    final ClickerWorld world;

    BackToMenuListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    /**
     * Leaves for the menu screen only while running with the shop closed. Returning true
     * consumes the touch.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean ret = false;

        if (world.isRunning() && !world.shop.isVisible()) {
            if (world.game.isDebug()){
                world.pause();
                world.getGame().setScreen(ClickerGame.createMenuScreen(world));
            }else{
                world.pause();
                world.getGame().setScreen(ClickerGame.createMenuScreen(world));
            }
            ret = true;
        }
        return ret;
    }
}
