package MainPackage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The phone: starts the game in MicroEmulator, headless, on a 240x320 screen, and hands it keys
 * and touches through the emulator's event queue, where the emulator also paints the game.
 */
final class Phone {
	static ApplicationMidlet midlet;

	static GameCanvas start() throws InterruptedException {
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
				"MainPackage.ApplicationMidlet" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
		midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
		return (GameCanvas) Display.getDisplay(midlet).getCurrent();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits until the events handed on so far have been handled. */
	private static void handled() throws InterruptedException {
		CountDownLatch latch = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(latch::countDown);
		latch.await(5, TimeUnit.SECONDS);
	}

	static void press(int keyCode) throws InterruptedException {
		display().keyPressed(keyCode);
		handled();
	}

	static void release(int keyCode) throws InterruptedException {
		display().keyReleased(keyCode);
		handled();
	}

	static void touch(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		handled();
	}

	static void lift(int x, int y) throws InterruptedException {
		display().pointerReleased(x, y);
		handled();
	}

	/** The colour of a frame of the canvas at (x, y). */
	static int pixel(GameCanvas canvas, int x, int y) {
		Image screen = Image.createImage(240, 320);
		canvas.paint(screen.getGraphics());
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	interface Condition {
		boolean holds();
	}

	/** Waits up to five seconds for the game to bring the condition about. */
	static boolean waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.holds(); ++i) {
			Thread.sleep(10);
		}
		return condition.holds();
	}
}
