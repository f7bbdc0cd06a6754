package it.objectmethod.hero.clicker;

import com.badlogic.gdx.utils.Align;
import it.objectmethod.game.ui.CenteredLabel;

/**
 * Label that displays a score with its digits grouped by thousands, using the
 * "score" style.
 */
public final class ScoreLabel extends CenteredLabel
{
	/**
	 * Class constructor
	 * @param text
	 */
	public ScoreLabel(final CharSequence text)
	{
		super(text, "score");
		setWidth(GameConfig.screenWidth);
		setAlignment(Align.center);
	}

	public void setScore(long score)
	{
		// Ten or more digits are drawn at 0.7 scale.
		if (score > 999999999)
		{
			setFontScale(0.7f);
		}
		else
		{
			setFontScale(1f);
		}
		String scoreText= "";
		// Groups of three, zero-padded, e.g. 1005007 becomes "1 005 007 ". The result always ends
		// with a space. Negative scores skip the loop.
		while (score / 1000 >= 1)
		{
			final String remainingScore= "" + (score % 1000);
			final String paddedScore= ((score % 1000) < 10 ? "00" : ((score % 1000) < 100 ? "0" : "")) + remainingScore;
			scoreText= paddedScore + " " + scoreText;
			score/= 1000;
		}
		setText("" + score + " " + scoreText);
	}
}
