import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Build tool, not part of the game: mends one fault of MicroEmulator 2.0.4 (LGPL), the phone the
 * game runs and is tested on. Its Sprite.collidesWithPixelLevel reads frame f of the image at
 * column f % rows and row f / rows, where it means f % cols and f / cols, so a pixel collision of
 * a one-row strip past frame 0 throws IllegalArgumentException. This writes Sprite.class, read
 * from the class path, with those four `rows` fields read as `cols`, to the folder given (the
 * test classes, which come before the emulator on the test and start class paths).
 */
public class PatchSprite {
	private static final String entry = "javax/microedition/lcdui/game/Sprite.class";
	private static final int rowsField = 9;
	private static final int colsField = 8;

	public static void main(String[] args) throws Exception {
		byte[] code;
		try (InputStream in = PatchSprite.class.getClassLoader().getResourceAsStream(entry)) {
			code = in.readAllBytes();
		}
		int patched = 0;
		for (int i = 0; i + 3 < code.length; ++i) {
			// getfield rows followed by irem or idiv
			if ((code[i] & 0xff) == 0xb4 && code[i + 1] == 0 && code[i + 2] == rowsField
					&& (code[i + 3] == 0x70 || code[i + 3] == 0x6c)) {
				code[i + 2] = colsField;
				++patched;
			}
		}
		if (patched != 4) {
			throw new IllegalStateException("not MicroEmulator 2.0.4's Sprite: " + patched + " matches");
		}
		Path out = Paths.get(args[0], entry);
		Files.createDirectories(out.getParent());
		Files.write(out, code);
	}
}
