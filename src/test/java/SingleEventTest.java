/*
 * Plays one single event through the phone driver: the chosen event's three attempts, each
 * followed by its scorecard, and then the submit prompt on the menu view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SingleEventTest {
	@Test
	public void theChosenEventPlaysThreeAttemptsToItsScorecardAndBackToTheMenu() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		final TrackCanvas canvas = game.gameCanvas;
		// Index 1 of the event list runs stage 2, the discus, whose base is 40 m.
		Phone.startSingleEvent(game, 1);
		assertEquals(2, canvas.stage);

		Phone.throwDiscus(game);
		int meters = canvas.attempts[0];
		assertTrue("a mark past the 40 m base: " + meters, meters > 40);
		Phone.scorecard(game);
		assertEquals((meters - 40) * 100 + canvas.attempts2[0], canvas.score);

		int score = canvas.score;
		Phone.waitFor("the second attempt", () -> canvas.currentAttempt == 1 && canvas.state == 0);
		// A run with no throw is recorded as -1 and leaves the score as it was.
		Phone.runWithoutThrowing(game);
		assertEquals(-1, canvas.attempts[1]);
		Phone.scorecard(game);
		assertEquals(score, canvas.score);

		Phone.waitFor("the third attempt", () -> canvas.currentAttempt == 2 && canvas.state == 0);
		Phone.runWithoutThrowing(game);
		Phone.scorecard(game);
		Phone.waitFor("the submit prompt", () -> TrackAndField2.screen == 13);
		assertSame(game.gameView, game.display.getCurrent());
		assertEquals("PLAY AGAIN", game.gameView.mainMenuItems[0]);
		assertEquals(2, canvas.stage);
	}
}
