/*
 * Checks the global scorecard and score submission against a local HTTP server. That server is fed
 * tab-separated score, name and country lines from a temporary file and is reached through the
 * JVM's HTTP proxy properties. To cover a failed send, a failed fetch and a fetch still pending,
 * tests point the proxy at a closed port or at a socket that never answers. The scorecard is
 * reached from main-menu item 4 through a notice on screen 24.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class GlobalScoreTest {
	private ScoreServer server;

	/**
	 * Starts the stand-in with the given "score, name, country" lines and points the game at it.
	 */
	private void serve(String... lines) throws Exception {
		File file = File.createTempFile("scores", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the server take any free port, and port() then reports that port for the
		// proxy setting.
		this.server = new ScoreServer(0, file.getPath());
		proxy(this.server.port());
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * A port that nothing listens on.
	 */
	private static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket is closed on leaving the try block, so nothing listens on the returned
			// port and connections to it fail.
			return socket.getLocalPort();
		}
	}

	@After
	public void stopServer() {
		if (this.server != null) {
			this.server.stop();
		}
	}

	private static void openScorecardNotice(final TrackAndField2 game) throws Exception {
		Phone.chooseMenuItem(game, 4);
		Phone.waitFor("the scorecard notice", () -> TrackAndField2.screen == 24);
	}

	@Test
	public void aScoreSubmittedAfterAGameShowsOnTheGlobalScorecard() throws Exception {
		final TrackAndField2 game = Phone.startAtMenu();
		Phone.playDiscus(game);
		int score = game.gameCanvas.score;
		assertTrue(score > 0);

		Phone.press(Phone.STAR);
		Phone.enterDetails(game, "Ann", "ann@example.org");
		// Select confirms the country that is highlighted without moving, which the scorecard
		// later shows as Algeria. The submit form follows as screen 11.
		Phone.press(Phone.SELECT);
		Phone.waitFor("the submit form", () -> TrackAndField2.screen == 11 && game.display.getCurrent() == game.submitForm);

		// With no server the form stays, and Submit can be tried again.
		proxy(closedPort());
		// The right soft key is the form's Submit. The send runs on its own thread, so the test
		// sleeps and then checks that the failure left the form shown.
		Phone.press(Phone.RIGHT_SOFT);
		Thread.sleep(500);
		assertSame(game.submitForm, game.display.getCurrent());
		serve("100\tBo\tNorway", "90\tCy\tChile");
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2 && game.display.getCurrent() == game.gameView);

		openScorecardNotice(game);
		Phone.press(Phone.SELECT);
		// Select on the notice fetches the list. Waiting for the third line, not just the screen,
		// makes sure all three entries have arrived.
		Phone.waitFor("the scorecard", () -> TrackAndField2.screen == 255 && game.gameView.globalScores[2] != null);
		// The submitted score ranks above the two served ones, so it comes first in a list of
		// three.
		assertEquals("1. Ann Algeria " + score, game.gameView.globalScores[0]);
		assertEquals(3, game.gameView.scoreCount);
		// A list shorter than the five lines on screen is drawn as it is.
		game.gameView.paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void theScorecardIsFetchedAsListedAndScrollsFiveLinesAtATime() throws Exception {
		serve("50\tA\tOman", "80\tB\tPeru", "70\tC\tCuba", "20\tD\tIran", "60\tE\tMali", "40\tF\tFiji", "30\tG\tChad",
				"10\tH\tTogo");
		final TrackAndField2 game = Phone.startAtMenu();
		openScorecardNotice(game);
		// # on the notice backs out to the main menu, which keeps item 4 highlighted. Select then
		// reopens the notice, and * fetches from it.
		Phone.press(Phone.POUND);
		Phone.waitFor("# to back out to the menu", () -> TrackAndField2.screen == 2);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the scorecard notice", () -> TrackAndField2.screen == 24);
		Phone.press(Phone.STAR);
		Phone.waitFor("the scorecard", () -> TrackAndField2.screen == 255 && game.gameView.globalScores[7] != null);
		// The served lines come back sorted by score, highest first, and numbered from 1, whatever
		// their order in the file.
		assertArrayEquals(new String[] {"1. B Peru 80", "2. C Cuba 70", "3. E Mali 60", "4. A Oman 50", "5. F Fiji 40",
				"6. G Chad 30", "7. D Iran 20", "8. H Togo 10"}, game.gameView.globalScores);

		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.DOWN);
		}
		// With eight lines, four presses of Down leave the scroll at 2, and the sleep shows it
		// stays there. One Up moves it back to 1.
		Phone.waitFor("the scroll to stop", () -> game.gameView.scoreScroll == 2);
		Thread.sleep(200);
		assertEquals(2, game.gameView.scoreScroll);
		Phone.press(Phone.UP);
		Phone.waitFor("up to scroll back", () -> game.gameView.scoreScroll == 1);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
	}

	@Test
	public void theNoticeStillAnswersKeysWhileTheScorecardLoads() throws Exception {
		// Nothing ever accepts on this socket, so the request waits without an answer while the
		// connection field is set.
		ServerSocket silent = new ServerSocket(0);
		proxy(silent.getLocalPort());
		final TrackAndField2 game = Phone.startAtMenu();
		openScorecardNotice(game);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the request", () -> game.gameView.connection != null);
		Phone.press(Phone.POUND);
		try {
			Phone.waitFor("# to back out to the menu", () -> TrackAndField2.screen == 2);
		} finally {
			silent.close();
		}
		// Closing the socket ends the waiting request with an error, and the connection field goes
		// back to null.
		Phone.waitFor("the request to fail", () -> game.gameView.connection == null);
	}

	@Test
	public void aFetchThatFailsReturnsToTheMenu() throws Exception {
		proxy(closedPort());
		final TrackAndField2 game = Phone.startAtMenu();
		openScorecardNotice(game);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the main menu", () -> TrackAndField2.screen == 2);
		// A fetch that fails returns to the main menu on GameView itself.
		assertSame(game.gameView, game.display.getCurrent());
	}
}
