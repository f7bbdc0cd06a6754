package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Last step of the bonus image's move and fade: the image leaves the stage.
 */
final class FadeEndAction extends Action {
    final ClickerWorld world;

    FadeEndAction(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    @Override
    public final boolean act(float delta) {
        world.bonusImage.remove();
        return true;
    }
}
