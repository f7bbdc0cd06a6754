/*
 * Table that holds a single row of icons inside a horizontally scrolling pane a third of the
 * screen wide. Each icon's name holds its index as text; highlightIcons parses it to swap every
 * visible icon between its selected and plain images.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.ui.OMScrollPane;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;

public final class TutorialIconTable extends Table {

	  /**
	   * Alias of this table, used for the outer layout calls.
	   */
	  protected Table root = this;
		private OMScrollPane scrollPane;
		private Table innerTable=new Table();
		private Table iconRow = new Table(AssetLoader.skin);

		public TutorialIconTable() {
			this(AssetLoader.skin);
		}

		private TutorialIconTable(Skin skin) {
			super(skin);
			

			innerTable.add(iconRow).expand().fill();
			// Runs once, with i = 0, so the row holds one icon named "0".
			for (int i = 0; i <= 0; i++) {

				Image icon = GameUtils.loadImageOrNull("icoter1sel");
				// The name stores the icon index as text; highlightIcons parses it back with
				// Integer.parseInt.
				icon.setName("" + i);

				iconRow.add(icon).align(Align.left).minWidth(icon.getWidth())
						.width(icon.getWidth());

			}

			root.setFillParent(false);
			root.setName("TABELLA-ESTERNA");
			root.setWidth(GameConfig.screenWidth/3);

			scrollPane = new OMScrollPane(innerTable, AssetLoader.skin);
			scrollPane.setLayout(OMScrollPane.Layout.Landscape);
			scrollPane.setWidth(root.getWidth());

			// Only horizontal scrolling is enabled; vertical scrolling is disabled.
			scrollPane.setScrollingDisabled(false, true);

			innerTable.setColor(0, 1, 0, 1);
			innerTable.setName("TABELLA-INTERNA");

			root.add(scrollPane);
			// Packs to the preferred size so TutorialScreen can read the height right after
			// construction to place the table.
			root.pack();
		}


		public void highlightIcons() {
			for (Actor a : iconRow.getChildren()) {
				if (a.isVisible()) {
					if (a.getName() != null) {
						// A name that is not a whole number makes parseInt throw
						// NumberFormatException.
						int i = Integer.parseInt(a.getName());
						String iconName = NumberFormatter.iconNameForLevel((i));
						Image icon = (Image) a;

						Image selectedIcon = GameUtils
								.loadImageOrNull(iconName + "sel");
						Image notSelectedIcon = GameUtils
								.loadImageOrNull(iconName);
						// Only the icon named "1" gets the selected image; all others get the
						// plain one.
						if (a.getName().equals("1")) {
							icon.setDrawable(selectedIcon.getDrawable());
						} else {
							icon.setDrawable(notSelectedIcon.getDrawable());
						}
						
					}
				}
			}
		}
	


}
