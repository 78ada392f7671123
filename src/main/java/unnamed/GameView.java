package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import MainPackage.ApplicationMidlet;
import MainPackage.GameCanvas;
import MainPackage.ImageLoader;
import MainPackage.OverlayHost;

/**
 * The ad view: the game's own house ad, the canvas's adImage, shown over the game in gameState
 * 3. There is no ad network.
 */
public final class GameView {
	/** The ad waiting to be shown, or null. */
	public static Image pendingAd;
	private GameCanvas game;
	private int width;
	private int height;

	public GameView(GameCanvas game, ApplicationMidlet midlet) {
		this.game = game;
		midlet.gameView = this;
		new Thread(new PeriodicUpdater(this)).start();
	}

	public final void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Fills the ad bands and, when none is pending, makes the house ad the pending one. */
	final void refresh() {
		if (ApplicationMidlet.isAdOn) {
			OverlayHost.topAdImage = this.game.adImage;
			OverlayHost.bottomAdImage = this.game.adImage;
			if (pendingAd == null) {
				pendingAd = this.game.adImage;
			}
		}
	}

	/** Shows the pending ad at once, making one pending if none is. */
	public final void showAd() {
		if (pendingAd == null) {
			pendingAd = this.game.adImage;
		}
		GameCanvas.gameState = 3;
	}

	public final void draw(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.width, this.height);
		g.drawImage(pendingAd, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(ImageLoader.closeImage, this.width - ImageLoader.closeImage.getWidth(), this.height - ImageLoader.closeImage.getHeight(), Graphics.LEFT | Graphics.TOP);
	}

	public final void handleKey(int keyCode) {
		close();
	}

	public final void releasePointer(int x, int y) {
		close();
	}

	private void close() {
		GameCanvas.gameState = 1;
		pendingAd = null;
	}
}
