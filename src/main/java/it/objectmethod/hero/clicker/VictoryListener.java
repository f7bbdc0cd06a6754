package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A tap on the completed-world image pauses the world and opens the loading screen of the next
 * world, whose render resumes the world.
 */
final class VictoryListener extends InputListener {
    final ClickerWorld world;

    VictoryListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        world.pause();
        world.getGame().setScreen(new LoadingScreen(world));
        return true;
    }
}
