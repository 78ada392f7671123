/*
 * Draws the menu, moves the highlighted choice with keys, and takes Play, Help or Exit by select
 * or touch. While currentView is the help page, drawing, keys and touches go to it instead. The
 * best score is read once, when the menu is built.
 */
package MainPackage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu over the scoreboard image: Play, Help and Exit, and the best score. The help page is
 * shown over it.
 */
public final class MenuScreen extends OverlayHost {
	private static final String[] entries = { "Play", "Help", "Exit" };
	private static final int entryTop = 120;
	private static final int entryHeight = 40;
	private GameCanvas game;
	private ApplicationMidlet midlet;
	private HelpScreen helpView = new HelpScreen(this);
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private String bestScoreText;
	int choice = 0;

	public MenuScreen(GameCanvas game, ApplicationMidlet midlet) {
		this.game = game;
		this.midlet = midlet;
		try {
			// The stored value is parsed as a double and truncated, so stored text such as 10.0
			// shows as 10; a value that does not parse shows as 0.
			this.bestScoreText = "" + (int) Double.parseDouble(Prefs.get("MAXscore"));
		} catch (NumberFormatException e) {
			this.bestScoreText = "0";
		}
	}

	final void draw(Graphics g) {
		if (this.currentView == this.helpView) {
			this.helpView.paintHelp(g);
			return;
		}
		int width = this.game.screenWidth;
		g.drawImage(GameCanvas.scoreboardImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setFont(this.font);
		g.setColor(255, 255, 255);
		// The best score sits one entry height above the first entry, at y 80.
		g.drawString("Best score: " + this.bestScoreText, width / 2, entryTop - entryHeight, Graphics.HCENTER | Graphics.TOP);
		for (int i = 0; i < entries.length; ++i) {
			int y = entryTop + i * entryHeight;
			if (i == this.choice) {
				g.setColor(246, 234, 46);
				g.fillRect(width / 4, y, width / 2, entryHeight - 4);
				g.setColor(0, 0, 0);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString(entries[i], width / 2, y + 4, Graphics.HCENTER | Graphics.TOP);
		}
	}

	final void handleKey(int keyCode) {
		if (this.currentView == this.helpView) {
			this.helpView.handleKey(keyCode);
			return;
		}
		switch (keyCode) {
		case -1: // up
			// Adding length minus one steps up without a negative remainder: from Play, (0 + 3 -
			// 1) % 3 gives Exit.
			this.choice = (this.choice + entries.length - 1) % entries.length;
			break;
		case -2: // down
			this.choice = (this.choice + 1) % entries.length;
			break;
		case -5: // select
			this.take(this.choice);
			break;
		case -7: // right soft key
			this.midlet.exitApp();
			break;
		}
	}

	final void handlePointer(int x, int y) {
		if (this.currentView == this.helpView) {
			this.helpView.handlePointer(x, y);
			return;
		}
		// Division truncates toward zero, so y 100 also gives row 0; the y check keeps touches
		// above the entries from taking Play, and rows past Exit, such as y 250 giving row 3, are
		// ignored.
		int entry = (y - entryTop) / entryHeight;
		if (y >= entryTop && entry < entries.length) {
			this.choice = entry;
			this.take(entry);
		}
	}

	private void take(int entry) {
		if (entry == 0) {
			this.game.resetGame();
		} else if (entry == 1) {
			this.currentView = this.helpView;
		} else {
			this.midlet.exitApp();
		}
	}
}
