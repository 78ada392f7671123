package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MainPackage.Constants;
import MainPackage.GameCanvas;

public final class ScrollBackgroundAlt {
   private Image[] frames;
   private int offset;
   public int speed = 0;

   public ScrollBackgroundAlt() {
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
      // Anchor 20 is Graphics.TOP | Graphics.LEFT, so offset is the left edge of the first copy.
      graphics.drawImage(this.frames[0], this.offset, 0, 20);
      graphics.drawImage(this.frames[1], this.offset + Constants.backgroundWidth, 0, 20);
      if(GameCanvas.fireFlag) {
         // Wrapping by exactly one width keeps the copies seamless; the wrapping frame skips that
         // tick's scroll step.
         if(this.offset <= -Constants.backgroundWidth) {
            this.offset += Constants.backgroundWidth;
         } else {
            this.offset -= this.speed;
         }
      }
   }
}
