package MainPackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameView;

/**
 * The MIDlet: shows the game canvas, which opens on the menu.
 */
public final class ApplicationMidlet extends MIDlet {
	/** Ads are on: the canvas draws the ad bands and GameView shows the ads. */
	public static boolean isAdOn = true;
	/** The ad view; GameView puts itself here when the canvas creates it. */
	public GameView gameView;
	private GameCanvas canvas;

	protected final void startApp() {
		if (this.canvas == null) {
			this.canvas = new GameCanvas(this);
			this.canvas.showMenu();
		}
		Display.getDisplay(this).setCurrent(this.canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	final void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
