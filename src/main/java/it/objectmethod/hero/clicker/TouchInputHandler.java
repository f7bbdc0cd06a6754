/*
 * Implements the libGDX InputProcessor for the game screen. Only touchDown acts, starting the
 * world when it is ready; the other callbacks return false, so their events pass on to any later
 * processor. It keeps the screen for its camera and the world for its state.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

public final class TouchInputHandler implements InputProcessor {

    /** Center X */
    private int centerX = GameConfig.screenWidth / 2;

    private ClickerGameScreen gameScreen;
    private ClickerWorld world;

    public TouchInputHandler(final ClickerGameScreen gameScreen, final ClickerWorld world) {
        this.gameScreen = gameScreen;
        this.world = world;
    }

    @Override
    public final boolean keyDown(final int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(final int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(final char character) {
        return false;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        Vector3 touchPoint = new Vector3(screenX, screenY, 0);
        // Converts the touch from screen to world coordinates with the screen's camera.
        this.gameScreen.camera.unproject(touchPoint);
        if (this.world.isReady()) {
            this.world.start();
        } else {
            this.world.isRunning();
        }
        // Returns true for every touch, so the touch always counts as handled.
        return true;
    }

    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return false;
    }

    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(final float amountX, final float amountY) {
        return false;
    }
}
