/*
 * Drives the game's menu, help, score and splash screens as one state machine keyed on the static
 * TrackAndField2.screen value. paint draws whichever screen that value names, and several cases
 * also change it, load or free images, or hand the display to midlet.gameCanvas. keyPressed and
 * handleSelect react to keys by moving selection indexes or by setting the next screen value, and
 * the next repaint carries that change out. Top scores sit in two parallel six-slot arrays, filled
 * from a delimited save string by parseSaveData. The global scorecard is fetched over HTTP and
 * split into display lines by parseGlobalScores.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Everything here runs from the paint and keyPressed callbacks; no game loop or flushGraphics call
 * appears in this class.
 */
public final class GameView extends GameCanvas {
	/**
	 * Owning MIDlet, which supplies the display, font, screen size, settings, music player, game
	 * canvas and the name and submit forms used below.
	 */
	TrackAndField2 midlet;
	/**
	 * pageCount is recomputed by every drawPagedList call; gridIndex is only toggled in pairs
	 * (0↔1, 2↔3) on the event-select screen.
	 */
	int counter, pageCount, gridIndex;
	int eventIndex;
	Image loadingImage;
	Image introImage;
	Image menuBackground;
	public int pageIndex;
	/**
	 * Advances by 5 per paint on the loading and splash screens and is reset at 120, so it stays
	 * within 0..120 and never reaches the byte limit of 127.
	 */
	byte progress;
	/**
	 * While true, the direction and fire keys do nothing; the soft-key branch of keyPressed does
	 * not check it.
	 */
	boolean inputLocked;
	/**
	 * Set by the Yes/No soft keys on the submit prompt (screen 13) and read when a country is
	 * confirmed, to choose between the submit form and the main menu.
	 */
	boolean submitOnline;
	/**
	 * Set when play is left mid-game (screen 15), so that the mode screen (20) sends the player
	 * straight back to the game canvas instead of showing the mode list.
	 */
	boolean gameInProgress;
	/**
	 * Slots 0–4 hold the five listed top scores; slot 5 holds the candidate score being recorded,
	 * and the top-score screen never draws it.
	 */
	String[] scoreNames;
	int[] scores;
	/**
	 * Item 0's label ("START GAME", "CONTINUE" or "PLAY AGAIN") decides what selecting it does,
	 * item 2 toggles between "SOUND ON" and "SOUND OFF", and every other index i opens screen i +
	 * 20.
	 */
	String[] mainMenuItems = {"START GAME", "INSTRUCTIONS", "SOUND ON",
			"TOP SCORE", "GLOBAL SCORECARD", "ABOUT ACMEPLAY", "EXIT"};
	String[] gameMenuItems = {"CONTINUE", "NEW GAME", "MAIN MENU", "EXIT"};
	/**
	 * The order matters: index i starts game stage i + 1 and opens instruction screen 210 + i.
	 */
	String[] eventNames = {"Javelin", "Discus", "Hammer Throw", "Short Put",
			"Pole Vault"};
	String[] modeNames = {"Single Event", "Competition"};
	String[] textLines;
	int mainMenuIndex;
	int gameMenuIndex;
	int pendingState;
	int modeIndex;
	/**
	 * One lowercase letter per row of countryNames, so both have 26 entries and countryRow indexes
	 * both.
	 */
	String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l",
			"m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y",
			"z"};
	/**
	 * Filled in the constructor with 26 rows, one per initial letter A–Z, each ending in "other";
	 * countryRow picks the row and countryIndex the entry.
	 */
	String[][] countryNames;
	int countryRow;
	int countryIndex;
	/**
	 * Which of the three boxes on screen 7777 is highlighted, kept in 0..2 by wrapping in
	 * keyPressed.
	 */
	int warningIndex;
	/**
	 * Entry count parsed from the end of the global-score response; it bounds both the array and
	 * the scroll range.
	 */
	int scoreCount;
	String[] globalScores;
	String playerName;
	String playerEmail;
	private String responseText;
	private String requestUrl;
	HttpConnection connection;
	/**
	 * Index of the first global-score line shown; the screen shows five lines starting here.
	 */
	int scoreScroll;

	public GameView(TrackAndField2 midlet) {
		// GameCanvas(false) keeps key events flowing to keyPressed rather than suppressing them
		// for getKeyStates polling.
		super(false);
		this.scoreNames = new String[]{"A", "B", "C", "D", "E", "F"};
		this.scores = new int[]{0, 0, 0, 0, 0, 0};
		this.midlet = midlet;
		// Row k holds countries starting with the k-th letter; rows with no listed country hold
		// only "other", so every row has at least one entry and countryIndex 0 is always valid.
		this.countryNames = new String[][]{
				{"Algeria", "Argentina", "Armenia", "Australia", "Austria",
						"Azerbaijan", "other"},
				{"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia",
						"Botswana", "Brazil", "Brunei", "Bulgaria", "other"},
				{"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia",
						"Cuba", "Cyprus", "Czech Republic", "other"},
				{"Denmark", "other"},
				{"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"},
				{"Finland", "France", "other"}, {"Germany", "Ghana", "Greece", "other"},
				{"Hong Kong", "Hungary", "other"},
				{"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"},
				{"Jamaica", "Japan", "Jordan", "other"}, {"Kazakhstan", "Kenya", "Kuwait", "other"},
				{"Latvia", "Lebanon", "Libya", "Lithuania", "other"},
				{"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"},
				{"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"},
				{"Oman", "other"}, {"Pakistan", "Paraguay", "Peru", "Philippines",
						"Poland", "Portugal", "other"}, {"Qatar", "other"},
				{"Romania", "Russia", "other"},
				{"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia",
						"South Africa", "Spain", "Sri Lanka", "Sweden",
						"Switzerland", "Syria", "other"},
				{"Taiwan", "Tanzania", "Thailand", "Turkey", "other"},
				{"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom",
						"United States", "Uruguay", "other"},
				{"Venezuela", "Vietnam", "other"}, {"other"},
				{"other"}, {"Yemen", "other"},
				{"Zambia", "Zimbabwe", "other"}};
		// A missing image is only logged and the field stays null, so the first screens would then
		// draw nothing where the image goes.
		try {
			this.loadingImage = Image.createImage("/loading.png");
			this.introImage = Image.createImage("/intro.png");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Drops the references to all three view images and requests garbage collection, so the heap
	 * has room before the next set of images is loaded.
	 */
	public final void releaseImages() {
		this.loadingImage = null;
		this.introImage = null;
		this.menuBackground = null;
		System.gc();
	}

	/**
	 * The game canvas unloads its images first, so the canvas graphics and the menu background are
	 * not held in memory at once. If loading fails, the error is logged and menuBackground keeps
	 * its previous value.
	 */
	private void loadMenuBackground() {
		this.midlet.gameCanvas.unloadImages();
		try {
			this.menuBackground = Image.createImage("/menubg.png");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Each case draws one screen; transitional cases (15–19, 9999, 11112, 7778, 7779) also set the
	 * next screen value or switch the display, so a state change takes effect on the repaint after
	 * it is made.
	 */
	public final void paint(Graphics graphics) {
		graphics.setFont(this.midlet.font);
		graphics.setColor(0, 0, 0);
		// Clears a fixed 250×320 area to black before any screen is drawn, so screens that draw
		// only an image leave black around it.
		graphics.fillRect(0, 0, 250, 320);
		switch (TrackAndField2.screen) {
			case 0 :
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, 240, 320);
				// Anchor 3 is HCENTER|VCENTER, so the logo is centred on the screen midpoint.
				graphics.drawImage(this.loadingImage, this.midlet.width / 2, this.midlet.height / 2, 3);
				graphics.setColor(255, 255, 255);
				graphics.fillRect(this.midlet.width / 2 - 60, this.midlet.height - 20, 120, 10);
				graphics.setColor(255, 0, 0);
				// The bar's filled width equals progress, so after 24 paints it reaches the full
				// 120-pixel outline (120 / 5 = 24).
				this.progress += 5;
				graphics.fillRect(this.midlet.width / 2 - 60, this.midlet.height - 20, this.progress, 10);
				graphics.setColor(0, 0, 0);
				graphics.drawRect(this.midlet.width / 2 - 60, this.midlet.height - 20, 120, 10);
				// The showSplash setting chooses what follows the loading bar: 0 goes straight to
				// the intro image (screen 1), 1 goes to the splash screen (8888).
				if (this.progress >= 120) {
					this.progress = 0;
					switch (this.midlet.settings.showSplash) {
						case 0 :
							TrackAndField2.screen = 1;
							break;
						case 1 :
							TrackAndField2.screen = 8888;
							break;
					}
				}
				break;
			case 1 :
				// soundMode 0 means sound is on. start() is called on every paint of a music
				// screen, and any exception it throws is ignored so drawing goes on.
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// Anchor 20 is TOP|LEFT, so the image's top-left corner sits at the origin.
				graphics.drawImage(this.introImage, 0, 0, 20);
				break;
			case 2 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				// Items are spaced 20 pixels apart from y=120, and the selected one uses the
				// highlight font; for example, item 3 is drawn at y=180.
				for (int i = 0; i < this.mainMenuItems.length; i++) {
					if (i != this.mainMenuIndex) {
						BitmapFont.drawString(graphics, this.mainMenuItems[i], this.midlet.width / 2, 120 + i * 20, 20, BitmapFont.normalFont);
					} else {
						BitmapFont.drawString(graphics, this.mainMenuItems[i], this.midlet.width / 2, 120 + i * 20, 20, BitmapFont.highlightFont);
					}
				}
				break;
			case 3 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				for (int i = 0; i < this.eventNames.length; i++) {
					if (i != this.eventIndex) {
						BitmapFont.drawString(graphics, this.eventNames[i], this.midlet.width / 2, 140 + i * 20, 20, BitmapFont.normalFont);
					} else {
						BitmapFont.drawString(graphics, this.eventNames[i], this.midlet.width / 2, 140 + i * 20, 20, BitmapFont.highlightFont);
					}
				}
				break;
			// Screens 9 and 10 draw only the centred background; fire on either moves on to the
			// submit prompt (screen 13).
			case 9 :
				graphics.drawImage(this.menuBackground, this.midlet.width / 2, this.midlet.height / 2, 3);
				break;
			case 10 :
				graphics.drawImage(this.menuBackground, this.midlet.width / 2, this.midlet.height / 2, 3);
				break;
			case 13 :
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				// Submit prompt: the left soft key or '*' means yes, and the right soft key or '#'
				// means no. Both are handled in the default branch of keyPressed.
				this.textLines = new String[]{"Submit your score to",
						"compete with gamers",
						"all round the globe.",
						"(This feature will", "depend on carrier",
						"networks and handset",
						"compatibility.)"};
				this.drawPagedList(graphics, this.textLines, 100, 10, 15, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "No(#)", this.midlet.width - 50, this.midlet.height - 20, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "Yes(*)", 40, this.midlet.height - 20, 0, BitmapFont.normalFont);
				break;
			// Reached when play is left mid-game. The label "CONTINUE" together with
			// gameInProgress lets the main menu and the mode screen resume the game, and screen
			// 100 shows the pause menu next.
			case 15 :
				this.drawLoading(graphics);
				this.loadMenuBackground();
				this.mainMenuItems[0] = "CONTINUE";
				this.gameInProgress = true;
				this.gameMenuIndex = 0;
				TrackAndField2.screen = 100;
				this.pendingState = 0;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			// Cases 16–19 and 9999 share one pattern after a game ends: show "LOADING...", swap
			// the canvas images for the menu background, relabel item 0 "PLAY AGAIN", then move to
			// the screen that follows (13, 9, 10, 13 or 910).
			case 16 :
				this.drawLoading(graphics);
				this.releaseImages();
				this.loadMenuBackground();
				this.mainMenuItems[0] = "PLAY AGAIN";
				TrackAndField2.screen = 13;
				this.pendingState = 0;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			case 17 :
				// The order differs from the cases around it, but the result is the same:
				// menuBackground is nulled and then reloaded before anything reads it.
				this.releaseImages();
				this.loadMenuBackground();
				this.drawLoading(graphics);
				this.mainMenuItems[0] = "PLAY AGAIN";
				this.pendingState = 0;
				TrackAndField2.screen = 9;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			case 18 :
				this.drawLoading(graphics);
				this.releaseImages();
				this.loadMenuBackground();
				this.mainMenuItems[0] = "PLAY AGAIN";
				this.pendingState = 0;
				TrackAndField2.screen = 10;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			case 19 :
				this.drawLoading(graphics);
				this.releaseImages();
				this.loadMenuBackground();
				this.mainMenuItems[0] = "PLAY AGAIN";
				this.pendingState = 0;
				TrackAndField2.screen = 13;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			case 20 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// With a game in progress, the mode list is skipped and control goes back to the
				// game canvas with pendingState 2.
				if (!this.gameInProgress) {
					graphics.drawImage(this.menuBackground, 0, 0, 20);
					for (int i = 0; i < this.modeNames.length; i++) {
						if (i != this.modeIndex) {
							BitmapFont.drawString(graphics, this.modeNames[i], this.midlet.width / 2, 160 + i * 30, 20, BitmapFont.normalFont);
						} else {
							BitmapFont.drawString(graphics, this.modeNames[i], this.midlet.width / 2, 160 + i * 30, 20, BitmapFont.highlightFont);
						}
					}
				} else {
					this.pendingState = 2;
					this.midlet.display.setCurrent(this.midlet.gameCanvas);
				}
				break;
			case 21 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, "INSTRUCTIONS", this.midlet.width / 2, 120, 20, BitmapFont.normalFont);
				// The same event list as screen 3, drawn 10 pixels lower under a heading; fire
				// opens instruction screen 210 + eventIndex.
				for (int j = 0; j < this.eventNames.length; j++) {
					if (j != this.eventIndex) {
						BitmapFont.drawString(graphics, this.eventNames[j], this.midlet.width / 2, 150 + j * 20, 20, BitmapFont.normalFont);
					} else {
						BitmapFont.drawString(graphics, this.eventNames[j], this.midlet.width / 2, 150 + j * 20, 20, BitmapFont.highlightFont);
					}
				}
				break;
			case 23 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// The table is drawn only while pendingState is 0; otherwise the screen stays
				// black apart from the shared clear and band.
				if (this.pendingState == 0) {
					graphics.drawImage(this.menuBackground, 0, 0, 20);
					int l = 170;
					BitmapFont.drawString(graphics, "TOP SCORE", this.midlet.width / 2, 120, 20, BitmapFont.normalFont);
					BitmapFont.drawString(graphics, "Top 5", 40, 150, 0, BitmapFont.normalFont);
					BitmapFont.drawString(graphics, "Name", 90, 150, 0, BitmapFont.normalFont);
					BitmapFont.drawString(graphics, "Score", 150, 150, 0, BitmapFont.normalFont);
					// scores.length - 1 is 5, so rows 0–4 are drawn at y = 170, 190, …, 250, each
					// with a white rule 3 pixels above its text; slot 5 is left out.
					for (int j = 0; j < this.scores.length - 1; j++) {
						graphics.setColor(255, 255, 255);
						graphics.drawLine(30, l - 3, this.midlet.width - 30, l - 3);
						BitmapFont.drawString(graphics, "" + (j + 1), 40, l + 2, 0, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "" + this.scoreNames[j], 90, l + 2, 0, BitmapFont.normalFont);
						BitmapFont.drawString(graphics, "" + this.scores[j], 150, l + 2, 0, BitmapFont.normalFont);
						l += 20;
					}
				}
				break;
			case 24 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// The notice comes before the scorecard: '*' (or fire) runs fetchGlobalScores, and
				// '#' returns to the main menu.
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				this.textLines = new String[]{"Retrieval of",
						"Global Scorecard",
						"will depend on", "carrier networks",
						"and handset",
						"compatibility"};
				this.drawPagedList(graphics, this.textLines, 150, 6, 15, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "GLOBAL SCORECARD", this.midlet.width / 2, 120, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "Back(#)", this.midlet.width - 55, this.midlet.height - 20, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "Continue(*)", 35, this.midlet.height - 20, 0, BitmapFont.normalFont);
				break;
			case 25 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// Nine lines fit exactly on one page at 9 per page, so drawPagedList draws no
				// scroll arrows here.
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				this.textLines = new String[]{"Did you know that blowfish",
						"is a fatal delicacy?",
						"Now experience the", "same heart pounding",
						"but yet deliciously",
						"prepared menu of games",
						"@www.acmeplay.example.",
						"What are you waiting for?",
						"Get Hooked!"};
				BitmapFont.drawString(graphics, "ABOUT ACMEPLAY", this.midlet.width / 2, 120, 20, BitmapFont.normalFont);
				this.drawPagedList(graphics, this.textLines, 150, 9, 15, BitmapFont.normalFont);
				break;
			// Exit path: stop the music, save settings, then destroyApp.
			case 26 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.stop();
					} catch (Exception exception) {
					}
				}
				this.midlet.settings.save();
				this.midlet.destroyApp(false);
				new VSERV_BCI_CLASS_000(this.midlet).showAtEnd();
				// Returning here skips the black band drawn at the end of paint.
				return;
			// Pause menu; handleSelect maps index 0–3 to continue, new game, main menu and exit.
			case 100 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				for (int i = 0; i < this.gameMenuItems.length; i++) {
					if (i != this.gameMenuIndex) {
						BitmapFont.drawString(graphics, this.gameMenuItems[i], this.midlet.width / 2, 140 + i * 20, 20, BitmapFont.normalFont);
					} else {
						BitmapFont.drawString(graphics, this.gameMenuItems[i], this.midlet.width / 2, 140 + i * 20, 20, BitmapFont.highlightFont);
					}
				}
				break;
			case 210 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				// Screens 210–214 are the per-event help pages, numbered 210 + event index; each
				// has nine lines, so it fits on one page.
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, this.eventNames[0], this.midlet.width / 2, 115, 20, BitmapFont.normalFont);
				this.textLines = new String[]{"Press 4&6 rapidly",
						"to build up speed.", "Press 0 to set",
						"the angle meter",
						"and release to", "stop the meter",
						"and throw the", "javelin at the",
						"perfect angle."};
				this.drawPagedList(graphics, this.textLines, 140, 9, 15, BitmapFont.normalFont);
				break;
			case 211 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, this.eventNames[1], this.midlet.width / 2, 115, 20, BitmapFont.normalFont);
				this.textLines = new String[]{"Press 4&6 rapidly",
						"to build up speed.", "Press 0 to set",
						"the angle meter",
						"and press again", "to stop the meter",
						"and release the", "disc at the",
						"perfect angle."};
				this.drawPagedList(graphics, this.textLines, 140, 9, 15, BitmapFont.normalFont);
				break;
			case 212 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, this.eventNames[2], this.midlet.width / 2, 115, 20, BitmapFont.normalFont);
				this.textLines = new String[]{"Press 4&6 rapidly",
						"to build up speed.", "Press 0 to set",
						"the angle meter",
						"and press again", "to stop the meter",
						"and release the", "hammer at the",
						"perfect angle."};
				this.drawPagedList(graphics, this.textLines, 140, 9, 15, BitmapFont.normalFont);
				break;
			case 213 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, this.eventNames[3], this.midlet.width / 2, 115, 20, BitmapFont.normalFont);
				this.textLines = new String[]{"Press 4&6 rapidly",
						"to build up speed.", "Press 0 to set",
						"the angle meter",
						"and press again", "to stop the meter",
						"and release the", "shot at the",
						"perfect angle."};
				this.drawPagedList(graphics, this.textLines, 140, 9, 15, BitmapFont.normalFont);
				break;
			case 214 :
				if (this.midlet.soundMode == 0) {
					try {
						this.midlet.player.start();
					} catch (Exception exception) {
					}
				}
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				BitmapFont.drawString(graphics, this.eventNames[4], this.midlet.width / 2, 115, 20, BitmapFont.normalFont);
				this.textLines = new String[]{"Press 4&6 to",
						"build up speed.",
						"The angle for the", "jump increases",
						"automatically,", "press 0 to",
						"stop the angle", "meter for the",
						"perfect jump"};
				this.drawPagedList(graphics, this.textLines, 140, 9, 15, BitmapFont.normalFont);
				break;
			// Shows up to five global-score lines starting at scoreScroll.
			case 255 : {
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				int l = 170;
				BitmapFont.drawString(graphics, "GLOBAL SCORECARD", this.midlet.width / 2, 120, 20, BitmapFont.normalFont);
				for (int j = 0; j < 5 && j + this.scoreScroll < this.globalScores.length; j++) {
					graphics.setColor(255, 255, 255);
					// The +20 offset puts each rule under its own line instead of above it.
					graphics.drawLine(30, l - 3 + 20, this.midlet.width - 30, l - 3 + 20);
					BitmapFont.drawString(graphics, this.globalScores[j + this.scoreScroll], this.midlet.width / 2, l + 2, 20, BitmapFont.normalFont);
					l += 20;
				}
				if (this.scoreScroll > 0) {
					BitmapFont.drawString(graphics, "{", this.midlet.width / 2, this.midlet.height - 20, 20, BitmapFont.normalFont);
				}
				// The down key stops at scoreCount - 6, so the lowest index shown is (scoreCount -
				// 6) + 4 = scoreCount - 2, and the arrow shows while it can still scroll.
				if (this.scoreScroll < this.scoreCount - 6) {
					BitmapFont.drawString(graphics, "}", this.midlet.width / 2, this.midlet.height - 15, 20, BitmapFont.normalFont);
				}
				break;
			}
			case 910 :
				graphics.drawImage(this.menuBackground, 0, 0, 20);
				break;
			case 999 :
				this.drawLoading(graphics);
				break;
			// Shown when the play limit is reached: three stacked boxes, with the one picked by
			// warningIndex filled red and all three outlined in white.
			case 7777 :
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 0, 240, 320);
				graphics.setColor(255, 0, 0);
				// Box tops are at 10, 90 and 170; the first two are 60 pixels tall and the third
				// 20.
				switch (this.warningIndex) {
					case 0 :
						graphics.fillRect(5, 10, this.midlet.width - 10, 60);
						break;
					case 1 :
						graphics.fillRect(5, 90, this.midlet.width - 10, 60);
						break;
					case 2 :
						graphics.fillRect(5, 170, this.midlet.width - 10, 20);
						break;
				}
				BitmapFont.drawString(graphics, "Thoi gian su dung da het,", this.midlet.width / 2, 25, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "de choi tiep hay bam vao", this.midlet.width / 2, 35, 20,
						BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "day de gui tin nhan kich,", this.midlet.width / 2, 45, 20,
						BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "hoat.", this.midlet.width / 2, 55, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "Nhap ma so vao day de tiep", this.midlet.width / 2, 115, 20,
						BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "tuc choi", this.midlet.width / 2, 125, 20, BitmapFont.normalFont);
				BitmapFont.drawString(graphics, "Thoat", this.midlet.width / 2, 175, 20, BitmapFont.normalFont);
				graphics.setColor(255, 255, 255);
				graphics.drawRect(5, 10, this.midlet.width - 10, 60);
				graphics.drawRect(5, 90, this.midlet.width - 10, 60);
				graphics.drawRect(5, 170, this.midlet.width - 10, 20);
				break;
			case 7778 :
				// single event: start the chosen event
				this.midlet.gameCanvas.stage = this.eventIndex + 1;
				this.midlet.gameCanvas.score = 0;
				this.midlet.gameCanvas.mode = 0;
				// Nothing in this case changes the screen value, so it stays 7778 while the game
				// canvas is shown.
				this.midlet.gameCanvas.resetEvent();
				this.midlet.gameCanvas.resetAttempts();
				this.midlet.gameCanvas.state = 22;
				this.pendingState = 2;
				this.midlet.display.setCurrent(this.midlet.gameCanvas);
				break;
			case 7779 :
				// competition: start with the first event
				this.midlet.gameCanvas.stage = 1;
				this.midlet.gameCanvas.score = 0;
				// Competition sets mode 1, as the single-event path (7778) sets mode 0.
				this.midlet.gameCanvas.mode = 1;
				this.midlet.gameCanvas.resetEvent();
				this.midlet.gameCanvas.resetAttempts();
				this.midlet.gameCanvas.state = 22;
				this.pendingState = 2;
				this.midlet.display.setCurrent(this.midlet.gameCanvas);
				break;
			// Splash shown after loading: 24 paints at 5 per step, then the intro image (screen
			// 1); splashCount records one more showing.
			case 8888 :
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
				graphics.drawImage(this.midlet.settings.splashImage, this.midlet.width / 2, this.midlet.height / 2, 3);
				this.progress += 5;
				if (this.progress >= 120) {
					this.progress = 0;
					TrackAndField2.screen = 1;
					this.midlet.settings.splashCount++;
				}
				break;
			// Same teardown as cases 16–19, but it ends on screen 910, which shows only the
			// background until fire moves to the submit prompt.
			case 9999 :
				this.drawLoading(graphics);
				this.releaseImages();
				this.loadMenuBackground();
				this.mainMenuItems[0] = "PLAY AGAIN";
				this.pendingState = 0;
				TrackAndField2.screen = 910;
				this.midlet.display.setCurrent(this.midlet.gameView);
				break;
			// Reached by pressing fire on the intro image. It frees the startup images, loads the
			// menu background inline (without unloading the canvas images) and opens the main
			// menu.
			case 11112 :
				this.progress = 0;
				this.loadingImage = null;
				this.introImage = null;
				this.menuBackground = null;
				System.gc();
				try {
					this.menuBackground = Image.createImage("/menubg.png");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				TrackAndField2.screen = 2;
				break;
			// Splash before a new game: the same 24-paint timing as 8888, but it ends on the
			// mode-select screen (20).
			case 88888 :
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
				graphics.drawImage(this.midlet.settings.splashImage, this.midlet.width / 2, this.midlet.height / 2, 3);
				this.progress += 5;
				if (this.progress >= 120) {
					this.progress = 0;
					TrackAndField2.screen = 20;
					this.midlet.settings.splashCount++;
				}
				break;
			// Country picker: left and right change the letter row and reset the entry, up and
			// down move within the row, and fire confirms in handleSelect.
			case 99999 :
				BitmapFont.drawString(graphics, "select your country", this.midlet.width / 2, 10, 20, 0, BitmapFont.smallHighlightFont);
				BitmapFont.drawString(graphics, "{", 10, 30, 20, 0, BitmapFont.smallHighlightFont);
				BitmapFont.drawString(graphics, "}", this.midlet.width - 9, 30, 20, 0, BitmapFont.smallHighlightFont);
				// letter strip shows 15 letters and scrolls once the row is past the 15th
				for (int i4 = 0; i4 < 15; i4++) {
					if (this.countryRow < 15) {
						if (i4 == this.countryRow) {
							BitmapFont.drawString(graphics, this.letters[i4], (18 + i4 * 10) + 32, 30, 20, 0, BitmapFont.smallHighlightFont);
						} else {
							BitmapFont.drawString(graphics, this.letters[i4], (18 + i4 * 10) + 32, 30, 20, 0,
									BitmapFont.smallFont);
						}
					} else if (i4 == 14) {
						// The current letter is pinned to the last slot. For example, at
						// countryRow 20 the offset is 6, so the strip shows letters[6..20]
						// ("g"–"u") with "u" highlighted.
						BitmapFont.drawString(graphics, this.letters[(i4 + (this.countryRow - 14))], (18 + i4 * 10) + 32, 30, 20, 0, BitmapFont.smallHighlightFont);
					} else {
						BitmapFont.drawString(graphics, this.letters[i4 + (this.countryRow - 14)], (18 + i4 * 10) + 32, 30, 20, 0,
								BitmapFont.smallFont);
					}
				}
				// Entries are 15 pixels apart from y=50; the longest row has 12 entries, so its
				// last one sits at y=215.
				for (int i4 = 0; i4 < this.countryNames[this.countryRow].length; i4++) {
					if (i4 == this.countryIndex) {
						BitmapFont.drawString(graphics, this.countryNames[this.countryRow][i4], this.midlet.width / 2, 50 + i4 * 15, 20, 0, BitmapFont.smallHighlightFont);
					} else {
						BitmapFont.drawString(graphics, this.countryNames[this.countryRow][i4], this.midlet.width / 2, 50 + i4 * 15, 20, 0, BitmapFont.smallFont);
					}
				}
				break;
		}
		// Every screen except exit (26) ends with a black band from y=300 to y=350.
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 300, 250, 50);
	}

	/**
	 * Asks for a repaint of the fixed 240×320 area; because paint also advances screen state, each
	 * call can move transitional screens on by one step.
	 */
	public final void requestRedraw() {
		repaint(0, 0, 240, 320);
	}

	/**
	 * Direction keys move the selection on the current screen, fire confirms through handleSelect,
	 * and anything else falls to the soft-key checks on the raw key code.
	 */
	public final void keyPressed(int code) {
		// Matching is done on the game action, with the number keys' codes alongside the named actions;
		// the default branch tests the raw code instead.
		int action = getGameAction(code);
		switch (action) {
			case UP :
			case KEY_NUM2 :
				if (!this.inputLocked) {
					// Selections wrap around: on the seven-item main menu, up from 0 gives 0 + 6 =
					// 6, and down from 6 (in the DOWN case) gives 0.
					if (TrackAndField2.screen == 2) {
						this.mainMenuIndex = this.mainMenuIndex <= 0 ? this.mainMenuIndex
								+ (this.mainMenuItems.length - 1) : this.mainMenuIndex - 1;
					} else if (TrackAndField2.screen == 20) {
						this.modeIndex = this.modeIndex <= 0 ? this.modeIndex
								+ (this.modeNames.length - 1) : this.modeIndex - 1;
					} else if (TrackAndField2.screen == 21
							|| TrackAndField2.screen == 3) {
						this.eventIndex = this.eventIndex <= 0 ? this.eventIndex
								+ (this.eventNames.length - 1) : this.eventIndex - 1;
					} else if (TrackAndField2.screen == 100) {
						this.gameMenuIndex = this.gameMenuIndex <= 0 ? this.gameMenuIndex
								+ (this.gameMenuItems.length - 1) : this.gameMenuIndex - 1;
					} else if (TrackAndField2.screen == 99999) {
						this.countryIndex = this.countryIndex <= 0 ? this.countryIndex
								+ (this.countryNames[this.countryRow].length - 1)
								: this.countryIndex - 1;
					} else if (TrackAndField2.screen == 255) {
						if (this.scoreScroll > 0)
							this.scoreScroll--;
					} else if (TrackAndField2.screen == 7777) {
						if (this.warningIndex > 0)
							this.warningIndex--;
						else
							this.warningIndex = 2;
					} else if (TrackAndField2.screen == 210
							|| TrackAndField2.screen == 211
							|| TrackAndField2.screen == 212
							|| TrackAndField2.screen == 213
							|| TrackAndField2.screen == 214
							|| TrackAndField2.screen == 25) {
						this.pageIndex--;
					}
				}
				break;
			case LEFT :
			case KEY_NUM4 :
				if (!this.inputLocked) {
					// Rows wrap over 0..25, and countryIndex resets to 0 because the new row may
					// be shorter than the old one.
					if (TrackAndField2.screen == 99999) {
						this.countryRow = this.countryRow <= 0 ? this.countryRow
								+ 25 : this.countryRow - 1;
						this.countryIndex = 0;
					} else if (TrackAndField2.screen == 3) {
						// Left and right toggle gridIndex the same way, so the direction pressed
						// makes no difference.
						switch (this.gridIndex) {
							case 0 :
								this.gridIndex = 1;
								break;
							case 1 :
								this.gridIndex = 0;
								break;
							case 2 :
								this.gridIndex = 3;
								break;
							case 3 :
								this.gridIndex = 2;
								break;
						}
					}
				}
				break;
			case RIGHT :
			case KEY_NUM6 :
				if (!this.inputLocked) {
					if (TrackAndField2.screen == 99999) {
						this.countryRow = this.countryRow >= 25 ? 0
								: this.countryRow + 1;
						this.countryIndex = 0;
					} else if (TrackAndField2.screen == 3) {
						switch (this.gridIndex) {
							case 0 :
								this.gridIndex = 1;
								break;
							case 1 :
								this.gridIndex = 0;
								break;
							case 2 :
								this.gridIndex = 3;
								break;
							case 3 :
								this.gridIndex = 2;
								break;
						}
					}
				}
				break;
			case DOWN :
			case KEY_NUM8 :
				if (!this.inputLocked) {
					if (TrackAndField2.screen == 2) {
						this.mainMenuIndex = this.mainMenuIndex >= this.mainMenuItems.length
								- 1 ? 0
								: this.mainMenuIndex + 1;
					} else if (TrackAndField2.screen == 20) {
						this.modeIndex = this.modeIndex >= (this.modeNames.length - 1) ? 0
								: this.modeIndex + 1;
					} else if (TrackAndField2.screen == 21
							|| TrackAndField2.screen == 3) {
						this.eventIndex = this.eventIndex >= (this.eventNames.length - 1) ? 0
								: this.eventIndex + 1;
					} else if (TrackAndField2.screen == 100) {
						this.gameMenuIndex = this.gameMenuIndex >= (this.gameMenuItems.length - 1) ? 0
								: this.gameMenuIndex + 1;
					} else if (TrackAndField2.screen == 255) {
						// Caps scrolling so the five-line window never starts past scoreCount - 6.
						if (this.scoreScroll < (this.scoreCount - 6)) {
							this.scoreScroll++;
						}
					} else if (TrackAndField2.screen == 99999) {
						this.countryIndex = this.countryIndex >= (this.countryNames[this.countryRow].length - 1) ? 0 : this.countryIndex + 1;
					} else if (TrackAndField2.screen == 7777) {
						if (this.warningIndex < 2)
							this.warningIndex++;
						else
							this.warningIndex = 0;
					} else if (TrackAndField2.screen == 210
							|| TrackAndField2.screen == 211
							|| TrackAndField2.screen == 212
							|| TrackAndField2.screen == 213
							|| TrackAndField2.screen == 214
							|| TrackAndField2.screen == 25) {
						this.pageIndex++;
					}
				}
				break;
			case FIRE :
			case KEY_NUM5 :
				if (!this.inputLocked) {
					// Fire does nothing on screens 7, 11 and 13, which wait for a soft key. On 9
					// and 10 it goes to the submit prompt; everywhere else it acts as select.
					if (TrackAndField2.screen != 10
							&& TrackAndField2.screen != 7
							&& TrackAndField2.screen != 13
							&& TrackAndField2.screen != 11
							&& TrackAndField2.screen != 9) {
						handleSelect();
					} else if (TrackAndField2.screen == 9
							|| TrackAndField2.screen == 10) {
						TrackAndField2.screen = 13;
						this.midlet.display.setCurrent(this.midlet.gameView);
					}
				}
				break;
			default :
				// left soft key / '*'
				if (code == -21 || code == KEY_STAR || code == 21 || code == -6) {
					// On the submit prompt (13) and screen 11, the left soft key or '*' chooses
					// online submission and opens a form; it does not call handleSelect on those
					// screens.
					if (TrackAndField2.screen == 11) {
						this.submitOnline = true;
						this.midlet.display.setCurrent(this.midlet.submitForm);
					} else if (TrackAndField2.screen == 13) {
						this.submitOnline = true;
						this.midlet.display.setCurrent(this.midlet.nameForm);
					}
					// On all other screens the left soft key or '*' works like fire, including on
					// screens 9 and 10, where fire itself does not call handleSelect.
					if (TrackAndField2.screen != 10
							&& TrackAndField2.screen != 7
							&& TrackAndField2.screen != 13
							&& TrackAndField2.screen != 11) {
						handleSelect();
					}
				}
				// right soft key / '#'
				if (code == -22 || code == KEY_POUND || code == 22 || code == -7) {
					// The right soft key or '#' backs out of the scorecard notice, or answers no
					// on the submit prompt.
					if (TrackAndField2.screen == 24) {
						TrackAndField2.screen = 2;
					} else if (TrackAndField2.screen == 13) {
						this.submitOnline = false;
						// The finished score goes into slot 5 first. If it is below all five
						// listed scores, the player goes straight back to the menu; otherwise the
						// name form opens to record it locally.
						this.scores[5] = this.midlet.gameCanvas.score;
						if (this.midlet.gameCanvas.score < this.scores[0]
								&& this.midlet.gameCanvas.score < this.scores[1]
								&& this.midlet.gameCanvas.score < this.scores[2]
								&& this.midlet.gameCanvas.score < this.scores[3]
								&& this.midlet.gameCanvas.score < this.scores[4]) {
							TrackAndField2.screen = 2;
							this.midlet.display.setCurrent(this.midlet.gameView);
						} else {
							this.midlet.display.setCurrent(this.midlet.nameForm);
						}
					}
				}
				break;
		}
	}

	/**
	 * Acts on the current screen when select is pressed: it may set the next screen value, switch
	 * the display, toggle sound or save data, and it always clears pageIndex so the next paged
	 * screen starts on page 1.
	 */
	private void handleSelect() {
		if (TrackAndField2.screen == 23
				|| TrackAndField2.screen == 25
				|| TrackAndField2.screen == 210
				|| TrackAndField2.screen == 211
				|| TrackAndField2.screen == 212
				|| TrackAndField2.screen == 213
				|| TrackAndField2.screen == 214
				|| TrackAndField2.screen == 255) {
			// Read-only screens (top score, about, the help pages and the global scorecard) all
			// return to the main menu.
			TrackAndField2.screen = 2;
		} else if (TrackAndField2.screen == 1) {
			// Leaving the intro image goes through 11112, which frees the startup images before
			// the main menu is shown.
			TrackAndField2.screen = 11112;
		} else if (TrackAndField2.screen == 21) {
			// Opens the help page for the chosen event (javelin 0 → 210, pole vault 4 → 214), then
			// resets eventIndex so the event list starts at the top next time.
			TrackAndField2.screen = 210 + this.eventIndex;
			this.eventIndex = 0;
		} else if (TrackAndField2.screen == 2) {
			// Any index other than 0 and 2 opens screen index + 20: 1 → instructions (21), 3 → top
			// score (23), 4 → scorecard notice (24), 5 → about (25), 6 → exit (26).
			if (this.mainMenuIndex > 0) {
				if (this.mainMenuIndex == 2) {
					// Sound state is tracked by both the label and soundMode. Turning sound on
					// only sets soundMode to 0; the next paint of a music screen then starts the
					// player.
					if (this.mainMenuItems[2].equals("SOUND ON")) {
						this.mainMenuItems[2] = "SOUND OFF";
						if (this.midlet.soundMode == 0) {
							try {
								this.midlet.player.stop();
							} catch (Exception ex) {
							}
						}
						this.midlet.soundMode = 1;
					} else if (this.mainMenuItems[2].equals("SOUND OFF")) {
						this.mainMenuItems[2] = "SOUND ON";
						if (this.midlet.soundMode == 0) {
							try {
								this.midlet.player.start();
							} catch (Exception exception) {
							}
						}
						this.midlet.soundMode = 0;
					}
				} else
					TrackAndField2.screen = this.mainMenuIndex + 20;
			} else {
				// The three labels are tested one after another; only one can match, so only one
				// branch runs.
				if (this.mainMenuItems[0].equals("PLAY AGAIN")) {
					this.gameInProgress = false;
					if (this.midlet.settings.showSplash == 1)
						TrackAndField2.screen = 88888;
					else {
						TrackAndField2.screen = 20;
						this.midlet.display.setCurrent(this.midlet.gameView);
					}
				}
				if (this.mainMenuItems[0].equals("START GAME")) {
					TrackAndField2.screen = 20;
					this.midlet.display.setCurrent(this.midlet.gameView);
				}
				if (this.mainMenuItems[0].equals("CONTINUE")) {
					TrackAndField2.screen = 999;
					this.midlet.gameCanvas.loadImages();
					this.pendingState = 2;
					this.midlet.display.setCurrent(this.midlet.gameCanvas);
				}
			}
		} else if (TrackAndField2.screen == 20) {
			// Single event goes to the event list (3); competition goes straight to 7779, which
			// starts at stage 1.
			switch (this.modeIndex) {
				case 0 :
					TrackAndField2.screen = 3;
					this.midlet.display.setCurrent(this.midlet.gameView);
					break;
				case 1 :
					TrackAndField2.screen = 7779;
					this.midlet.display.setCurrent(this.midlet.gameView);
					break;
				default :
					break;
			}
		} else if (TrackAndField2.screen == 3) {
			// trial copies are limited to 7 plays
			if (this.midlet.settings.activated == 0) {
				// playCount is incremented and saved before the event starts, so the count
				// persists even if the app is closed mid-event.
				if (this.midlet.settings.playCount < 7) {
					this.midlet.settings.playCount++;
					this.midlet.settings.save();
					TrackAndField2.screen = 7778;
					this.pageIndex = 0;
					return;
				} else {
					TrackAndField2.screen = 7777;
				}
			} else {
				TrackAndField2.screen = 7778;
			}
			this.midlet.display.setCurrent(this.midlet.gameView);
		} else if (TrackAndField2.screen == 24) {
			new Thread() {
				public void run() {
					fetchGlobalScores();
				}
			}.start();
		} else if (TrackAndField2.screen == 100) {
			// Continue goes through the loading screen (999) to the game canvas; new game clears
			// gameInProgress so the mode list is shown again.
			switch (this.gameMenuIndex) {
				case 0 :
					TrackAndField2.screen = 999;
					this.pendingState = 2;
					this.midlet.display.setCurrent(this.midlet.gameCanvas);
					break;
				case 1 :
					this.gameInProgress = false;
					TrackAndField2.screen =
							this.midlet.settings.showSplash == 1
									? 88888
									: 20;
					this.midlet.display.setCurrent(this.midlet.gameView);
					break;
				case 2 :
					TrackAndField2.screen = 2;
					this.midlet.display.setCurrent(this.midlet.gameView);
					break;
				case 3 :
					TrackAndField2.screen = 26;
					break;
				default :
					break;
			}
		} else if (TrackAndField2.screen == 910) {
			TrackAndField2.screen = 13;
			this.midlet.display.setCurrent(this.midlet.gameView);
		} else if (TrackAndField2.screen == 99999) {
			// The chosen country is stored on the name form before the score is checked, so it is
			// set whether or not the score is recorded.
			this.midlet.nameForm.country = this.countryNames[this.countryRow][this.countryIndex];
			this.scores[5] = this.midlet.gameCanvas.score;
			// The score is saved if it ties or beats any one of the five listed scores, the same
			// test as the one on the submit prompt.
			if (this.midlet.gameCanvas.score >= this.scores[0]
					|| this.midlet.gameCanvas.score >= this.scores[1]
					|| this.midlet.gameCanvas.score >= this.scores[2]
					|| this.midlet.gameCanvas.score >= this.scores[3]
					|| this.midlet.gameCanvas.score >= this.scores[4]) {
				this.midlet.gameView.scores[5] = this.midlet.gameCanvas.score;
				this.midlet.gameView.scoreNames[5] = this.midlet.nameForm.playerName;
				this.midlet.nameForm.saveScore();
			}
			// submitOnline decides where the player goes after the local save: the submit form,
			// pre-filled with score and name, or the main menu.
			if (this.submitOnline) {
				TrackAndField2.screen = 11;
				this.midlet.submitForm.setEntry(this.midlet.gameCanvas.score, this.midlet.nameForm.playerName);
				this.midlet.display.setCurrent(this.midlet.submitForm);
			} else {
				TrackAndField2.screen = 2;
				this.midlet.display.setCurrent(this.midlet.gameView);
			}
		}
		// The trial branch returns before this line, so it clears pageIndex itself.
		this.pageIndex = 0;
	}

	/**
	 * Anchor 17 is TOP|HCENTER, so the text is centred 18 pixels above the bottom edge.
	 */
	private void drawLoading(Graphics graphics) {
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
		graphics.setColor(255, 255, 255);
		graphics.drawString("LOADING...", this.midlet.width / 2, this.midlet.height - 18, 17);
	}

	/**
	 * Draws one page of arr, itemsPerPage lines spaced lineHeight apart from y, followed by "{"
	 * and "}" scroll hints for earlier and later pages.
	 */
	private void drawPagedList(Graphics graphics, String[] arr, int y,
			int itemsPerPage, int lineHeight, Image font) {
		// Rounds up: 7 lines at 10 per page give 1 page, and 19 lines at 9 per page give 3.
		this.pageCount = arr.length % itemsPerPage == 0 ? arr.length / itemsPerPage
				: arr.length / itemsPerPage + 1;
		// Clamps pageIndex to 1..pageCount, which also fixes the 0 that handleSelect leaves and
		// any out-of-range value set by the up and down keys.
		if (this.pageIndex < 1)
			this.pageIndex = 1;
		if (this.pageIndex > this.pageCount)
			this.pageIndex = this.pageCount;
		// Page p covers indexes (p-1)*n up to but not including p*n, and each line sits at y + (i
		// - (p-1)*n) * lineHeight. For example, page 2 of 9 per page starts at index 9, drawn at
		// y.
		for (int i = this.pageIndex * itemsPerPage - itemsPerPage; i < (this.pageIndex * itemsPerPage); i++) {
			BitmapFont.drawString(graphics, arr[i], this.midlet.width / 2,
					y + (i - this.pageIndex * itemsPerPage + itemsPerPage) * lineHeight, 20,
					font);
			// stop after the last line
			if (i == (arr.length - 1))
				i = 100;
		}
		// Arrows: on page 1 of several, only "}" is drawn; middle pages get both; the last page
		// gets only "{"; a single page gets none.
		if (this.pageIndex != 1 || this.pageCount == 1) {
			if (this.pageIndex == this.pageCount && this.pageCount != 1) {
				BitmapFont.drawString(graphics, "{", this.midlet.width / 2,
						this.midlet.height - 20, 20,
						font);
				return;
			}
			if (this.pageCount <= 1)
				return;
			BitmapFont.drawString(graphics, "{", this.midlet.width / 2,
					this.midlet.height - 20, 20,
					font);
		}
		BitmapFont.drawString(graphics, "}", this.midlet.width / 2,
				this.midlet.height - 15, 20,
				font);
	}

	/**
	 * Expected layout:
	 * name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5, optionally
	 * followed by $ and extra text, for example "A@10/B*8~C^6(D)4!E#2%F&0". Each field is found by
	 * the first occurrence of its delimiter, so names must not contain any of these characters. A
	 * parse error is logged, and the slots filled before it keep their new values.
	 */
	final void parseSaveData(String str) {
		try {
			this.scoreNames[0] = str.substring(0, str.indexOf('@'));
			this.scores[0] = Integer.parseInt(str.substring(str.indexOf('@') + 1, str.indexOf('/')));
			this.scoreNames[1] = str.substring(str.indexOf('/') + 1, str.indexOf('*'));
			this.scores[1] = Integer.parseInt(str.substring(str.indexOf('*') + 1, str.indexOf('~')));
			this.scoreNames[2] = str.substring(str.indexOf('~') + 1, str.indexOf('^'));
			this.scores[2] = Integer.parseInt(str.substring(str.indexOf('^') + 1, str.indexOf('(')));
			this.scoreNames[3] = str.substring(str.indexOf('(') + 1, str.indexOf(')'));
			this.scores[3] = Integer.parseInt(str.substring(str.indexOf(')') + 1, str.indexOf('!')));
			this.scoreNames[4] = str.substring(str.indexOf('!') + 1, str.indexOf('#'));
			this.scores[4] = Integer.parseInt(str.substring(str.indexOf('#') + 1, str.indexOf('%')));
			this.scoreNames[5] = str.substring(str.indexOf('%') + 1, str.indexOf('&'));
			// Without '$', score 5 runs to the end of the string.
			if (str.indexOf("$") != -1) {
				this.scores[5] = Integer.parseInt(str.substring(str.indexOf('&') + 1, str.indexOf('$')));
				this.midlet.extraInfo = str.substring(str.indexOf('$') + 1, str.length());
			} else {
				this.scores[5] = Integer.parseInt(str.substring(str.indexOf('&') + 1, str.length()));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Runs on its own thread, started from the key handler, one fetch at a time: it builds the
	 * request from the name form's first two entries, reads the whole response into responseText,
	 * and hands it to parseGlobalScores. On any failure it falls back to the main menu.
	 */
	private synchronized void fetchGlobalScores() {
		try {
			try {
				// A null entry becomes "", so urlEncode always gets a string.
				this.playerName = (this.midlet.nameForm.entries[0] != null && this.midlet.nameForm.entries[0] != "") ? this.midlet.nameForm.entries[0]
						: "";
				this.playerEmail = (this.midlet.nameForm.entries[1] != null && this.midlet.nameForm.entries[1] != "") ? this.midlet.nameForm.entries[1]
						: "";
				this.responseText = "";
				// Both values are percent-encoded, so spaces and '&' in a name cannot break the
				// query string.
				this.requestUrl = "http://www.acmeplay.example/backend/globalhighscore1.asp?game=GoForGold2&name="
						+ urlEncode(this.playerName) + "&email=" + urlEncode(this.playerEmail);
				this.connection = (HttpConnection) Connector
						.open(this.requestUrl);
				InputStream inputStream = this.connection.openInputStream();
				// getLength returns -1 when the length is unknown, so the else branch reads until
				// end of stream.
				int contentLength = (int) this.connection.getLength();
				this.connection.getResponseCode();
				// Each byte is appended as one char, so the response is read one byte per
				// character with no multi-byte decoding.
				if (contentLength > 0) {
					for (int n = 0; n < contentLength; n++) {
						int b = inputStream.read();
						if (b == -1)
							break;
						this.responseText += (char) b;
					}
				} else {
					int b;
					while ((b = inputStream.read()) != -1) {
						this.responseText += (char) b;
					}
				}
				inputStream.close();
				// Any parse failure is caught inside parseGlobalScores, so a malformed response
				// leaves the screen at 24 rather than reaching the catch below.
				parseGlobalScores();
			} catch (Exception exception) {
				// A network or read error returns to the main menu.
				TrackAndField2.screen = 2;
				exception.printStackTrace();
			}
		} finally {
			try {
				// Closing here frees the connection on both success and failure, and the field is
				// cleared afterwards.
				this.connection.close();
				this.connection = null;
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// percent-encodes a query parameter value
	static String urlEncode(String text) {
		// Letters, digits, '-', '_' and '.' pass through unchanged. Every other char becomes '%'
		// and two uppercase hex digits of its low byte; for example, ' ' becomes "%20" and '\n'
		// becomes "%0A" (the hex "a" is padded with '0').
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
					|| (ch >= '0' && ch <= '9') || ch == '-' || ch == '_' || ch == '.') {
				buffer.append(ch);
			} else {
				String hex = Integer.toHexString(ch & 0xFF).toUpperCase();
				buffer.append('%');
				if (hex.length() < 2)
					buffer.append('0');
				buffer.append(hex);
			}
		}
		return buffer.toString();
	}

	/**
	 * Reads the entry count after the first '{', sizes globalScores to it, then cuts off entries
	 * ending in "~~" one at a time.
	 */
	private void parseGlobalScores() {
		try {
			// The count runs from just after '{' to the end of the text, so nothing may follow the
			// number.
			this.scoreCount = Integer
					.parseInt(this.responseText.substring(this.responseText
							.indexOf('{') + 1, this.responseText.length()));
			// every entry but the last is followed by "~~" in the response
			if (this.scoreCount < 0
					|| this.scoreCount > this.responseText.length() / 2 + 1) {
				throw new IllegalArgumentException("score count " + this.scoreCount);
			}
			this.globalScores = new String[this.scoreCount];
			int index = 0;
			// Trace for "A~~B~~C~~{3": scoreCount is 3. "A" goes to slot 0 and index becomes 1;
			// "B" goes to slot 1, index becomes 2, which equals scoreCount - 1, so the scorecard
			// (255) is shown; "C" goes to slot 2, and the remaining "{3" has no "~~", so the loop
			// ends.
			while (this.responseText.indexOf("~~") != -1) {
				this.globalScores[index] = this.responseText.substring(0,
						this.responseText.indexOf("~~"));
				this.responseText = this.responseText
						.substring(this.responseText.indexOf("~~") + 2);
				// index never passes scoreCount - 1, so it stays inside globalScores.
				if (index < (this.scoreCount - 1)) {
					index++;
					if (index == (this.scoreCount - 1)) {
						TrackAndField2.screen = 255;
						this.midlet.display.setCurrent(this.midlet.gameView);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
