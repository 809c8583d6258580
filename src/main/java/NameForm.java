/*
 * Asks the player's name and e-mail after a game. OK keeps what was typed and opens the country
 * picker (screen 99999) on GameView, which then records the score locally and, when the player
 * chose to submit online, opens the submit form.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameForm extends Form implements CommandListener {
	/**
	 * What was typed: 0 the name, 1 the e-mail address.
	 */
	String[] entries = new String[2];
	String playerName;
	/**
	 * Set by GameView when a country is confirmed.
	 */
	String country;
	private final TrackAndField2 midlet;
	private final TextField nameField = new TextField("Name", "", 20, TextField.ANY);
	private final TextField emailField = new TextField("E-mail", "", 50, TextField.EMAILADDR);

	NameForm(TrackAndField2 midlet) {
		super("Your details");
		this.midlet = midlet;
		append(this.nameField);
		append(this.emailField);
		addCommand(new Command("OK", Command.OK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		this.entries[0] = this.nameField.getString();
		this.entries[1] = this.emailField.getString();
		this.playerName = this.entries[0];
		TrackAndField2.screen = 99999;
		this.midlet.display.setCurrent(this.midlet.gameView);
	}

	/**
	 * Puts the candidate in slot 5 into the top five, before the first score it ties or beats, and
	 * stores the list in the format that GameView.parseSaveData reads.
	 */
	final void saveScore() {
		String[] names = this.midlet.gameView.scoreNames;
		int[] scores = this.midlet.gameView.scores;
		int place = 0;
		while (place < 5 && scores[5] < scores[place]) {
			place++;
		}
		for (int i = 4; i > place; i--) {
			names[i] = names[i - 1];
			scores[i] = scores[i - 1];
		}
		if (place < 5) {
			names[place] = names[5];
			scores[place] = scores[5];
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(names[0] + "@" + scores[0] + "/" + names[1] + "*"
					+ scores[1] + "~" + names[2] + "^" + scores[2] + "(" + names[3] + ")" + scores[3]
					+ "!" + names[4] + "#" + scores[4] + "%" + names[5] + "&" + scores[5]);
			Settings.write(Settings.SCORES, bytes.toByteArray());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
