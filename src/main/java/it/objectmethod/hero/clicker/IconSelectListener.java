/*
 * Receives the icon actor that IconClickListener has just selected.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Actor;

interface IconSelectListener {
    void onIconSelected(Actor actor);
}
