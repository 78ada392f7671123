package MainPackage;

import java.util.TimerTask;

/**
 * Runs every timerPeriod ms: after the next-level panel has shown for a moment, loads the next
 * level and returns to the ready panel.
 */
final class GameTask extends TimerTask {
	/** How many runs the next-level panel stays on screen. */
	private static final int nextLevelTicks = 20;
	private GameCanvas game;
	private int ticks;

	GameTask(GameCanvas game) {
		this.game = game;
	}

	public final void run() {
		if (GameCanvas.panelState != 4) {
			this.ticks = 0;
		} else if (++this.ticks == nextLevelTicks) {
			this.ticks = 0;
			this.game.objectManager.nextLevel();
			if (GameCanvas.panelState != 5) {
				// The ready panel waits as after resetGame: nothing moves before '6' or 'h'.
				GameCanvas.fireFlag = false;
				GameCanvas.panelState = 2;
			}
		}
	}
}
