/*
 * Shows the score about to be submitted and sends it, with the name, e-mail and country from the
 * name form, to the score server over HTTP. A sent score and Back both lead to the main menu; a
 * failed send stays on the form and says so.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

final class SubmitForm extends Form implements CommandListener {
	private final TrackAndField2 midlet;
	private final Command submit = new Command("Submit", Command.OK, 1);
	private final StringItem entry = new StringItem(null, "");
	private int score;
	private String name;

	SubmitForm(TrackAndField2 midlet) {
		super("Submit score");
		this.midlet = midlet;
		append(this.entry);
		addCommand(this.submit);
		addCommand(new Command("Back", Command.BACK, 2));
		setCommandListener(this);
	}

	final void setEntry(int score, String name) {
		this.score = score;
		this.name = name;
		this.entry.setText(name + ": " + score);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == this.submit) {
			new Thread() {
				public void run() {
					send();
				}
			}.start();
		} else {
			TrackAndField2.screen = 2;
			this.midlet.display.setCurrent(this.midlet.gameView);
		}
	}

	/**
	 * Runs on its own thread, one send at a time, so the event thread stays free while it waits.
	 */
	private synchronized void send() {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open("http://www.acmeplay.example/backend/globalhighscore1.asp?name="
					+ GameView.urlEncode(this.name) + "&email=" + GameView.urlEncode(this.midlet.nameForm.entries[1])
					+ "&country=" + GameView.urlEncode(this.midlet.nameForm.country) + "&score=" + this.score);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new Exception("response " + connection.getResponseCode());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			this.entry.setText(this.name + ": " + this.score + "\nNot sent. Submit to try again, or Back.");
			return;
		} finally {
			try {
				connection.close();
			} catch (Exception exception) {
			}
		}
		TrackAndField2.screen = 2;
		this.midlet.display.setCurrent(this.midlet.gameView);
	}
}
