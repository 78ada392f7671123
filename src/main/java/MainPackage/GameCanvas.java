/*
 * Runs the game screen: it sizes and loads images, sprites and sounds, starts a Timer that runs
 * GameTask every timerPeriod milliseconds, and sets scroll speeds by screen width. paint picks
 * what to draw from gameState (1 game, 2 menu, 3 game plus the game view), and drawGame layers the
 * panel for panelState over the play field. Key and touch handlers change the public statics
 * moveDirection, fireFlag, panelState and selectedIndex, which the drawing code reads. Selection
 * cycles through slot 0 (top ad), the game slot and the bottom ad slot. paint ends by calling
 * repaint, so redrawing never stops.
 */
package MainPackage;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameCanvas extends Canvas {

  /**
   * Fetched again on every drawGame call before being set on the Graphics.
   */
  private static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  private       Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  private static Image readyImage;
  private static Image gameOverImage;
  private static Image breakHeartImage;
  private static Image nextLevelImage;
  private static Image pauseImage;
  public static Image background1;
  public static Image background2;
  public static Image background3;
  public static Image scoreboardImage;
  public Image adImage;

  private Image soundImage;
  private Image heartImage;

  private Sprite soundSprite;

  /**
   * Read once in the constructor after full-screen mode is on; later size changes only clear
   * orientationOk.
   */
  public int screenHeight,screenWidth;
  /**
   * Sizes that do not depend on orientation, used to scale the heart and sound icons; a 240x320
   * screen gives shortSide 240 and longSide 320 either way.
   */
  private int shortSide=0,longSide=0;
  public static int gameState=1; // 1 game, 2 menu, 3 game view
  public static int panelState = 0; // 0 paused, 1 playing, 2 ready, 3 game over, 4 next level, 5 title
  public static int moveDirection=0; // 0 none, 1 right-hand control, 2 left-hand control



  /**
   * gameIndex is the selection slot of the game itself; slot 0 is the top ad and gameIndex+1 the
   * bottom ad, and firstIndex..lastIndex is the range up/down keys cycle over.
   */
  private int gameIndex = 1;
  int selectedIndex = 1;
  private int firstIndex;
  private int lastIndex;
  /**
   * Index 0 is the top ad band, index 1 the bottom one.
   */
  private static boolean[] adVisible={true,true};
  /**
   * Cleared by sizeChanged when the canvas no longer matches the starting size; paint then shows
   * only a message and every input handler does nothing.
   */
  private boolean orientationOk = true;
  /**
   * 15 on screens 320 pixels tall or less, else 0; subtracted from the top 50-pixel band and added
   * to the bottom one.
   */
  public static int topOffset=0;
  public static   int lives=5;

  /**
   * Kept as a double but drawn as an int, and saved under "MAXscore" as its double text.
   */
  public static  double score = 0;
  public static  double bestScore = 0;

  private String bestScoreText = "";


  public static int timerPeriod = 100;


  public static  int level;

  /**
   * True means the music is switched off: toggleSound starts playback when this is true and stops
   * it otherwise. soundFrame mirrors it as the icon frame (0 on, 1 off), and play resumes music
   * only when soundFrame is 0.
   */
  private static boolean soundToggle = true;
  public  int soundFrame;
    private Timer gameTimer;
    ApplicationMidlet midlet;
    private MenuScreen menuScreen;
    private unnamed.GameView gameView;

    private unnamed.ScrollBackground layer1;
    private unnamed.ScrollBackground layer2;
    private unnamed.ScrollBackground layer3;


    unnamed.ObjectManager objectManager;

    private unnamed.Player2 player;



    public static boolean fireFlag,lifeLostVisible,lifeGainVisible;


  private Player music, sfx;

    /**
     * MediaException is printed and not rethrown, so callers go on whether or not playback
     * started.
     */
    public final void playMusic(){
     try{
        music.start();
     }catch(MediaException e){
          e.printStackTrace();
     }
    }

    final void stopMusic(){
     try{
        music.stop();
     }catch(MediaException e){
        e.printStackTrace();
     }
    }

    public final void  playSfx(){
     try{
        sfx.start();
     }catch(MediaException e){
        e.printStackTrace();
     }
    }



  /**
   * Override the parent method in order to detect orientation changes.
   * Only the initial screen size is supported.
   */
  protected final void sizeChanged(int width, int height) {
	  // Only records the result; paint and the input handlers check orientationOk on every call.
	  if (width == Constants.screenWidth && height == Constants.screenHeight) {
		  orientationOk = true;
	  } else {
		  orientationOk = false;
	  }

  }

    /**
    * Create a new game screen
    */

   public GameCanvas(ApplicationMidlet midlet) {
	    // Must come before getHeight/getWidth so the sizes include the area full-screen mode
	    // frees.
	    setFullScreenMode(true);
      // Get all of the sizes of the canvas
      screenHeight = this.getHeight();
		screenWidth = this.getWidth();
		if(screenHeight<=320){
			topOffset=15;
		}else{
			topOffset=0;
		}

		if(screenWidth < screenHeight)
		{
			shortSide = screenWidth;  // Portrait
			longSide  = screenHeight;
		}
		else
		{
			shortSide = screenHeight; // Landscape
			longSide  = screenWidth;
		}

    // Store a reference to the midlet
		 this.midlet = midlet;
    this.menuScreen = new MenuScreen(this,this.midlet);
    
    
    player = new unnamed.Player2(this); 
    objectManager = new unnamed.ObjectManager(this);
     level = 1;
	  orientationOk = true;  

    if(ApplicationMidlet.isAdOn){
		adVisible[0] = true;
		adVisible[1] = true;
	}else{
		adVisible[0] = false;
		adVisible[1] = false;
	}

    // With ads on the selection range is 0..2; with ads off it is 1..1, so up/down stay on the
    // game slot.
    if(adVisible[0]==true){
		firstIndex= 0;
	}else{
		firstIndex = 1;
	}

	if(adVisible[1]==true){
		 lastIndex = gameIndex + 1;
	}else{
		lastIndex = gameIndex;
	}

    layer1 = new unnamed.ScrollBackground();
    layer2 = new unnamed.ScrollBackground();
	layer3 = new unnamed.ScrollBackground();
    // Needs longSide, which is set above.
    this.loadSoundIcon();
    this.player.loadImages();
	this.objectManager.loadImages();
    // Load the images
    try
	  {
		// Scaled to 8% of each side: on 240x320 the heart is 19x25.
		heartImage  = ImageLoader.scale(Image.createImage("/res/hrt.png"), (int)(shortSide*0.08), (int)(longSide*0.08) );
		background1 = ImageLoader.scale(Image.createImage("/res/background1.png"),screenWidth,screenHeight);
		background2 = ImageLoader.scale(Image.createImage("/res/background2.png"),screenWidth,screenHeight);
		background3 = ImageLoader.scale(Image.createImage("/res/background3.png"),screenWidth,screenHeight);
		readyImage 	= ImageLoader.scale(Image.createImage("/res/item/decorator/ready.png"),screenWidth,screenHeight);
		// 240x320 gives a 200x100 panel; the pause panel uses the same width and 0.55625 of the
		// height (178).
		gameOverImage = ImageLoader.scale(Image.createImage("/res/item/decorator/gameover.png"),(int)(screenWidth*0.8333333333333334),(int)(screenHeight*0.3125));
		nextLevelImage = ImageLoader.scale(Image.createImage("/res/item/decorator/next-level.png"),(int)(screenWidth*0.8333333333333334),(int)(screenHeight*0.3125));
		breakHeartImage = ImageLoader.scale(Image.createImage("/res/item/decorator/break_her_hrt.png"),screenWidth,(int)(screenHeight*0.35625));
		scoreboardImage = ImageLoader.scale(Image.createImage("/res/item/decorator/scoreboard.png"),screenWidth,screenHeight);
		pauseImage = ImageLoader.scale(Image.createImage("/res/item/decorator/pause.png"),(int)(screenWidth*0.8333333333333334),(int)(screenHeight*0.55625));
		adImage =  ImageLoader.scale(Image.createImage("/res/add.png"),screenWidth,(int)(screenHeight*0.15625));
		

	  }catch(Exception e){}

	  // Load the sound
    try{
	    music = Manager.createPlayer(getClass().getResourceAsStream("/sound/Pa.mid"), "audio/midi");
	  }catch(IOException e){
            e.printStackTrace();
	  }catch(MediaException e){
            e.printStackTrace();
	  }
    // -1 loops without end; realize must come before prefetch in the Player life cycle.
    music.setLoopCount(-1);
    try{
        music.realize();
    }catch(MediaException e){
        e.printStackTrace();
    }
    try{
        music.prefetch();
    }catch(MediaException e){
        e.printStackTrace();
    }

    gameView=new unnamed.GameView(this, this.midlet);
    this.gameView.setScreenSize(shortSide, longSide);
    this.layer1.setImage(background1, background1.getWidth(), background1.getHeight());
    this.layer2.setImage(background2, background2.getWidth(), background2.getHeight());
	this.layer3.setImage(background3, background3.getWidth(), background3.getHeight());
    // The icon holds two frames side by side, so each frame is half its width; placing it half a
    // width in from the right edge shows one frame.
    soundSprite  = new Sprite(soundImage, soundImage.getWidth()/2, soundImage.getHeight());
    soundSprite.setPosition(screenWidth-soundImage.getWidth()/2, 50-topOffset);

    // Sprites are built from images loaded above, so this order must hold.
    unnamed.Player2.createSprites();
	this.objectManager.createSprites();
	// Load the sound
    try{
            // The music player is made again and the collect sound is added; sfx plays once per
            // start.
            music.close();
            music = Manager.createPlayer(getClass().getResourceAsStream("/sound/Pa.mid"), "audio/midi");
            sfx  = Manager.createPlayer(getClass().getResourceAsStream("/sound/collect.wav"), "audio/x-wav");
    }catch(IOException e){
            e.printStackTrace();
    }catch(MediaException e){
            e.printStackTrace();
    }
    music.setLoopCount(-1);
    sfx.setLoopCount(1);
    try{
        music.realize();
        sfx.realize();
    }catch(MediaException e){
        e.printStackTrace();
    }
    try{
        music.prefetch();
        sfx.prefetch();
    }catch(MediaException e){
        e.printStackTrace();
    }

    // Only one timer is created; GameTask first runs after 1 ms, then every timerPeriod (100) ms.
    if(gameTimer == null){

         gameTimer = new Timer();
         gameTimer.schedule(new GameTask(this), 1, timerPeriod);
       }
	
	// Three width brackets: below 240, 240 to 320, above 320. The nearest layer (layer3) scrolls
	// fastest.
	if(screenWidth < 240){
		unnamed.Player2.speed = 2;
		this.layer1.speed = 1;
		this.layer2.speed = 1;
		this.layer3.speed = 2;
		unnamed.ObjectManager.speed = 2;
	}else if(screenWidth >= 240 && screenWidth <= 320){
		unnamed.ObjectManager.speed = 5;
		unnamed.Player2.speed = 2;
		this.layer1.speed = 1;
		this.layer2.speed = 2;
		this.layer3.speed = 4;
	}else{
		unnamed.ObjectManager.speed = 5;
		unnamed.Player2.speed = 2;
		this.layer1.speed = 1;
		this.layer2.speed = 3;
		this.layer3.speed = 4;
	}
  }

  /**
   * Starts a new round on the ready panel and reloads the best score from Prefs.
   */
  final void resetGame(){
    gameState = 1;
    panelState = 2;
   bestScoreText = Prefs.get("MAXscore");
  // An empty stored value means no best score yet; a value that does not parse leaves the previous
  // bestScore in place.
  if(bestScoreText.length() == 0)   {
	bestScore = 0;
    } else {
          try{
                  // the best score is stored as a double, e.g. "12.0"
                  bestScore = Double.parseDouble(bestScoreText);
          }catch(Exception e){}
    }

    timerPeriod = 100;
	this.player.reset(); 
	unnamed.Player2.stage = 0;
	unnamed.Player2.collisionSprite.setVisible(false);
	unnamed.ObjectManager.resetY();
	unnamed.ObjectManager.scrollOffset = 0;
	this.objectManager.setLayout(unnamed.LayoutPatterns.DEFAULT);
	lifeLostVisible  = false;
	lifeGainVisible = false;
	fireFlag = false;



    this.layer1.offset = 0;
    score = 0;
    lives = 5;
    level  = 1;
   // Puts the sound back in the on state: next toggle turns music off, and play will start music.
   soundToggle = false;
 soundFrame = 0;


  }


  /**
   * Called when the canvas is hidden; it pauses so the pause panel shows when it comes back.
   */
  protected final void hideNotify() {
       super.hideNotify();
       stopMusic();
       panelState = 0;
  }






  private void loadSoundIcon(){
     try
	   {
		 // On a long side of 320 each frame is 20 wide and 20 high, so the two-frame icon is
		 // scaled to 40x20.
		 int frameWidth = (int)(longSide*0.065);
		 int iconHeight = (int)(longSide*0.0625);
		 // the icon holds two frames side by side
		 int iconWidth = frameWidth << 1;
		 if(iconWidth % 2 != 0){
			 iconWidth -= iconWidth % 3;
		 }
		 soundImage  = ImageLoader.scale(Image.createImage("/res/sound.png"), iconWidth, iconHeight );
	    }catch(Exception e){}
  }


  /**
   * Override the parent method to draw the graphics to the screen. This
   * method is called automatically to update the screen.
   * @param g A graphics object for drawing on
   */


  
  public final void paint(Graphics g) {

  // Clear the background
    if (!orientationOk) {
		// Pauses the game so nothing runs while the wrong orientation is shown.
		panelState = 0;			
    int w = this.getWidth();
		int h = this.getHeight();
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, w, h);
		g.setColor(0xffffff);
		
		g.drawString("screen orientation change", w/2, 55, Graphics.HCENTER | Graphics.TOP);
		g.drawString("is not supported", w/2, 75, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Please switch back to", w/2, 95, Graphics.HCENTER | Graphics.TOP);
		g.drawString("previous screen orientation", w/2, 115, Graphics.HCENTER | Graphics.TOP);
    
		
		return;
	}


    // clear screen
    g.setColor(0xffffff);
    g.fillRect(0, 0, screenWidth, screenHeight);


	// All three backgrounds are drawn centred every frame, under whatever the state draws.
	g.drawImage(background1, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
    g.drawImage(background2, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
	g.drawImage(background3, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);



    g.setClip(0, 0, screenWidth, screenHeight);
    g.setColor(255, 255, 255);


    // Display the current game interface

    if(gameState == 1){
        this.drawGame(g);
    }else if(gameState == 2){
         this.menuScreen.draw(g);
      }else if(gameState == 3){
        this.drawGame(g);
        this.gameView.draw(g);
      }else if(gameState == 3 && level > 4){
	    drawTitle(g);
            gameView.draw(g);
      }

    // With ads on, a yellow mark shows which ad slot is selected, then the visible ad images are
    // drawn; any exception here is ignored.
    if(ApplicationMidlet.isAdOn){
	   try{
         if(selectedIndex==0){
			g.setColor(246, 234, 46);
			 g.fillRect(0, 50-this.topOffset, OverlayHost.topAdImage.getWidth(), 2);
		}
		if(selectedIndex==gameIndex+1){
			 g.setColor(246, 234, 46);
			 g.fillRect(0, this.screenHeight -50-2 + topOffset, OverlayHost.bottomAdImage.getWidth(), OverlayHost.bottomAdImage.getHeight());
		}
		 if(adVisible[0]==true)
											{
											g.drawImage(OverlayHost.topAdImage, 0, 50 - this.topOffset, Graphics.BOTTOM | Graphics.LEFT);
											}
		if(adVisible[1] == true){
			g.drawImage(OverlayHost.bottomAdImage, 0, this.screenHeight -50 + topOffset, Graphics.LEFT |Graphics.TOP);
		}
	  }catch(Exception e){

	  }


    }
    // Close button in the bottom-right corner; the pointer handlers test the same rectangle.
    g.drawImage(ImageLoader.closeImage, this.screenWidth-ImageLoader.closeImage.getWidth(), this.screenHeight-ImageLoader.closeImage.getHeight(), Graphics.LEFT|Graphics.TOP);
  
		
		g.setColor(25, 25, 25);
    // Schedule the next redraw
    this.repaint();
  }



  /**
   * Draw the title panel and record the best score
   * @param g A graphics object for drawing on
   */
  private void drawTitle(Graphics g)
  {
		    // Backgrounds are drawn from the top-left over the frame, the broken heart at half
		    // height, and the best score is saved.
		    g.drawImage(background1, 0, 0, Graphics.LEFT|Graphics.TOP);
            g.drawImage(background2, 0, 0, Graphics.LEFT|Graphics.TOP);
	    	g.drawImage(background3, 0, 0, Graphics.LEFT|Graphics.TOP);
			
		g.setFont(plainFont);
		g.setColor(255, 255, 255);
		g.drawImage(breakHeartImage, 0, screenHeight/2, Graphics.LEFT|Graphics.TOP);
		saveBestScore();
  }

  private void drawGame(Graphics g)
  {
    g.setColor(0xffffff);
		// Only while playing are the layers, player and objects drawn; player.startTimer is called
		// on every such frame.
		if(panelState == 1)
		{
		  layer1.draw(g);
		  layer2.draw(g);
		  layer3.draw(g);
		  unnamed.Player2.paint(g);
		  this.player.startTimer(); 
	  	  this.objectManager.paintObjects(g);
		  // Both life sprites use frame 0 and are placed centred in the top band; lifeLostVisible
		  // and lifeGainVisible decide if they show.
		  unnamed.ObjectManager.lifeLostSprite.setFrame(0);
		  unnamed.ObjectManager.lifeLostSprite.setPosition(this.screenWidth/2-unnamed.ObjectManager.lifeLostSprite.getWidth()/2, 50-this.topOffset);
		  unnamed.ObjectManager.lifeLostSprite.setVisible(lifeLostVisible);
		  unnamed.ObjectManager.lifeLostSprite.paint(g);
		   unnamed.ObjectManager.lifeGainSprite.setFrame(0);
		  unnamed.ObjectManager.lifeGainSprite.setPosition(this.screenWidth/2-unnamed.ObjectManager.lifeLostSprite.getWidth()/2, 50-this.topOffset);
		  unnamed.ObjectManager.lifeGainSprite.setVisible(lifeGainVisible);
		  unnamed.ObjectManager.lifeGainSprite.paint(g);
	}





    // One overlay per panelState. Pause and game over also stop the music on every frame they are
    // drawn.
    if(panelState == 2)
    {
			g.drawImage(readyImage, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER |Graphics.VCENTER);

    }
    else if(panelState == 0)
    {  stopMusic();
      // The pause image is drawn only in game state 1, not when drawGame runs for the game view.
      if (gameState == 1) {
		 g.drawImage(pauseImage,this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER |Graphics.VCENTER);
			}
  }
   else if(panelState == 4)
	{
		          g.setColor(255, 255, 255);
				  g.drawImage(nextLevelImage,this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER |Graphics.VCENTER);
	  }
   else if(panelState == 5)
      {
			  drawTitle(g);
      }

    else if(panelState == 3)
    {
    	  stopMusic();
		  // Runs on every game-over frame; it writes only when score has reached the best.
		  saveBestScore();
				  g.drawImage(gameOverImage,this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER |Graphics.VCENTER);

    }
    boldFont =  Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    g.setFont( boldFont );
    g.setColor(0, 0, 0);	//set text color

	// HUD: the heart sits just left of the visible sound frame, the score top-left.
	g.drawImage(heartImage, this.screenWidth-soundImage.getWidth()/2-heartImage.getWidth(), 50-topOffset, Graphics.TOP|Graphics.LEFT);
	
    g.drawString("" + (int)score +"", 0, 50-topOffset, Graphics.TOP|Graphics.LEFT);
    // Lives x is screenWidth minus half the icon, half the heart and a quarter heart: 240 - 20 - 9
    // - 4 = 207 for a 40-wide icon and 19-wide heart.
    g.drawString( lives+"", this.screenWidth-soundImage.getWidth()/2-heartImage.getWidth()/2-heartImage.getWidth()/4, 50-topOffset, Graphics.TOP|Graphics.LEFT);
    soundSprite.setFrame(soundFrame);
    soundSprite.paint(g);

   }


  /**
   * Uses >=, so an equal score writes again; the value is stored as text like "12.0", which
   * resetGame parses back.
   */
  private static void saveBestScore()
  {
      if (score >= bestScore){
      bestScore = score;
      Prefs.put("MAXscore", ""+bestScore);
    }
  }


  /**
   * Display the game menu
   */
  public final void showMenu() {
    // Stops music before paint switches to the menu screen.
    this.stopMusic();
    gameState = 2;
  }

  /**
   * Refresh the game screen by redrawing all of the elements
   * and forcing the screen to flush.
   */
  public final void refresh()
  {
    repaint();
    // Blocks until the pending paint is done, so the screen matches the new state on return.
    serviceRepaints();
  }

  /**
   * Override the parent method in order to process user input. This
   * method is called automatically when a key is pressed.
   * @param keyCode The internal code of the key pressed
   */
  protected final void keyPressed(int keyCode)
  {
     // Keys do nothing while the orientation is wrong.
     if(orientationOk == true){
    if(gameState == 1)
    {
      switch(keyCode)
      {
	    // 'f' and 4 move left; 6 and 'h' move right and fire. 6 is blocked in game over and pause,
	    // 'h' only in game over.
	    case 'f':
				moveDirection  = 2;
		   
				break;

	    case KEY_NUM6:
		  	   
				 if(panelState != 3 && panelState != 0)
					 {
						moveDirection  = 1;
						fireFlag = true;
					 }
				
				break;

        // Moves to the next slot with wrap-around; with ads on that is 1, 2, 0, 1. Leaving the
        // game slot pauses and stops music; coming back resumes play and starts music if sound is
        // on.
        case -2: // down
	            selectedIndex++;
		    if(selectedIndex>lastIndex)
				{
					selectedIndex=firstIndex;
				}
				if(selectedIndex != gameIndex)
				{
					panelState = 0;
					stopMusic();

				}

				if(selectedIndex == gameIndex)
				{
					panelState = 1;
					if (soundFrame==0)
	                    {
						  playMusic();
						}
				}

                break;

        // Same as down in reverse; with ads on the order is 1, 0, 2, 1.
        case -1: // up
	            selectedIndex--;
		    if(selectedIndex<firstIndex)
				{
					selectedIndex=lastIndex;
				}
				if(selectedIndex != gameIndex)
				{
					panelState = 0;
					stopMusic();

				}

				if(selectedIndex == gameIndex)
				{
					panelState = 1;
					if (soundFrame==0)
	                    {
						  playMusic();
						}
				}

                break;

        case KEY_NUM4:
				moveDirection  = 2;
	            
                break;

		case 'h':
				if(panelState != 3)
					{
						moveDirection  = 1;
						fireFlag = true;
					}
		     
                break;
	    // Left soft key toggles sound, right soft key exits, select runs onSelect.
	    case -6: // left soft key

          this.toggleSound();
		
                break;

	  case -7: // right soft key
		this.exitGame();
		break;

	  case -5: // select


		      this.onSelect();

		      break;

      }
    } else if(gameState == 2){
	   this
	   .menuScreen.handleKey(keyCode);
	} else {

       this.gameView.handleKey(keyCode);
    }
	// Every handled key forces a synchronous redraw.
	this.refresh();
   }

  }
  protected final void keyReleased(int keyCode)
  {
      if(orientationOk == true){
     // Any key release stops movement.
     moveDirection  = 0;
	}

  }

  /**
   * Handles the select action from the keys and touches: opens a selected
   * ad, restarts after game over or resumes play.
   */
  private void onSelect()
  {

		// Opens an ad only when that slot is selected and shown; else after game over it restarts,
		// and in any other case it resumes play.
		if(selectedIndex==0 && adVisible[0] == true)
		{
			panelState = 0;
			this.stopMusic();
			
				
				this.midlet.gameView.showAd();
			      
		}else if(selectedIndex==gameIndex+1 && adVisible[1] == true)
		{
			panelState = 0;
			this.stopMusic();
			
			
				
				this.midlet.gameView.showAd();
			      
		}else if(panelState == 3 ) {

			this.resetGame();

		}

        else{
			 panelState=1;
	         if (soundFrame==0){
			   playMusic();
              }
        }
	   
  }


  /**
   * Toggles the music on and off while playing.
   */


  private void toggleSound()
  {
	  // Works only while playing, so the icon cannot change on other panels.
	  if(panelState==1){
		if (soundToggle){
			soundFrame = 0;
            soundSprite.setFrame(soundFrame);
			playMusic();
			soundToggle = false;
	    }else{
	      soundFrame = 1;
		  soundToggle = true;
		  stopMusic();
		}
  }
 }


  /**
   * Exits the game and stops the music.
   */
  private void exitGame()
  {
    // Exits through the midlet, then stops the music.
    this.midlet.exitApp();
    // Stop the music
    stopMusic();
  }

  /**
   * Override the parent method in order to process touch input. This method
   * is called automatically when the screen/canvas is touched.
   * @param x The x-coordinate of the pointer device
   * @param y The y-coordinate of the pointer device
   */
  protected final void pointerPressed(int x, int y)
  {
      if(orientationOk == true){
    // Any touch in game state 1 outside game over starts play and music if sound is on.
    if(gameState == 1 && panelState != 3 )
    {
	   
	       panelState=1;
	      if (soundFrame==0){
	       playMusic();
	      }
		if(gameState == 1 && panelState != 3 && panelState==1)
		{


		 // Touches between half height and the bottom band: right half moves right and fires, left
		 // half moves left.
		 if(y<screenHeight-50 && y>screenHeight/2 && x<screenWidth && x>screenWidth/2) {
				 lifeLostVisible = false;
				 moveDirection  = 1;
				 fireFlag=true;
			}
			if(y<screenHeight-50 && y>screenHeight/2 && x>0 && x<screenWidth/2){
			    moveDirection  = 2;
			}
			// Hit area is the visible frame of the sound icon at the top right.
			if(screenWidth-soundImage.getWidth()/2<x  && x < screenWidth && y > (50-topOffset) && y < (50-topOffset) + soundImage.getHeight() )
			{
			    this.toggleSound();
			}


	        // Then exactly one of: close, bottom band, top band, or the game slot. With ads off
	        // the band slots are not shown, so onSelect falls through to resuming play.
	        if(x > this.screenWidth-ImageLoader.closeImage.getWidth() && y > this.screenHeight-ImageLoader.closeImage.getHeight())
		{
		       	 panelState = 0;
		         this.exitGame();
		}else if(y >= this.screenHeight -50 + topOffset)
		{
			System.out.println("Bottum ADS");
			selectedIndex = gameIndex + 1;
			this.onSelect();

		}else if(y < 50 - topOffset){
		   System.out.println("top ADS");
			selectedIndex = 0;
			this.onSelect();
		}else{
			 selectedIndex = 1;
			this.onSelect();
		}

		this.refresh();
		return;
		}
		

    }

    // Menu touches go to the menu screen; game-view touches are handled only on release.
    if(gameState == 2)
    {
      this.menuScreen.handlePointer(x, y);
    }
   }
  }

  /**
   * Override the parent method in order to process touch input. This method
   * is called automatically when the screen/canvas is touched.
   * @param x The x-coordinate of the pointer device
   * @param y The y-coordinate of the pointer device
   */
  protected final void pointerReleased(int x,int y){
  if(orientationOk == true){
    // In game and menu states the close corner exits at once; other states send the release to the
    // game view.
    if(gameState == 1 || gameState == 2)
    {
      if(x > this.screenWidth-ImageLoader.closeImage.getWidth() && y > this.screenHeight-ImageLoader.closeImage.getHeight()){
       	 panelState = 0;
         this.midlet.exitApp();		 
		 return;
      }
		 // Lifting the finger stops movement only while playing.
		 if(panelState!=3 && panelState==1)
		{
		 moveDirection  = 0;
		}

    }else{
		this.gameView.releasePointer(x, y);
		return;
    }
   }
  }



  /**
   * Dragging is ignored.
   * @param x The x-coordinate of the pointer device
   * @param y The y-coordinate of the pointer device
   */
  protected final void pointerDragged(int x,int y){
}

}
