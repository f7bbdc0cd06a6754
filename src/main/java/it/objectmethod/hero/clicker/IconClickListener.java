/*
 * When game input is enabled, reads the clicked actor's name as its index, highlights that icon
 * through selectIcon and then tells the table's selection listener.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class IconClickListener extends ClickListener {
    private final IconTable table;

    IconClickListener(IconTable iconTable) {
        this.table = iconTable;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.table.game.isInputEnabled()) {
            Actor target = event.getTarget();
            // A name that is not a number throws NumberFormatException, and the selection listener
            // must be set before the first click.
            this.table.selectIcon(Integer.parseInt(target.getName()));
            this.table.selectionListener.onIconSelected(target);
        }
    }
}
