/*
 * Checks the trial limit: each play started from the event list adds one to a stored play count
 * that survives a restart. Once seven plays are counted, the next start shows the expiry screen
 * instead of the event.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TrialTest {
	/**
	 * Starts the event under the event list's selection, then leaves it for NEW GAME and the
	 * event list again.
	 */
	private static void playFromEventList(final TrackAndField2 game) throws Exception {
		final int plays = game.settings.playCount;
		Phone.press(Phone.SELECT);
		// Starting the event must count exactly one play.
		Phone.waitFor("the event to start", () -> game.display.getCurrent() == game.gameCanvas && game.gameCanvas.state == 0);
		assertEquals(plays + 1, game.settings.playCount);
		Phone.newGameFromPlay();
		Phone.press(Phone.SELECT);
		Phone.waitFor("the event list", () -> TrackAndField2.screen == 3);
	}

	private static void toEventList() throws Exception {
		Phone.toMenu();
		Phone.press(Phone.SELECT);
		Phone.waitFor("the mode list", () -> TrackAndField2.screen == 20);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the event list", () -> TrackAndField2.screen == 3);
	}

	@Test
	public void sevenPlaysAreAllowedAndTheEighthReachesTheExpiryScreenAcrossARestart() throws Exception {
		TrackAndField2 game = Phone.start();
		toEventList();
		for (int play = 0; play < 4; play++) {
			playFromEventList(game);
		}
		game = Phone.restart();
		assertEquals(4, game.settings.playCount);
		toEventList();
		for (int play = 4; play < 7; play++) {
			playFromEventList(game);
		}
		Phone.press(Phone.SELECT);
		// The eighth start is refused without being counted: the count stays 7 and the game stays
		// unactivated.
		Phone.waitFor("the expiry screen", () -> TrackAndField2.screen == 7777);
		assertSame(game.gameView, game.display.getCurrent());
		assertEquals(7, game.settings.playCount);
		assertEquals(0, game.settings.activated);
	}
}
