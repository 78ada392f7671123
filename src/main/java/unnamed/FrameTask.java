/*
 * Timer-driven game tick: while GameCanvas.panelState is nonzero it steps the shared sprite
 * animations every third run, moves the player while lives remain, and then has ObjectManager age
 * its flash timers and scroll the level.
 */
package unnamed;

import java.util.TimerTask;

import MainPackage.GameCanvas;

final class FrameTask extends TimerTask {
	private Player2 player;
	private int tickCount;

	public FrameTask(Player2 player) {
		this.player = player;
	}

	public final void run() {
		if (GameCanvas.panelState != 0) {
			this.tickCount++;
			// Sprite animations advance once every third tick
			if (tickCount == 3) {
				Player2.playerSprite.nextFrame();
				ObjectManager.crackerSprite1.nextFrame();
				ObjectManager.crackerSprite2.nextFrame();
				ObjectManager.crackerSprite3.nextFrame();
				ObjectManager.rocketSprite.nextFrame();
				ObjectManager.clothSprite.nextFrame();
				ObjectManager.giftSprite.nextFrame();
				ObjectManager.gunSprite.nextFrame();
				ObjectManager.bulletSprite.nextFrame();
				ObjectManager.lifeboxSprite.nextFrame();
				tickCount = 0;
			}
			if (GameCanvas.lives != 0) {
				player.update();
			} else if (++Player2.stage == 10) {
				GameCanvas.panelState = 3;
			}
			ObjectManager.updateTimers();
		}
	}
}
