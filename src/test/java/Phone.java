/*
 * Runs the game in MicroEmulator, headless and in this JVM, with the record store in memory, and
 * drives it as the device does: key presses go through the device's input method to the event
 * queue, and the game's own timer paints the shown screen.
 */
import java.util.Enumeration;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

final class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, STAR = 42,
			POUND = 35;

	/**
	 * Starts the game as a fresh install: the first call starts the emulator, a later one ends the
	 * running MIDlet and empties the record store first.
	 */
	static TrackAndField2 start() throws Exception {
		if (MIDletBridge.getMicroEmulator() == null) {
			Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "TrackAndField2"});
			return started(null);
		}
		MIDlet previous = stop();
		MIDletBridge.getRecordStoreManager().deleteStores();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return started(previous);
	}

	/**
	 * Ends the running MIDlet and starts it again on the same record store.
	 */
	static TrackAndField2 restart() throws Exception {
		MIDlet previous = stop();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return started(previous);
	}

	private static MIDlet stop() throws Exception {
		MIDlet running = MIDletBridge.getCurrentMIDlet();
		if (running instanceof TrackAndField2) {
			MIDletBridge.getMIDletAccess().destroyApp(true);
			running.notifyDestroyed();
		}
		return running;
	}

	private static TrackAndField2 started(final MIDlet previous) throws Exception {
		waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() != previous
				&& MIDletBridge.getCurrentMIDlet() instanceof TrackAndField2
				&& ((TrackAndField2) MIDletBridge.getCurrentMIDlet()).timer != null);
		return (TrackAndField2) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * Starts the game and takes it through the loading bar, splash and intro to the main menu.
	 */
	static TrackAndField2 startAtMenu() throws Exception {
		TrackAndField2 game = start();
		toMenu();
		return game;
	}

	/**
	 * Waits out the loading bar and splash, and leaves the intro with Select.
	 */
	static void toMenu() throws Exception {
		waitFor("the intro", () -> TrackAndField2.screen == 1);
		press(SELECT);
		waitFor("the main menu", () -> TrackAndField2.screen == 2);
	}

	/**
	 * Moves down the main menu to the item and selects it.
	 */
	static void chooseMenuItem(final TrackAndField2 game, final int item) throws Exception {
		for (int i = 0; i < item; i++) {
			press(DOWN);
		}
		waitFor("menu item " + item, () -> game.gameView.mainMenuIndex == item);
		press(SELECT);
	}

	/**
	 * From the main menu: START GAME, Single Event, then the event at index in the event list.
	 */
	static void startSingleEvent(final TrackAndField2 game, final int event) throws Exception {
		press(SELECT);
		waitFor("the mode list", () -> TrackAndField2.screen == 20);
		press(SELECT);
		waitFor("the event list", () -> TrackAndField2.screen == 3);
		for (int i = 0; i < event; i++) {
			press(DOWN);
		}
		waitFor("the event to be chosen", () -> game.gameView.eventIndex == event);
		press(SELECT);
		waitFor("the event to start", () -> game.display.getCurrent() == game.gameCanvas && game.gameCanvas.state == 0);
	}

	/**
	 * Leaves the title box, builds speed, opens the meter with 0 near the line, stops it near 50
	 * with 0 again, and waits for the flight to land.
	 */
	static void throwDiscus(final TrackAndField2 game) throws Exception {
		final TrackCanvas canvas = game.gameCanvas;
		press(SELECT);
		for (int i = 0; i < 8; i++) {
			press(RIGHT);
		}
		waitFor("the run-up", () -> canvas.playerX >= 45);
		press(48);
		waitFor("the meter to rise", () -> canvas.meter >= 50);
		press(48);
		waitFor("the flight to land", () -> canvas.resultReady == 1);
	}

	/**
	 * From the main menu: a discus event of one throw and two fouls, to the submit prompt.
	 */
	static void playDiscus(final TrackAndField2 game) throws Exception {
		startSingleEvent(game, 1);
		throwDiscus(game);
		scorecard(game);
		for (int attempt = 1; attempt < 3; attempt++) {
			final int a = attempt;
			waitFor("attempt " + a, () -> game.gameCanvas.currentAttempt == a && game.gameCanvas.state == 0);
			runWithoutThrowing(game);
			scorecard(game);
		}
		waitFor("the submit prompt", () -> TrackAndField2.screen == 13);
	}

	/**
	 * Fills in the name form that is shown and confirms it with OK, which opens the country picker.
	 */
	static void enterDetails(final TrackAndField2 game, String name, String email) throws Exception {
		waitFor("the name form", () -> game.display.getCurrent() == game.nameForm);
		((TextField) game.nameForm.get(0)).setString(name);
		((TextField) game.nameForm.get(1)).setString(email);
		press(RIGHT_SOFT);
		waitFor("the country picker", () -> TrackAndField2.screen == 99999 && game.display.getCurrent() == game.gameView);
	}

	/**
	 * Leaves the title box and runs, tapping right, without using 0 until the attempt has its
	 * result: a foul, or in the pole vault a missed jump.
	 */
	static void runWithoutThrowing(TrackAndField2 game) throws Exception {
		press(SELECT);
		while (game.gameCanvas.resultReady == 0) {
			press(RIGHT);
			Thread.sleep(40);
		}
	}

	/**
	 * Select on a result opens the scorecard, and Select again moves on.
	 */
	static void scorecard(final TrackAndField2 game) throws Exception {
		waitFor("the result", () -> game.gameCanvas.resultReady == 1);
		press(SELECT);
		waitFor("the scorecard", () -> game.gameCanvas.state == 101);
		press(SELECT);
		waitFor("the scorecard to close", () -> game.gameCanvas.state != 101);
	}

	/**
	 * From play, the pause menu's NEW GAME leads to the mode list.
	 */
	static void newGameFromPlay() throws Exception {
		press(STAR);
		waitFor("the pause menu", () -> TrackAndField2.screen == 100);
		press(DOWN);
		press(SELECT);
		waitFor("the mode list", () -> TrackAndField2.screen == 20);
	}

	static void press(int keyCode) {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
			J2SEButton button = (J2SEButton) e.nextElement();
			if (button.getKeyCode() == keyCode) {
				input.buttonPressed(button, '\0');
				input.buttonReleased(button, '\0');
				return;
			}
		}
		Assert.fail("no button with key code " + keyCode);
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				Assert.fail("timed out waiting for " + what);
			}
			Thread.sleep(5);
		}
	}
}
