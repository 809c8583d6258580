/*
 * Drives the frames. Nothing else runs a loop: each paint of GameView or TrackCanvas advances the
 * game one step, so this task repaints whichever of the two is shown, at a steady rate.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Displayable;

final class FrameTimer extends TimerTask {
	/**
	 * Milliseconds between frames.
	 */
	static final int PERIOD = 50;
	/**
	 * Goes up once every tenth frame of the game canvas.
	 */
	int count;
	private final TrackAndField2 midlet;

	FrameTimer(TrackAndField2 midlet) {
		this.midlet = midlet;
	}

	public void run() {
		Displayable shown = this.midlet.display.getCurrent();
		if (shown == this.midlet.gameView) {
			this.midlet.gameView.requestRedraw();
		} else if (shown == this.midlet.gameCanvas) {
			this.midlet.gameCanvas.refresh();
		}
	}
}
