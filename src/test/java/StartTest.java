/*
 * Follows a cold start from the loading bar through the splash and intro to the main menu, then
 * checks that the menu selection wraps at both ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void startRunsLoadingSplashIntroToAMenuWhoseSelectionWraps() throws Exception {
		final TrackAndField2 game = Phone.start();
		Phone.waitFor("the loading bar to fill", () -> TrackAndField2.screen == 0 && game.gameView.progress > 0);
		Phone.waitFor("the splash", () -> TrackAndField2.screen == 8888);
		Phone.waitFor("the intro", () -> TrackAndField2.screen == 1);
		assertEquals(1, game.settings.splashCount);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
		// Once the menu is up, its background is loaded and the intro image has been released.
		assertTrue(game.gameView.menuBackground != null && game.gameView.introImage == null);

		Phone.press(Phone.UP);
		// UP from the first item wraps to index 6, the last of seven items.
		Phone.waitFor("up to wrap to EXIT", () -> game.gameView.mainMenuIndex == 6);
		Phone.press(Phone.DOWN);
		Phone.waitFor("down to wrap to START GAME", () -> game.gameView.mainMenuIndex == 0);
		Phone.press(Phone.DOWN);
		Phone.waitFor("down to move to INSTRUCTIONS", () -> game.gameView.mainMenuIndex == 1);
	}
}
