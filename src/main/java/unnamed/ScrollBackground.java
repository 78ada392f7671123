/*
 * Draws one background image twice, side by side, shifting both left by speed on each draw while
 * fireFlag is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.Constants;
import MainPackage.GameCanvas;

public final class ScrollBackground {
	private Image[] frames;
	public int offset;
	public int speed = 0;

	public ScrollBackground() {
		this.offset = 0;
		this.frames = new Image[2];
	}

	public final void setImage(Image image, int width, int height) {
		new Sprite(image, width, height);
		this.frames[0] = image;
		this.frames[1] = image;
	}

	// Two copies are drawn side by side so the scrolling wraps around
	public final void draw(Graphics graphics) {
		graphics.drawImage(this.frames[0], this.offset, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(this.frames[1], this.offset + Constants.backgroundWidth, 0, Graphics.TOP | Graphics.LEFT);
		if (GameCanvas.fireFlag) {
			// Once a full width has scrolled, the offset jumps back by that width instead of
			// moving. With a width of 240 and a speed of 5, it runs from 0 to -240 and then
			// returns to 0.
			if (this.offset <= -Constants.backgroundWidth) {
				this.offset += Constants.backgroundWidth;
			} else {
				this.offset -= this.speed;
			}
		}
	}
}
