/*
 * Owns the level grid of object codes and the sprites that draw it. loadImages scales the artwork
 * to the screen, and createSprites must follow it because the sprites are cut from those images.
 * On each paint, paintObjects walks the 3 by 200 grid from scrollOffset and draws every code it
 * knows. When the player sprite touches an object, it clears the cell and changes lives, score or
 * panelState. updateTimers runs once per timer tick, hides the life flashes and moves scrollOffset
 * left, so the grid scrolls past the player.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.GameCanvas;
import MainPackage.ImageLoader;

public final class ObjectManager {
	private GameCanvas game;

	private Image lifeGainImage;
	private Image lifeLostImage;
	private Image crackerImage1;
	private Image crackerImage2;
	private Image crackerImage3;
	private Image rocketImage;
	private Image sweetImage;
	private Image clothImage;
	private Image lifeboxImage;
	private Image gunImage;
	private Image bulletImage;
	private Image giftImage;
	private Image destinationImage;

	public static Sprite lifeGainSprite;
	public static Sprite lifeLostSprite;
	public static Sprite crackerSprite1;
	public static Sprite crackerSprite2;
	public static Sprite crackerSprite3;
	public static Sprite rocketSprite;
	private static Sprite sweetSprite;
	public static Sprite clothSprite;
	public static Sprite lifeboxSprite;
	public static Sprite gunSprite;
	public static Sprite bulletSprite;
	public static Sprite giftSprite;
	private static Sprite destinationSprite;

	/**
	 * Working copy of the current level: 3 rows by 200 columns of object codes, where 0 is empty
	 * and a collected or hit object is set back to 0.
	 */
	private int[][] layout;
	/**
	 * Screen x of the first grid column; it is set to 0 at construction and in nextLevel, and it
	 * only decreases in updateTimers.
	 */
	public static int scrollOffset = 0;

	/**
	 * Ticks since the last life was lost or gained; updateTimers clears the matching flash flag
	 * when a timer reaches 15.
	 */
	private static int lifeLostTimer = 0;
	private static int lifeGainTimer = 0;

	/**
	 * Drawing cursors: spriteX walks right one column per step and spriteY walks down one row,
	 * restarting at the top row's y of 50 minus topOffset.
	 */
	private int spriteX;
	private static int spriteY;

	/**
	 * Pixels scrollOffset moves per tick while fireFlag is set; nothing in this class assigns it.
	 */
	public static int speed;

	public ObjectManager(GameCanvas game) {
		this.game = game;
		scrollOffset = 0;
		spriteX = 0;
		spriteY = 50 - GameCanvas.topOffset;
		this.layout = new int[3][200];
		setLayout(LayoutPatterns.level1);
	}

	// Copies a level pattern (3 rows x 200 columns) into the working grid
	public final void setLayout(int[][] pattern) {
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 200; ++col) {
				// The pattern must have at least 3 rows of 200 entries; the ints are copied, so
				// clearing collected cells leaves the pattern itself unchanged.
				this.layout[row][col] = pattern[row][col];
			}
		}
	}

	public final void loadImages() {
		try {
			// Object cells are an eighth of the screen wide and a sixth of it tall. The width is
			// rounded down to a multiple of 3 so a strip of three frames divides evenly: a 176
			// pixel screen gives 22, trimmed to 21, for a 63 pixel strip.
			int width = (int) (0.125D * this.game.screenWidth);
			int height = (int) (0.16666666666666663D * this.game.screenHeight);
			if (width % 3 != 0) {
				width -= width % 3;
			}
			int cellWidth = width * 3;
			int cellHeight = height;
			this.crackerImage1 = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/cracker_1.png"),
					cellWidth, cellHeight);
			this.crackerImage2 = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/cracker_2.png"),
					cellWidth, cellHeight);
			this.crackerImage3 = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/cracker_3.png"),
					cellWidth, cellHeight);
			this.clothImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/cloth.png"),
					cellWidth, cellHeight);
			this.lifeboxImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/Lifebox.png"),
					cellWidth, cellHeight);
			this.gunImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/gun.png"),
					cellWidth, cellHeight);
			this.bulletImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/bullet.png"),
					cellWidth, cellHeight);
			this.giftImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/gift.png"),
					cellWidth, cellHeight);
			// The life flashes, and later the sweet, are single square frames cellHeight on each
			// side.
			this.lifeLostImage = ImageLoader.scaleImage(
					Image.createImage("/res/life-lost.png"), cellHeight,
					cellHeight);
			this.lifeGainImage = ImageLoader.scaleImage(
					Image.createImage("/res/life-gain.png"), cellHeight,
					cellHeight);
			// The rocket loads in its own try, so if it fails the sweet and destination still
			// load. Its frame is 3/16 of the screen wide, made even, and doubled for two frames:
			// 240 pixels gives 45, then 44, then an 88 pixel strip.
			try {
				int rocketWidth = (int) (0.1875D * this.game.screenWidth);
				int rocketHeight = (int) (0.16666666666666663D * this.game.screenHeight);
				if (rocketWidth % 2 != 0) {
					rocketWidth -= rocketWidth % 2;
				}
				this.rocketImage = ImageLoader.scaleImage(
						Image.createImage("/res/item/gameObjects/rocket_4.png"),
						rocketWidth << 1, rocketHeight);
			} catch (IOException err) {
				err.printStackTrace();
			}
			this.sweetImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/sweet.png"),
					cellHeight, cellHeight);
			this.destinationImage = ImageLoader.scaleImage(
					Image.createImage("/res/item/gameObjects/destination.png"),
					this.game.screenWidth, this.game.screenHeight);
		} catch (IOException err) {
			err.printStackTrace();
		}
	}

	/**
	 * Frame sizes follow loadImages: crackers, cloth, lifebox, gun, bullet and gift hold three
	 * frames side by side, the rocket two and the rest one, which FrameTask steps through with
	 * nextFrame.
	 */
	public final void createSprites() {
		resetY();
		lifeGainSprite = new Sprite(this.lifeGainImage,
				this.lifeGainImage.getWidth(), this.lifeGainImage.getHeight());
		lifeLostSprite = new Sprite(this.lifeLostImage,
				this.lifeLostImage.getWidth(), this.lifeLostImage.getHeight());
		crackerSprite1 = new Sprite(this.crackerImage1,
				this.crackerImage1.getWidth() / 3,
				this.crackerImage1.getHeight());
		crackerSprite2 = new Sprite(this.crackerImage2,
				this.crackerImage2.getWidth() / 3,
				this.crackerImage2.getHeight());
		crackerSprite3 = new Sprite(this.crackerImage3,
				this.crackerImage3.getWidth() / 3,
				this.crackerImage3.getHeight());
		rocketSprite = new Sprite(this.rocketImage,
				this.rocketImage.getWidth() / 2, this.rocketImage.getHeight());
		sweetSprite = new Sprite(this.sweetImage, this.sweetImage.getWidth(),
				this.sweetImage.getHeight());
		clothSprite = new Sprite(this.clothImage,
				this.clothImage.getWidth() / 3, this.clothImage.getHeight());
		lifeboxSprite = new Sprite(this.lifeboxImage,
				this.lifeboxImage.getWidth() / 3, this.lifeboxImage.getHeight());
		gunSprite = new Sprite(this.gunImage, this.gunImage.getWidth() / 3,
				this.gunImage.getHeight());
		bulletSprite = new Sprite(this.bulletImage,
				this.bulletImage.getWidth() / 3, this.bulletImage.getHeight());
		giftSprite = new Sprite(this.giftImage, this.giftImage.getWidth() / 3,
				this.giftImage.getHeight());
		destinationSprite = new Sprite(this.destinationImage,
				this.destinationImage.getWidth(),
				this.destinationImage.getHeight());
	}

	/**
	 * Puts the row cursor back at the top row's y, which is 50 minus GameCanvas.topOffset.
	 */
	public static void resetY() {
		spriteY = 50 - GameCanvas.topOffset;
	}

	/**
	 * The next level number: 2 to 4 load their pattern, anything higher sets panelState
	 * 5. Stage, player position and scroll restart first.
	 */
	public final void nextLevel() {
		Player2.stage = 0;
		Player2.collisionSprite.setVisible(false);
		resetY();
		Player2.playerY = this.game.adImage.getHeight();
		Player2.playerX = 0;
		scrollOffset = 0;
		switch (++GameCanvas.level) {
		case 2:
			setLayout(LayoutPatterns.level2);
			break;
		case 3:
			setLayout(LayoutPatterns.level3);
			break;
		case 4:
			setLayout(LayoutPatterns.level4);
			break;
		default:
			GameCanvas.panelState = 5;
		}
		// A waiting ad in GameView switches gameState to 3 after the level change.
		if (GameView.pendingAd != null) {
			GameCanvas.gameState = 3;
		}
	}

	// Draws the grid column by column and handles the player's collisions with each object
	public final void paintObjects(Graphics graphics) {
		// The first column is drawn at scrollOffset, which grows negative as the level scrolls, so
		// columns already passed lie left of the screen.
		this.spriteX = scrollOffset;
		if (GameCanvas.level <= 4) {
			for (int col = 0; col < 200; ++col) {
				// Rows run from 2 down to 0 while spriteY grows, so row 2 is drawn at the top and
				// row 0 at the bottom.
				for (int row = 2; row >= 0; --row) {
					// Codes 7, 10, 13 and 4 are hazards: each costs a life and restarts the flash
					// through lifeLostTimer and lifeLostVisible. Only code 7 also sets moveDirection to
					// 5.
					if (this.layout[row][col] == 7) {
						crackerSprite1.setPosition(this.spriteX, spriteY);
						crackerSprite1.paint(graphics);
						if (Player2.playerSprite.collidesWith(crackerSprite1,
								true)) {
							GameCanvas.moveDirection = 5;
							// Zeroing the cell means one contact costs exactly one life, and the
							// object is not drawn or matched again.
							this.layout[row][col] = 0;
							lifeLostTimer = 0;
							if (this.game.soundFrame == 0) {
								this.game.playSfx();
							}
							GameCanvas.lifeLostVisible = true;
							GameCanvas.lives--;
						}
					}
					if (this.layout[row][col] == 10) {
						crackerSprite2.setPosition(this.spriteX, spriteY);
						crackerSprite2.paint(graphics);
						if (Player2.playerSprite.collidesWith(crackerSprite2,
								true)) {
							this.layout[row][col] = 0;
							lifeLostTimer = 0;
							if (this.game.soundFrame == 0) {
								this.game.playSfx();
							}
							GameCanvas.lifeLostVisible = true;
							GameCanvas.lives--;
						}
					}
					if (this.layout[row][col] == 13) {
						crackerSprite3.setPosition(this.spriteX, spriteY);
						crackerSprite3.paint(graphics);
						if (Player2.playerSprite.collidesWith(crackerSprite3,
								true)) {
							this.layout[row][col] = 0;
							lifeLostTimer = 0;
							if (this.game.soundFrame == 0) {
								this.game.playSfx();
							}
							GameCanvas.lives--;
							GameCanvas.lifeLostVisible = true;
						}
					}
					if (this.layout[row][col] == 4) {
						rocketSprite.setPosition(this.spriteX, spriteY);
						rocketSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(rocketSprite, true)) {
							this.layout[row][col] = 0;
							if (this.game.soundFrame == 0) {
								this.game.playSfx();
							}
							GameCanvas.lives--;
							lifeLostTimer = 0;
							GameCanvas.lifeLostVisible = true;
						}
					}
					if (this.layout[row][col] == 6) {
						sweetSprite.setFrame(0);
						sweetSprite.setPosition(this.spriteX, spriteY);
						sweetSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(sweetSprite, true)) {
							// Sweet, cloth, gun, bullet and gift each add 10 to score and vanish.
							GameCanvas.score += 10.0D;
							this.layout[row][col] = 0;
						}
					}
					if (this.layout[row][col] == 1) {
						clothSprite.setPosition(this.spriteX, spriteY);
						clothSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(clothSprite, true)) {
							GameCanvas.score += 10.0D;
							this.layout[row][col] = 0;
						}
					}
					if (this.layout[row][col] == 8) {
						lifeboxSprite.setPosition(this.spriteX, spriteY);
						lifeboxSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(lifeboxSprite,
								true)) {
							this.layout[row][col] = 0;
							if (this.game.soundFrame == 0) {
								this.game.playSfx();
							}
							// Lives are capped at 5. A lifebox taken at 4 lives adds a life and
							// starts the gain flash; at 5 lives it gives 10 points instead.
							if (GameCanvas.lives < 5) {
								GameCanvas.lives++;
								lifeGainTimer = 0;
								GameCanvas.lifeGainVisible = true;
							} else {
								GameCanvas.score += 10.0D;
							}
						}
					}
					if (this.layout[row][col] == 9) {
						gunSprite.setPosition(this.spriteX, spriteY);
						gunSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(gunSprite, true)) {
							GameCanvas.score += 10.0D;
							this.layout[row][col] = 0;
						}
					}
					if (this.layout[row][col] == 2) {
						bulletSprite.setPosition(this.spriteX, spriteY);
						bulletSprite.paint(graphics);
						if (Player2.playerSprite
								.collidesWith(bulletSprite, true)) {
							GameCanvas.score += 10.0D;
							this.layout[row][col] = 0;
						}
					}
					if (this.layout[row][col] == 11) {
						destinationSprite.setFrame(0);
						destinationSprite.setPosition(this.spriteX, spriteY);
						destinationSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(destinationSprite,
								true)) {
							this.layout[row][col] = 0;
							// Reaching the destination sets panelState to 4 on levels 1 to 3 and
							// to 5 on level 4.
							if (GameCanvas.level < 4) {
								GameCanvas.panelState = 4;
							} else {
								GameCanvas.panelState = 5;
							}
						}
					}
					if (this.layout[row][col] == 3) {
						giftSprite.setPosition(this.spriteX, spriteY);
						giftSprite.paint(graphics);
						if (Player2.playerSprite.collidesWith(giftSprite, true)) {
							GameCanvas.score += 10.0D;
							this.layout[row][col] = 0;
						}
					}
					// Each row is one cell tall, the height of a cracker frame.
					spriteY += crackerSprite1.getHeight();
				}
				spriteY = 50 - GameCanvas.topOffset;
				// Each column is one cracker frame wide, so on a 240 pixel screen the 200 columns
				// span 6000 pixels of level.
				this.spriteX += crackerSprite1.getWidth();
			}
		} else {
			// Past level 4 nothing is drawn and panelState is set to 5.
			GameCanvas.panelState = 5;
		}
	}

	/**
	 * Called once per FrameTask tick. With a 20 ms period, a flash lasts 15 ticks, about 300 ms,
	 * after its timer is reset to 0.
	 */
	public static void updateTimers() {
		if (++lifeLostTimer == 15) {
			GameCanvas.lifeLostVisible = false;
		}

		if (++lifeGainTimer == 15) {
			GameCanvas.lifeGainVisible = false;
		}
		// While fireFlag is set, the objects scroll left by speed pixels per tick.
		if (GameCanvas.fireFlag) {
			scrollOffset -= speed;
		}
	}
}
