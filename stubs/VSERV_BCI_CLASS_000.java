/*
 * Stand-in for the ad service's class, which can't be had: a plain stand-in that shows no ad. The
 * game's exit path calls showAtEnd() last and expects the MIDlet to end there.
 */
import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {
	private final MIDlet midlet;

	public VSERV_BCI_CLASS_000(MIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Shows no ad and ends the MIDlet.
	 */
	public void showAtEnd() {
		this.midlet.notifyDestroyed();
	}
}
