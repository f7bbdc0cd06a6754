/*
 * Builds a pop-up panel: an icon image with a table over it holding an optional primary row, a
 * secondary row and one row of option labels. The setters only create labels, rebuild lays them
 * out, and show plays a short grow-and-settle scale animation while centring the panel. Call
 * setSecondary and setOptions before rebuild. Call addOptionListener after setOptions, because
 * setOptions replaces the label objects.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import it.objectmethod.game.ui.CenteredLabel;

/*
 * Classe di utilita' per creare pannelli con pulsanti.
 * su questi pulsanti sara' possibile caricare i diversi labels e listeners.
 */
public final class ChoicePanel extends Group {
	private Table contentTable;
	private Image icon;
	private CenteredLabel primaryLabel;
	private CenteredLabel secondaryLabel;
	private CenteredLabel[] options;
	private int optionCount;

	public ChoicePanel(Image icon) {
		contentTable = new Table();
		this.icon = icon;
		this.setHeight(icon.getHeight());
		this.setWidth(icon.getWidth());
		primaryLabel = null;
		secondaryLabel = null;
		options = null;
		optionCount=0;
	}

	public void show() {
		this.setVisible(true);
		ParallelAction shownBigAction = new ParallelAction();
		shownBigAction.addAction(Actions.scaleTo(1.03f, 1.03f, 0.1f));
		shownBigAction.addAction(new ShowPanelAction(this));

		ParallelAction shownNormalAction = new ParallelAction();
		shownNormalAction.addAction(Actions.scaleTo(1f, 1f, 0.2f));
		shownNormalAction.addAction(new SettlePanelAction(this));

		this.addAction(new SequenceAction(shownBigAction, shownNormalAction));
	}

	public void rebuild() {
		// Group.clear also drops the panel's own actions and listeners, so a running show
		// animation is cancelled. The icon is re-added first so it is drawn under the table.
		this.clear();
		contentTable.clear();

		// The header rows span every option column; for example, two options give colspan 2.
		int col = optionCount;
		
		if (primaryLabel != null) {
			contentTable.add(primaryLabel).colspan(col);
			contentTable.row();
		}
		
		contentTable.add(secondaryLabel).colspan(col);
		contentTable.row();
		for (CenteredLabel option : options) {
			contentTable.add(option);
		}
		this.addActor(icon);
		this.addActor(contentTable);

		if (contentTable == null) {
			throw new NullPointerException("Settare warning");
		}
		// Places the table's corner at the icon's centre, using the panel's current scale.
		contentTable.setX(icon.getX() + icon.getWidth() * this.getScaleX()
				/ 2.0f);
		contentTable.setY(icon.getY() + icon.getHeight() * this.getScaleY()
				/ 2.0f);
	}

	public void setPrimary(String pText, String pDescription) {
		primaryLabel = new CenteredLabel(pText, pDescription);
	}

	public void setSecondary(String pText, String pDescription) {
		secondaryLabel = new CenteredLabel(pText, pDescription);
	}

	public void setOptions(String... pOptions) {
		optionCount = 0;
		for (String option : pOptions) {
			optionCount++;
		}
		// The last argument is the shared description, not an option. For example,
		// setOptions("Yes", "No", "Pick") makes two labels, "Yes" and "No", each with description
		// "Pick". At least one argument is needed.
		optionCount--;

		options = new CenteredLabel[optionCount];
		for (int i = 0; i < optionCount; i++) {
			CenteredLabel tmp = new CenteredLabel(pOptions[i],
					pOptions[pOptions.length - 1]);
			options[i] = tmp;
		}
	}

	public void addOptionListener(int pIndex, InputListener pListener) {
		// Valid indexes run from 0 to optionCount - 1.
		options[pIndex].addListener(pListener);
	}

	public CenteredLabel getPrimary() {
		return primaryLabel;
	}

	public CenteredLabel getSecondary() {
		return secondaryLabel;
	}

	public CenteredLabel getOption(int pIndex) {
		return options[pIndex];
	}
}
