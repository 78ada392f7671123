package MainPackage;

/**
 * The one screen size the game is laid out for.
 */
public final class Constants {
	public static final int screenWidth = 240;
	public static final int screenHeight = 320;
	/** The backgrounds are scaled to the screen width. */
	public static final int backgroundWidth = 240;
}
