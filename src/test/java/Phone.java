/*
 * Runs the game in MicroEmulator, headless and in this JVM, with the record store in memory, and
 * drives it as the device does: key presses go through the device's input method to the event
 * queue, and the game's own timer paints the shown screen.
 */
import java.util.Enumeration;
import java.util.concurrent.Callable;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

final class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, STAR = 42,
			POUND = 35;

	static TrackAndField2 start() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "TrackAndField2"});
		final TrackAndField2[] game = new TrackAndField2[1];
		waitFor("the MIDlet to start", new Callable<Boolean>() {
			public Boolean call() {
				if (MIDletBridge.getCurrentMIDlet() instanceof TrackAndField2) {
					game[0] = (TrackAndField2) MIDletBridge.getCurrentMIDlet();
				}
				return game[0] != null && game[0].timer != null;
			}
		});
		return game[0];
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
