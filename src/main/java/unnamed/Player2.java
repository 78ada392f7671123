/*
 * Keeps the player's position and sprites in statics shared with ObjectManager and FrameTask.
 * loadImages and createSprites must run in that order. startTimer then drives update through
 * FrameTask, and update moves the player according to GameCanvas.moveDirection. paint draws the
 * player and its collision overlay at the same spot.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.GameCanvas;
import MainPackage.ImageLoader;

public final class Player2 {
   public static Sprite playerSprite;
   public static Sprite collisionSprite;
   private static Image playerImage;
   private static Image collisionImage;
   public static int playerX;
   public static int playerY;
   public static int speed;
   private Timer timer;
   private GameCanvas game;
   public static int stage = 0;

   public Player2(GameCanvas game) {
      this.game = game;
   }

   public final void loadImages() {
      try {
         // Frames are a fifth of the screen each way, with the width trimmed to a multiple of 4
         // and the strip four frames wide: 176 gives 35, then 32, then 128 pixels.
         int w = (int)(this.game.screenWidth * 0.2D);
         int h =(int)(this.game.screenHeight * 0.2D);
         if(w % 4 != 0) {
        	 w -= w % 4;
         }
         playerImage = ImageLoader.scaleImage(Image.createImage("/res/actors/player.png"), w << 2, h);
         collisionImage = ImageLoader.scaleImage(Image.createImage("/res/actors/collision.png"),(int)(0.125D * this.game.screenWidth),(int)(
                     0.20833333333333337D * this.game.screenHeight));
      } catch (Exception e) {
         // A failed load leaves the images unset.
         ;
      }
   }

   public static void createSprites() {
      playerSprite = new Sprite(playerImage,playerImage.getWidth() / 4,playerImage.getHeight());
      collisionSprite = new Sprite(collisionImage,collisionImage.getWidth(),collisionImage.getHeight());
      collisionSprite.setFrame(0);
      // The overlay stays hidden until a fall shows it.
      collisionSprite.setVisible(false);
   }

   public final void reset() {
      stage = 0;
      playerX = 0;
      // The player starts just below adImage.
      playerY = this.game.adImage.getHeight();
   }

   /**
    * Only one timer is ever started; FrameTask first runs after 50 ms and then every 20 ms.
    */
   public final void startTimer() {
      if(this.timer == null)  {
         this.timer = new Timer();
         this.timer.schedule(new FrameTask(this),50L, 20L);
      }

   }

   public static void paint(Graphics g) {
      playerSprite.setPosition(playerX, playerY);
      playerSprite.paint(g);
      collisionSprite.setPosition(playerX, playerY);
      collisionSprite.paint(g);
   }

   final void update() {
      // The player moves only while fireFlag is set and panelState is neither 0 nor 5.
      if(GameCanvas.fireFlag && GameCanvas.panelState != 0 && GameCanvas.panelState != 5) {
         switch(GameCanvas.moveDirection) {
            case 0:
               // Falling: reaching the bottom ends the run
               if(playerY < this.game.screenHeight) {
                  playerY += 2;
                  // Once the player is less than 50 plus topOffset from the bottom edge, the
                  // overlay shows, lives drop to 0 and stage starts FrameTask's count at 1.
                  if(playerY > this.game.screenHeight - 50 - GameCanvas.topOffset) {
                     collisionSprite.setVisible(true);
                     GameCanvas.lives = 0;
                     stage = 1;
                  }
               }
               break;
            case 1:
               // Direction 1 moves right by speed until the sprite is centred horizontally;
               // direction 2 moves up until the top row's y.
               if(playerX < this.game.screenWidth / 2 - playerSprite.getWidth() / 2) {
                  playerX += speed;
                  return;
               }
               break;
            case 2:
               if(playerY > 50 - GameCanvas.topOffset) {
                  playerY -= speed;
                  return;
               }
         }

      }
   }
}
