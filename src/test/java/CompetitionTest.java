/*
 * Plays a Competition from the mode list through all five events, three attempts each, and checks
 * the running score and how the game ends. A second test checks that choosing Single Event after a
 * Competition plays only the chosen event. Only the second event's first attempt is thrown; every
 * other attempt is run out as a foul, so the total should always equal that one throw's score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompetitionTest {
	/**
	 * A fresh game: START GAME, then Competition, to the javelin.
	 */
	private static TrackAndField2 startCompetition() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.press(Phone.SELECT);
		Phone.waitFor("the mode list", () -> TrackAndField2.screen == 20);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		// Competition is one Down from the first mode, and its first event is the javelin, so
		// stage 1 here is the javelin.
		Phone.waitFor("the javelin", () -> game.display.getCurrent() == game.gameCanvas && game.gameCanvas.state == 0);
		return game;
	}

	@Test
	public void theFiveEventsPlayInOrderWithARunningTotalToGameOver() throws Exception {
		final TrackAndField2 game = startCompetition();
		final TrackCanvas canvas = game.gameCanvas;
		int discusScore = 0;
		for (int stage = 1; stage <= 5; stage++) {
			for (int attempt = 0; attempt < 3; attempt++) {
				final int s = stage, a = attempt;
				Phone.waitFor("stage " + s + " attempt " + a, () -> canvas.stage == s && canvas.currentAttempt == a && canvas.state == 0);
				if (stage == 2 && attempt == 0) {
					// The discus starts from its own spot, so its first attempt can be thrown.
					assertEquals(30, canvas.playerX);
					Phone.throwDiscus(game);
					assertTrue(canvas.attempts[0] > 40);
					// This is the arithmetic the total should match for this throw: attempts 52
					// and 37 would give (52 - 40) * 100 + 37 = 1237.
					discusScore = (canvas.attempts[0] - 40) * 100 + canvas.attempts2[0];
				} else {
					Phone.runWithoutThrowing(game);
					assertEquals(-1, canvas.attempts[attempt]);
				}
				if (stage == 5 && attempt == 2) {
					// After the fifth event's last attempt, Select opens the game-over card
					// instead of the scorecard, with mode 1 in a Competition. Select there leads
					// on to the submit prompt.
					Phone.press(Phone.SELECT);
					Phone.waitFor("the game-over card", () -> canvas.state == 101);
					assertEquals(1, canvas.mode);
					Phone.press(Phone.SELECT);
				} else {
					Phone.scorecard(game);
				}
				// Fouls add nothing, so the total stays 0 before the discus and equals the one
				// discus throw from then on.
				assertEquals(discusScore, canvas.score);
			}
		}
		Phone.waitFor("the submit prompt", () -> TrackAndField2.screen == 13);
	}

	@Test
	public void aSingleEventChosenAfterACompetitionPlaysThatEventOnly() throws Exception {
		final TrackAndField2 game = startCompetition();
		final TrackCanvas canvas = game.gameCanvas;
		Phone.newGameFromPlay();
		// The mode list still has Competition highlighted from the first choice, so one Up reaches
		// Single Event at index 0.
		Phone.press(Phone.UP);
		Phone.waitFor("Single Event", () -> game.gameView.modeIndex == 0);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the event list", () -> TrackAndField2.screen == 3);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.waitFor("the hammer", () -> game.gameView.eventIndex == 2);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the hammer to start", () -> game.display.getCurrent() == canvas && canvas.state == 0);
		for (int attempt = 0; attempt < 3; attempt++) {
			final int a = attempt;
			Phone.waitFor("attempt " + a, () -> canvas.currentAttempt == a && canvas.state == 0);
			Phone.runWithoutThrowing(game);
			Phone.scorecard(game);
		}
		Phone.waitFor("the submit prompt", () -> TrackAndField2.screen == 13);
		// The hammer sits at index 2 of the event list and plays as stage 3, and the game ends
		// after its three attempts without moving on to another event.
		assertEquals(3, canvas.stage);
	}
}
