/*
 * Runs a boost icon actor. While it is not active, onArrive keeps changing its target. Once
 * BoostListener sets active and remainingTime, act counts down the world's shared label. It also
 * fires alternating synthetic touch-up and touch-down events at random points in a box over the
 * middle of the monster. When the time runs out it removes itself and clears world.boostItem.
 */
package it.objectmethod.hero.clicker;

import java.util.Locale;
import java.util.Random;

import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.ui.AnimationDrawable;

/*
 * Un AnimatedActor che si sposta avanti e indietro sullo schermo.
 * Se l'utente preme sull'icona si attiva il boost, che per alcuni
 * secondi simula tocchi automatici sul mostro.
 */

public final class BoostItem extends AnimatedActor {
	
	// il tick e per saltare da un punto all'altro avanti e indietro
	int tick = 0;

	float velocityX = 0;

	float halfVelocityX = 0;

	/**
	 * Created by the first BoostItem and, being static, reused by every later one.
	 */
	private static AnimationDrawable sharedIcon = null;
	
	float remainingTime = 0;

	/**
	 * Seconds since the last synthetic touch event. It is reset to 0 rather than reduced, so at
	 * most one event fires per act call.
	 */
	private float accumulator = 0;

	/**
	 * Starts false, so the first synthetic event is a touch-up, then a touch-down, and so on.
	 */
	private boolean toggle = false;

	boolean active = false;

	
	/**
	 * The touch box is captured once here: x lies in [centerX - w/4, centerX + w/4) and y in
	 * [baseY + h/4, baseY + 3h/4). For example, a 200-wide monster centred at 300 gives x from 250
	 * to 349.
	 */
	int minX;
	int minY ;
	int rangeX;
	int rangeY;

	
	
	
	public BoostItem(ClickerWorld game) {
		super(game);
		if (sharedIcon == null) {
			sharedIcon = createAnimation("boost");
		}
		frameDrawable = sharedIcon;
		this.setDrawable(frameDrawable);
		this.setWidth(frameDrawable.getMinWidth());
		this.setHeight(frameDrawable.getMinHeight());

		
		//Parte sopra lo schermo.
		this.setY(GameConfig.screenHeight+100);
		targetY = (GameConfig.screenHeight - this.getHeight()) / 2 + 100;

		speed = 40;
		// The random offset lies in (-115, -70]: (40 - r*90) lies in (-50, 40], which is then
		// halved and shifted down by 90.
		targetY += (40.0 - Math.random() * 90.0) / 2.0 - 90.0;
		velocityX += 10 - Math.random() * 20;

		
		halfVelocityX = 40;
		velocityX /= 2;
		halfVelocityX /= 2;

		//crea un area sul mostro.
		int monsterWidth=(int)game.monster.getWidth();
		int monsterHeight=(int)game.monster.getHeight();
		minX=(int) game.monster.getX(Align.center)-monsterWidth/4;
		minY=(int) game.monster.getBaseY()+monsterHeight/4;
		rangeX=monsterWidth/2;
		rangeY=monsterHeight/2;

		addListener(new BoostListener(this, game));
		
		
	}

	@Override
	protected void onArrive() {
		// Odd arrivals set speed -0.5 and raise targetY by 15, while even ones set 0.5 and lower
		// it by 15, so targetY alternates between two heights.
		tick++;
		setX(getX());

		if (tick % 2 == 1) {
			speed = -0.5f;
			targetY += 15;
		} else {
			speed = 0.5f;
			targetY -= 15;
		}

	}
	

	@Override
	public void act(float delta) {
		super.act(delta);
		if (active) {
			
					
			remainingTime -= delta;
			accumulator += delta;

			world.countdownLabel.setText(String.format(Locale.ENGLISH, "%.1f",
					remainingTime));

			Random r = new Random();
			int x=minX+r.nextInt(rangeX);
			int y=minY+r.nextInt(rangeY);
			
			
			// A press and release pair takes about 0.1 s, so roughly 99 presses happen over a 9.9
			// s boost.
			if (accumulator >= 0.05f) {
				if(toggle){
					world.handleTouch(x,y);
				}else{
					world.handleTouchUp(x,y);
				}
				accumulator = 0;
				toggle=!toggle;
			}

			if (remainingTime < 0) {

				world.countdownLabel.setVisible(false);
				// A final touch-up ensures the last synthetic touch-down is released.
				world.handleTouchUp(x,y);
				this.remove();
				// HammerPowerUp hides the shared countdown label only when this field is null.
				world.boostItem = null;
			} else {

				world.countdownLabel.setText(String.format(Locale.ENGLISH,
						"%.1f", remainingTime));
				
			}

		}
	}

}
