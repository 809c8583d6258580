/*
 * Drives TrackCanvas state by state without showing it: each test builds a fresh canvas on one
 * shared started game, sets the fields a frame reads, paints it into an offscreen 240 by 320 image
 * and checks what that frame changed. State 100 turns the attempt's results into a score and moves
 * to 101, state 22 sets up a high jump, and state 222 ends an event in competition mode.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the game canvas, one frame at a time: a canvas of the running game, not shown, is
 * painted into an image.
 */
public class ScoringTest {
	private static TrackAndField2 game;
	private static Graphics frame;

	@BeforeClass
	public static void startGame() throws Exception {
		game = Phone.start();
		frame = Image.createImage(240, 320).getGraphics();
	}

	/**
	 * Scores one attempt: state 100 is painted once, and the move to 101 shows the scoring frame
	 * ran before the score is read.
	 */
	private static int scoreFor(int stage, int meters, int cents) {
		TrackCanvas canvas = new TrackCanvas(game);
		canvas.stage = stage;
		canvas.attempts[0] = meters;
		canvas.attempts2[0] = cents;
		canvas.state = 100;
		canvas.paint(frame);
		assertEquals(101, canvas.state);
		return canvas.score;
	}

	@Test
	public void aThrowScoresItsMetersPastTheEventsBaseInHundredths() {
		// Each expected value is the mark past the event's base in hundredths: stage 1 gives (65 -
		// 60) * 100 + 30 = 530, stage 2 uses 40 m, stage 3 uses 50 m and stage 4 has no base.
		assertEquals(530, scoreFor(1, 65, 30));
		assertEquals(2530, scoreFor(2, 65, 30));
		assertEquals(1530, scoreFor(3, 65, 30));
		assertEquals(6530, scoreFor(4, 65, 30));
		// A mark short of the base scores 0, not a negative number.
		assertEquals(0, scoreFor(1, 59, 99));
	}

	@Test
	public void aFoulOrAMissedJumpAddsNothing() {
		for (int stage = 1; stage <= 5; stage++) {
			assertEquals(0, scoreFor(stage, -1, -1));
		}
	}

	@Test
	public void theBarRisesWithEachClearedHeightAndScoresIt() {
		// Rows are attempt, heights cleared and expected score: each cleared height adds 15 to
		// 585, whatever the attempt.
		int[][] attemptClearedScore = {{0, 0, 585}, {1, 0, 585}, {1, 1, 600}, {2, 1, 600}, {2, 2, 615}};
		for (int[] row : attemptClearedScore) {
			TrackCanvas canvas = new TrackCanvas(game);
			canvas.stage = 5;
			canvas.currentAttempt = row[0];
			canvas.hitSubIndex = row[1];
			// State 22 sets up the jump and hands over to state 0 before the scoring state is
			// painted.
			canvas.state = 22;
			canvas.paint(frame);
			assertEquals(0, canvas.state);
			canvas.state = 100;
			canvas.paint(frame);
			assertEquals(row[2], canvas.score);
		}
	}

	@Test
	public void aClearedJumpCountsOnceWhileItsResultIsShown() {
		TrackCanvas canvas = new TrackCanvas(game);
		canvas.stage = 5;
		canvas.currentAttempt = 1;
		canvas.state = 22;
		canvas.paint(frame);
		canvas.phase = 2;
		canvas.subState = 2;
		canvas.frameIndex = 11;
		canvas.hitState = 1;
		for (int i = 0; i < 3; i++) {
			canvas.paint(frame);
		}
		assertEquals(1, canvas.resultReady);
		assertEquals(1, canvas.hitSubIndex);
	}

	@Test
	public void aCompetitionPlacesTheAthleteForEachNewEvent() {
		// Start positions indexed by stage; index 0 is never read, since the next stage is at
		// least 2.
		int[] startX = {0, 60, 30, 35, 30, 30};
		for (int stage = 1; stage < 5; stage++) {
			TrackCanvas canvas = new TrackCanvas(game);
			canvas.mode = 1;
			canvas.stage = stage;
			canvas.currentAttempt = 2;
			canvas.state = 222;
			canvas.paint(frame);
			assertEquals(stage + 1, canvas.stage);
			assertEquals(startX[stage + 1], canvas.playerX);
			assertEquals(0, canvas.currentAttempt);
		}
	}
}
