/*
 * The MIDlet that starts the game: it creates the menu screen, the game canvas, the forms, the
 * settings and the music player, connects them through its fields and sets the frame timer going.
 * Which screen GameView draws is the static screen value; everything else the classes read through
 * this object.
 */
import java.io.DataInputStream;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class TrackAndField2 extends MIDlet {
	/**
	 * The screen GameView draws next; 0 is the loading bar.
	 */
	static int screen;
	Display display;
	Font font;
	int width;
	int height;
	/**
	 * 0 while sound is on, 1 while it is off.
	 */
	int soundMode;
	Player player;
	Settings settings;
	NameForm nameForm;
	SubmitForm submitForm;
	TrackCanvas gameCanvas;
	GameView gameView;
	FrameTimer timer;
	/**
	 * Whatever follows '$' in the stored top-score string.
	 */
	String extraInfo;
	private Timer clock;

	/**
	 * The first call builds the game and shows the loading bar; a call after pauseApp leaves the
	 * game as it was.
	 */
	protected void startApp() {
		if (this.display != null) {
			return;
		}
		this.display = Display.getDisplay(this);
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.settings = new Settings();
		this.gameView = new GameView(this);
		this.gameView.setFullScreenMode(true);
		this.width = this.gameView.getWidth();
		this.height = this.gameView.getHeight();
		this.gameCanvas = new TrackCanvas(this);
		this.gameCanvas.setFullScreenMode(true);
		this.nameForm = new NameForm(this);
		this.submitForm = new SubmitForm(this);
		try {
			this.player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			this.player.setLoopCount(-1);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		try {
			DataInputStream saved = Settings.open(Settings.SCORES);
			if (saved != null) {
				this.gameView.parseSaveData(saved.readUTF());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		screen = 0;
		this.display.setCurrent(this.gameView);
		this.timer = new FrameTimer(this);
		this.clock = new Timer();
		this.clock.schedule(this.timer, 0, FrameTimer.PERIOD);
	}

	protected void pauseApp() {
		try {
			this.player.stop();
		} catch (Exception exception) {
		}
	}

	/**
	 * Stops the frames and the music; the exit screen calls it before the MIDlet ends.
	 */
	public void destroyApp(boolean unconditional) {
		if (this.clock != null) {
			this.clock.cancel();
		}
		try {
			this.player.close();
		} catch (Exception exception) {
		}
	}
}
