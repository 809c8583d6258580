/*
 * Checks the stored top-five table from end to end: a played score saved through the name form and
 * country list, a low score that skips the form, and saveScore's ordering read back through
 * parseSaveData. Storage outlives Phone.restart, so a restarted game loads what was saved before
 * it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TopScoreTest {
	@Test
	public void aTopFiveScoreIsSavedThroughNameFormAndCountryAndShownAfterARestart() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.playDiscus(game);
		int score = game.gameCanvas.score;
		Phone.press(Phone.POUND);
		Phone.enterDetails(game, "Ann", "ann@example.org");
		// POUND at the submit prompt opened the name form; RIGHT and DOWN now move the country
		// selection to row 1, index 1.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.DOWN);
		Phone.waitFor("Bangladesh", () -> game.gameView.countryRow == 1 && game.gameView.countryIndex == 1);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
		assertEquals("Bangladesh", game.nameForm.country);

		final TrackAndField2 again = Phone.restart();
		Phone.toMenu();
		Phone.chooseMenuItem(again, 3);
		Phone.waitFor("the top scores", () -> TrackAndField2.screen == 23);
		// The restarted game reads Ann's entry from storage and puts it at the head of the table.
		assertEquals("Ann", again.gameView.scoreNames[0]);
		assertEquals(score, again.gameView.scores[0]);
		assertEquals(0, again.gameView.scores[1]);
	}

	@Test
	public void aScoreBelowTheTopFiveGoesStraightToTheMenu() throws Exception {
		TrackAndField2 game = Phone.start();
		// A full table of 500 and up, with the sixth slot as the place for a new score.
		game.gameView.scores = new int[] {900, 800, 700, 600, 500, 0};
		game.nameForm.saveScore();
		final TrackAndField2 again = Phone.restart();
		Phone.toMenu();
		Phone.startSingleEvent(again, 2);
		for (int attempt = 0; attempt < 3; attempt++) {
			final int a = attempt;
			Phone.waitFor("attempt " + a, () -> again.gameCanvas.currentAttempt == a && again.gameCanvas.state == 0);
			Phone.runWithoutThrowing(again);
			Phone.scorecard(again);
		}
		Phone.waitFor("the submit prompt", () -> TrackAndField2.screen == 13);
		// Three runs without a throw score below the fifth entry, so POUND returns to the menu
		// without the name form.
		Phone.press(Phone.POUND);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
		assertSame(again.gameView, again.display.getCurrent());
		assertArrayEquals(new int[] {900, 800, 700, 600, 500}, java.util.Arrays.copyOf(again.gameView.scores, 5));
	}

	@Test
	public void theStoredListTakesTheNewScoreInItsPlaceAndReadsBackTheSame() throws Exception {
		TrackAndField2 game = Phone.start();
		game.gameView.scoreNames = new String[] {"A", "B", "C", "D", "E", "New"};
		// The new 700 goes in ahead of C's equal 700, E drops out, and slot 5 keeps the new entry.
		game.gameView.scores = new int[] {900, 800, 700, 600, 500, 700};
		game.nameForm.saveScore();
		GameView read = new GameView(game);
		read.parseSaveData(Settings.open(Settings.SCORES).readUTF());
		assertArrayEquals(new String[] {"A", "B", "New", "C", "D", "New"}, read.scoreNames);
		assertArrayEquals(new int[] {900, 800, 700, 700, 600, 700}, read.scores);
		// The text after the last scored field, here note, goes to the game's extraInfo.
		read.parseSaveData("A@9/B*8~C^7(D)6!E#5%F&4$note");
		assertEquals("note", game.extraInfo);
	}
}
