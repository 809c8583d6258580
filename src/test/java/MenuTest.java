/*
 * Drives the main-menu items other than START GAME and the scorecard: instructions, about, the
 * sound toggle and exit, each from a fresh install. Each test checks which screen and index values
 * GameView ends on. The sound and exit tests also check the music player's state and the stored
 * settings.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
	@Test
	public void instructionsOpenTheChosenEventsHelpPageAndSelectReturns() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.chooseMenuItem(game, 1);
		Phone.waitFor("the instructions' event list", () -> TrackAndField2.screen == 21);
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.DOWN);
		}
		Phone.waitFor("Pole Vault", () -> game.gameView.eventIndex == 4);
		Phone.press(Phone.SELECT);
		// Opening a help page resets eventIndex to 0. The pole vault has a single page, so Down
		// leaves pageIndex at 1.
		Phone.waitFor("the pole vault's help page", () -> TrackAndField2.screen == 214);
		assertEquals(0, game.gameView.eventIndex);
		Phone.press(Phone.DOWN);
		Phone.waitFor("the one page to stay", () -> game.gameView.pageIndex == 1);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
	}

	@Test
	public void aboutShowsItsPageAndSelectReturns() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.chooseMenuItem(game, 5);
		Phone.waitFor("the about page", () -> TrackAndField2.screen == 25 && game.gameView.pageIndex == 1);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
	}

	@Test
	public void soundOffStopsTheMusicAndSoundOnStartsItAgain() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.waitFor("the music", () -> game.player.getState() == Player.STARTED);
		Phone.chooseMenuItem(game, 2);
		Phone.waitFor("SOUND OFF", () -> "SOUND OFF".equals(game.gameView.mainMenuItems[2]));
		assertEquals(1, game.soundMode);
		// Stopping a started player moves it back to PREFETCHED, and the sleep gives that change
		// time to happen.
		Thread.sleep(300);
		assertEquals(Player.PREFETCHED, game.player.getState());
		// The cursor stays on item 2, so Select turns the sound back on.
		Phone.press(Phone.SELECT);
		Phone.waitFor("SOUND ON", () -> "SOUND ON".equals(game.gameView.mainMenuItems[2]));
		assertEquals(0, game.soundMode);
		Phone.waitFor("the music again", () -> game.player.getState() == Player.STARTED);
	}

	@Test
	public void exitStopsTheMusicSavesTheSettingsAndEndsTheMIDlet() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.press(Phone.UP);
		// Up from the first item wraps round to EXIT at index 6.
		Phone.waitFor("EXIT", () -> game.gameView.mainMenuIndex == 6);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
		assertEquals(Player.CLOSED, game.player.getState());
		DataInputStream stored = Settings.open(Settings.SETTINGS);
		// A fresh install that shows the splash once and plays no event stores play count 0,
		// activation 0 for a trial copy, splash count 1, and the splash still switched on.
		assertEquals("playCount", 0, stored.readInt());
		assertEquals("activated", 0, stored.readInt());
		assertEquals("splashCount", 1, stored.readInt());
		assertEquals("showSplash", 1, stored.readInt());
	}
}
