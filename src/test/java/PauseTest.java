/*
 * Checks both ways of stopping a javelin run. # pauses in place on the game canvas, while * or the
 * left soft key open a pause menu on GameView. That menu's items resume the same attempt, go to
 * the main menu or end the MIDlet. Each test starts a fresh Single Event javelin and waits until
 * the run has scrolled past 20.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {
	/**
	 * A fresh game with the javelin's run-up under way.
	 */
	private static TrackAndField2 startJavelinRun() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.startSingleEvent(game, 0);
		Phone.press(Phone.SELECT);
		Phone.press(Phone.RIGHT);
		// Select leaves the title box and Right starts the run, so scrollX grows.
		Phone.waitFor("the run", () -> game.gameCanvas.scrollX > 20);
		return game;
	}

	@Test
	public void poundPausesPlayUnderThePausedStripAndResumesIt() throws Exception {
		final TrackAndField2 game = startJavelinRun();
		final TrackCanvas canvas = game.gameCanvas;
		Phone.press(Phone.POUND);
		Phone.waitFor("the pause", () -> canvas.paused);
		int scrollX = canvas.scrollX, tick = canvas.tick;
		// About six frames at the 50 ms period fit in this sleep, so an unchanged scrollX and tick
		// show that frames are not advancing.
		Thread.sleep(300);
		assertEquals(scrollX, canvas.scrollX);
		assertEquals(tick, canvas.tick);
		Image frame = Image.createImage(240, 320);
		canvas.paint(frame.getGraphics());
		int[] pixel = new int[1];
		// Reads the single pixel at (5, 155), near the vertical middle of the 240 by 320 frame,
		// and masks off its alpha.
		frame.getRGB(pixel, 0, 1, 5, 155, 1, 1);
		assertEquals("the PAUSED strip", 0xFFFFFF, pixel[0] & 0xFFFFFF);

		Phone.press(Phone.POUND);
		Phone.waitFor("play to go on", () -> canvas.tick > tick && canvas.scrollX > scrollX);
		assertFalse(canvas.paused);
	}

	@Test
	public void leavingPlayOpensThePauseMenuWhoseContinueAndMainMenuResumeTheAttemptAndExitEnds() throws Exception {
		final TrackAndField2 game = startJavelinRun();
		final TrackCanvas canvas = game.gameCanvas;
		Phone.press(Phone.STAR);
		Phone.waitFor("the pause menu", () -> TrackAndField2.screen == 100);
		assertSame(game.gameView, game.display.getCurrent());
		final int scrollX = canvas.scrollX;

		Phone.press(Phone.SELECT);
		Phone.waitFor("CONTINUE back into the run", () -> game.display.getCurrent() == canvas && canvas.scrollX > scrollX);
		assertEquals(1, canvas.stage);
		assertEquals(0, canvas.currentAttempt);
		// Phase 2 is the run still under way, in the first attempt of stage 1.
		assertEquals(2, canvas.phase);

		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor("the pause menu", () -> TrackAndField2.screen == 100);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.waitFor("MAIN MENU", () -> game.gameView.gameMenuIndex == 2);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
		// Leaving through MAIN MENU renames the first main-menu item to CONTINUE, and selecting it
		// returns to the same attempt.
		assertEquals("CONTINUE", game.gameView.mainMenuItems[0]);
		final int left = canvas.scrollX;
		Phone.press(Phone.SELECT);
		Phone.waitFor("CONTINUE back into the run", () -> game.display.getCurrent() == canvas && canvas.scrollX > left);
		assertEquals(0, canvas.currentAttempt);

		Phone.press(Phone.STAR);
		Phone.waitFor("the pause menu", () -> TrackAndField2.screen == 100);
		// Up from CONTINUE at index 0 wraps round to EXIT, the fourth item.
		Phone.press(Phone.UP);
		Phone.waitFor("EXIT", () -> game.gameView.gameMenuIndex == 3);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
	}
}
