package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import MainPackage.Constants;
import MainPackage.GameCanvas;

/**
 * The first background layer; it scrolls like ScrollBackground, position being its offset.
 */
public final class BackgroundLayer {
	private Image image;
	public int position = 0;
	public int speed = 0;

	public final void setImage(Image image, int width, int height) {
		this.image = image;
	}

	// Two copies are drawn side by side so the scrolling wraps around
	public final void draw(Graphics graphics) {
		graphics.drawImage(this.image, this.position, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(this.image, this.position + Constants.backgroundWidth, 0, Graphics.TOP | Graphics.LEFT);
		if (GameCanvas.fireFlag) {
			if (this.position <= -Constants.backgroundWidth) {
				this.position += Constants.backgroundWidth;
			} else {
				this.position -= this.speed;
			}
		}
	}
}
