/*
 * Loads the close button image once, when the class is first used, and scales images by
 * nearest-neighbour sampling; scaleImage only forwards to scale.
 */
package MainPackage;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image scaling and the close button.
 */
public final class ImageLoader {
	/** The close button drawn in the bottom right corner. */
	public static final Image closeImage = load("/res/close.png");

	/**
	 * A missing resource becomes an unchecked exception so that a static field initializer can use
	 * this; class initialization then fails.
	 */
	private static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			throw new IllegalStateException("missing resource " + path);
		}
	}

	/** Nearest-neighbour scaling; the alpha channel is kept. */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; ++y) {
			// Start index of the source row: with a 480-high source scaled to 320, y 100 reads
			// source row 100*480/320 = 150.
			int row = y * sourceHeight / height * sourceWidth;
			for (int x = 0; x < width; ++x) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	public static Image scaleImage(Image source, int width, int height) {
		return scale(source, width, height);
	}
}
