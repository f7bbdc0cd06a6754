package it.objectmethod.hero.clicker;

import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.ui.OMProgressBar;

public final class CountdownBar extends OMProgressBar {
	
	/*
	 * barra di gioco, crea la barra con
	 * i parametri rappresentati.
	 */
	public CountdownBar(OMGameWorld game) {
		super(game, 23, 21, 0, 0);
	}
	
	/**
	 * Does not call super.act, so actions added to this bar are never run.
	 */
	@Override
	public void act(float delta) {
		// Fill length is proportional to progress, e.g. 50 of 100 on a 200 px bar gives 100.
		float l=(progress/maxValue)*barLength;
		if (layout == Layout.Landscape) {
			shadowImage.setWidth(l);
		} else {
			shadowImage.setHeight(l);
		}
	}
	
	
}
