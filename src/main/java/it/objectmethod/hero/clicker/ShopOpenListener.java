package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import it.objectmethod.game.support.GameUtils;

final class ShopOpenListener extends InputListener {
    final ClickerWorld world;

    ShopOpenListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    /**
     * Opens only while running, not loading and not completed. It clears the button highlight and
     * shows the overlay that onUpgradeBought(null) hides.
     */
    @Override
    final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        boolean ret = false;
        if (world.isRunning() && !world.shop.isVisible() && !world.loadingLabel.isVisible() && !world.levelCompleted) {
            world.shop.show();
            world.shopButton.setDrawable(GameUtils.loadImageOrNull("shop").getDrawable());
            world.blackOverlay.setVisible(true);

            ret = true;
        }
        return ret;
    }
}
