/*
 * Each '!' ends a paragraph; within it, words are added to the line while the font's width of the
 * line stays within the limit, else a new line starts.
 */
package MainPackage;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines that fit a width; a '!' starts a new line.
 */
public final class TextWrapper {
	public static String[] wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		int start = 0;
		// The <= makes a trailing '!' give a final empty line, and empty text a single empty line.
		while (start <= text.length()) {
			int end = text.indexOf('!', start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			int wordStart = start;
			while (wordStart < end) {
				int wordEnd = text.indexOf(' ', wordStart);
				if (wordEnd < 0 || wordEnd > end) {
					wordEnd = end;
				}
				String word = text.substring(wordStart, wordEnd);
				wordStart = wordEnd + 1;
				if (word.length() == 0) {
					continue;
				}
				if (line.length() == 0) {
					line = word;
				} else if (font.stringWidth(line + " " + word) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = line + " " + word;
				}
			}
			lines.addElement(line);
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
