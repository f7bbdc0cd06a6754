/*
 * Base for the game's world logic: a small state machine that starts in READY and calls onUpdate
 * only while RUNNING. updateWorld runs every frame whatever the state, so work that must continue
 * while paused or after game over belongs there. pause and resume save and restore the state.
 */
package it.objectmethod.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public abstract class OMGameWorld {
	
	protected static enum GameState {READY, RUNNING, GAMEOVER, HIGHSCORE, LEVEL_COMPLETED, PAUSE};

	public BaseGame game;
	public float elapsedTime = 0;
	protected GameState state;
	protected OMGameWorld.GameState pausedState;
	protected long gold = 0;
	
	public OMGameWorld(BaseGame game){
		this.game = game;
		this.state = GameState.READY;
	}
	
	public final void update(float delta) {
		
	// Only RUNNING reaches onUpdate. LEVEL_COMPLETED has no case and also skips it.
	switch (state) {
		case READY:
			break;
		case PAUSE:
			break;
		case GAMEOVER:
			break;
		case HIGHSCORE:
			break;
			
			
			
		case RUNNING:
			onUpdate(delta);
			break;
	}
	
	updateWorld(delta);
}

	public abstract void updateWorld(float f);

	protected abstract void onUpdate(float delta);

	public abstract Color getCurrentColor();

	public final boolean isRunning() {
		return state == GameState.RUNNING;
	}

	public final long getGold() {
		return gold;
	}

	public final boolean isReady() {
		return state == GameState.READY;
	}

	public void start() {
		state = GameState.RUNNING;
	}

	public final void resume() {
		// pausedState is kept after resume, so a later resume with no pause returns to that same
		// state.
		if (pausedState != null) state = pausedState; else Gdx.app.log("OMGameWorld", "Attenzione NON è stato chiamato in precedenza il metodo pauseGame()");
	}

	public final void pause() {
		// Calling pause twice in a row saves PAUSE itself, and resume then stays paused.
		pausedState = state;
		state = GameState.PAUSE;
	}

	public final BaseGame getGame() {
		return game;
	}

}
