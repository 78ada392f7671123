/*
 * Draws the help text of an OverlayHost as a clipped, scrolling list and turns keys and touches
 * into leaving the help view. Each paintHelp call wraps the text to the screen width, draws it
 * between the ad bands and moves it up 5 pixels while it is taller than that area, starting over
 * once it has scrolled past. Select and taps on the bands call owner.returnToMenu, while the right
 * soft key and the close corner set owner.currentView to menuView.
 */
package MainPackage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {
private OverlayHost owner;
int  height= Constants.screenHeight;
private int width = Constants.screenWidth;
private int lineIndex;
private int textY;
private int scrollOffset=0;
private String helpText =  "How to use application : !1. Press 6 key or touch right_bottom side to fly  butterfly. ! 2. Press 6 and 4 key or touch left_bottom and right_bottom to  control  player. ! 3. Be aware from  bees and bug.  ! 4. Collect  flower. ! 5. Collect star to increase life." ;
private String[] lines;
 private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
public HelpScreen(OverlayHost owner) {
   this.owner = owner;
}
final  void paintHelp(Graphics g){
   
  // Wrapped on every paint, so width changes take effect at once.
  lines = TextWrapper.wrap(helpText, textFont, this.width);
  textY = 55;
  lineIndex = 0;
   g.setFont(textFont);
   g.setColor(255, 255, 255);
   // Clip keeps text between the top and bottom bands, each 55 - topOffset high.
   g.setClip(0, 55 - this.owner.topOffset,  this.width, this.height -2*(55 - this.owner.topOffset));   
   while(lineIndex < lines.length){
     g.drawString(lines[lineIndex], 2,textY-scrollOffset, 0);
	  textY += textFont.getHeight();
	 ++lineIndex;
   }
   // Scrolls only when the last line ends below height - 50 + topOffset; once everything has moved
   // above the top band it starts again at offset 0.
   if(textY > this.height -50 + this.owner.topOffset){
       this.scrollOffset = this.scrollOffset + 5;
	 if(this.textY - scrollOffset <55 - this.owner.topOffset){
	    this.scrollOffset  = 0;
		 this.textY =55;
	 }
   }
  // Clip is reset so the band lines and close button are drawn in full.
  g.setClip(0, 0, this.width, this.height);
  
  if(ApplicationMidlet.isAdOn){
    try{
	  if(OverlayHost.topAdImage != null){
	   g.setColor(246, 234, 46);
		  g.fillRect(0, 50 - this.owner.topOffset, this.width, 2);
	  }
	  if(OverlayHost.bottomAdImage != null){
	     g.setColor(0, 0, 0);
		 g.fillRect(0,  this.height - 50 + this.owner.topOffset-2, this.width, 2);
	  }
	}catch(Exception e){}
  }  	  
   g.drawImage(ImageLoader.closeImage, this.width-ImageLoader.closeImage.getWidth(), this.height-ImageLoader.closeImage.getHeight(), Graphics.LEFT|Graphics.TOP);
}

protected final void handleKey(int keyCode){
      switch(keyCode){
	
	     case -6: // left soft key
		 
		      break;
		 
		 case -7: // right soft key
		  this.owner.currentView = this.owner.menuView;
		      break;
		 case -5: // select
		              
		     this.owner.returnToMenu();
		      break;
		 case -1: // up
		      
		      break;
		 case -2: // down
		     
		      break;
		 
	  }
}

protected final void handlePointer(int x, int y){
    // Taps in the bottom 50-pixel band outside the close corner, or in the top 50 pixels, count as
    // select; the close corner matches neither and falls to the check below.
    if((x > 0 && x < this.width) && (y > (this.height -50) && y < (this.height -ImageLoader.closeImage.getHeight())) || (x > 0 && x < (this.width - ImageLoader.closeImage.getWidth())) && (y > (this.height -50 ) && (y < this.height))){
	 this.handleKey(-5);
	 return;
	}else if((x > 0 && x < this.width) && (y > 0 && y < 50)){
	  this.handleKey(-5);
	 return;
	}
	if(x  > (this.width -ImageLoader.closeImage.getWidth()) && y > (this.height -ImageLoader.closeImage.getHeight()))
	{
	this.owner.currentView = this.owner.menuView;
	}
}
  
}
