package MainPackage;

import javax.microedition.lcdui.Image;

/**
 * A screen that shows either its own view, menuView, or an overlay such as the help page.
 */
public class OverlayHost {
	/** The ad band images; GameView.refresh sets them. */
	public static Image topAdImage;
	public static Image bottomAdImage;
	/** The canvas's band offset, see GameCanvas.topOffset. */
	int topOffset = GameCanvas.topOffset;
	final Object menuView = this;
	Object currentView = this.menuView;

	final void returnToMenu() {
		this.currentView = this.menuView;
	}
}
