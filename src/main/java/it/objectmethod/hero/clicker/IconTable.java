/*
 * Builds a row of numbered icons that scrolls sideways, one third of the screen wide, and tracks
 * which icon is highlighted. The table holds an OMScrollPane, which holds innerTable, which holds
 * iconTable, where the icons live. It starts with one icon named "0". refreshIcons appends the
 * next index and scrolls to the end, and selectIcon switches each icon between its normal and
 * "sel" image. Clicks go to IconClickListener, which calls selectIcon and then the selection
 * listener.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.OMScrollPane;

public final class IconTable extends Table {
    IconSelectListener selectionListener;
    ClickerWorld game;
    /**
     * root is this same table.
     */
    protected Table root = this;
    private OMScrollPane scrollPane;
    private Table iconTable;
    private Table innerTable = new Table();

    public IconTable(ClickerWorld world) {
        this(AssetLoader.skin);
        // game is set only after the private constructor has built the layout.
        this.game = world;
    }

    private IconTable(Skin skin) {
        super(skin);
        this.iconTable = new Table(AssetLoader.skin);
        this.innerTable.add(this.iconTable).expand().fill();
        // Runs once, adding icon 0 already shown in its selected image.
        for (int i = 0; i <= 0; i++) {
            Image image = GameUtils.loadImageOrNull("icoter1sel");
            // Names must parse as integers, because selectIcon and IconClickListener read them
            // with Integer.parseInt.
            image.setName("0");
            image.addListener(new IconClickListener(this));
            this.iconTable.add(image).align(Align.left).minWidth(image.getWidth()).width(image.getWidth());
        }
        this.root.setFillParent(false);
        this.root.setName("TABELLA-ESTERNA");
        this.root.setWidth(GameConfig.screenWidth / 3);
        this.scrollPane = new OMScrollPane(this.innerTable, AssetLoader.skin);
        this.scrollPane.setLayout(OMScrollPane.Layout.Landscape);
        this.scrollPane.setWidth(this.root.getWidth());
        // Scrolls sideways only; vertical scrolling is disabled.
        this.scrollPane.setScrollingDisabled(false, true);
        this.innerTable.setColor(0.0f, 1.0f, 0.0f, 1.0f);
        this.innerTable.setName("TABELLA-INTERNA");
        this.root.add(this.scrollPane).width(GameConfig.screenWidth / 3f);
        this.root.pack();
    }

    public final void setSelectionListener(IconSelectListener iconSelectListener) {
        this.selectionListener = iconSelectListener;
    }

    public final void refreshIcons() {
        int i;
        Image image;
        int size = this.iconTable.getCells().size;
        Array<Cell> cells = this.iconTable.getCells();
        // The actors are copied out first because clear removes every cell.
        Array<Actor> array = new Array<Actor>(size);
        for (i = 0; i < size; i++) {
            array.add(cells.get(i).getActor());
        }
        // rebuilds the row with the existing icons plus a new one at the end
        this.iconTable.clear();
        for (i = 0; i < size + 1; i++) {
            if (i < size) {
                this.iconTable.add(array.get(i));
            } else {
                // Same tier rule as NumberFormatter.iconNameForLevel: size 12 gives 12/5+1 = 3,
                // "icoter3"; sizes of 35 or more are capped at 8.
                int i2 = (i / 5) + 1;
                if (i2 > 8) {
                    i2 = 8;
                }
                image = GameUtils.loadImageOrNull("icoter" + i2);
                image.addListener(new IconClickListener(this));
                // The new icon's name is its index, which equals the old icon count.
                image.setName("" + size);
                this.iconTable.add(image);
            }
        }
        this.iconTable.padRight(60.0f);
        this.iconTable.layout();
        this.iconTable.invalidate();
        this.scrollPane.layout();
        // Jumps to the right end so the new icon is visible.
        this.scrollPane.setScrollPercentX(100.0f);
        this.scrollPane.updateVisualScroll();
    }

    public final void selectIcon(int index) {
        String str = "" + index;
        for (Actor actor : this.iconTable.getChildren()) {
            // Icons that are hidden or have no name keep their image.
            if (actor.isVisible() && actor.getName() != null) {
                // The tier comes from the icon's own index; for example, "7" uses "icoter2", and
                // the chosen icon gets the "sel" version.
                String iconName = NumberFormatter.iconNameForLevel(Integer.parseInt(actor.getName()));
                Image image = (Image) actor;
                Image selectedImage = GameUtils.loadImageOrNull(iconName + "sel");
                Image normalImage = GameUtils.loadImageOrNull(iconName);
                if (actor.getName().equals(str)) {
                    image.setDrawable(selectedImage.getDrawable());
                } else {
                    image.setDrawable(normalImage.getDrawable());
                }
            }
        }
    }
}
