/*
 * Drives the running game through Phone: tests press keys and touch, wait with waitFor for the
 * game's timer and threads, and check static game state or sampled pixel colours. All tests share
 * one canvas and its static state, so most begin with newGame or startPlay.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameView;
import unnamed.ObjectManager;
import unnamed.Player2;

/**
 * The jobs of the game, played on the emulator with keys and touches while it paints the game.
 * Colours are those of the placeholder images.
 */
public class GameCanvasTest {
	private static final int scoreboard = 0x28285a;
	private static final int background = 0x5aa05a;
	private static final int pause = 0x6e6e6e;
	private static final int ad = 0xfac828;
	private static GameCanvas canvas;
	private static int gameStateAtStart;

	@BeforeClass
	public static void startPhone() throws Exception {
		canvas = Phone.start();
		gameStateAtStart = GameCanvas.gameState;
	}

	/** Play on the menu: a new game at the ready panel. */
	private static void newGame() throws Exception {
		canvas.showMenu();
		// Menu rows start at y 120 and are 40 high, so y 130 is row 0, Play.
		Phone.touch(120, 130);
	}

	/** A new game, played from the ready panel by a touch. */
	private static void startPlay() throws Exception {
		newGame();
		Phone.touch(120, 150);
	}

	/** Puts an object, or with 0 nothing, where the player starts, at the top left. */
	private static void meet(int code) {
		int[][] grid = new int[3][200];
		grid[2][0] = code;
		canvas.objectManager.setLayout(grid);
	}

	@Test
	public void startShowsTheMenuFullScreen() {
		assertEquals(2, gameStateAtStart);
		assertEquals(240, canvas.getWidth());
		assertEquals(320, canvas.getHeight());
		canvas.showMenu();
		// y 260 lies below the last entry, which ends at y 240, so no highlight covers it.
		assertEquals(scoreboard, Phone.pixel(canvas, 120, 260));
	}

	@Test
	public void menuKeysAndTouchesTakePlayAndHelp() throws Exception {
		newGame();
		canvas.showMenu();
		// Down then select opens Help, whose page shows the background colour there; the next
		// select returns to the menu.
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(background, Phone.pixel(canvas, 120, 260));
		Phone.press(-5);
		// Up from Help back to Play, then select, starts a game at the ready panel.
		Phone.press(-1);
		Phone.press(-5);
		assertEquals(1, GameCanvas.gameState);
		assertEquals(2, GameCanvas.panelState);
		canvas.showMenu();
		Phone.touch(120, 170);
		assertEquals(background, Phone.pixel(canvas, 120, 260));
		Phone.press(-5);
	}

	@Test
	public void helpReturnsToTheMenuBySelectSoftKeyOrBand() throws Exception {
		// Select, the right soft key, and touches in the top and bottom bands each must return
		// from help.
		int[][] ways = { { -5 }, { -7 }, { 120, 20 }, { 120, 280 } };
		for (int i = 0; i < ways.length; ++i) {
			canvas.showMenu();
			Phone.touch(120, 170);
			assertEquals(background, Phone.pixel(canvas, 120, 260));
			if (ways[i].length == 1) {
				Phone.press(ways[i][0]);
			} else {
				Phone.touch(ways[i][0], ways[i][1]);
			}
			assertEquals(scoreboard, Phone.pixel(canvas, 120, 260));
		}
	}

	@Test
	public void helpTextWrapsToTheWidthAndBreaksAtBang() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// Width 60 forces several lines, and the '!' must put ten on a line of its own.
		String[] lines = TextWrapper.wrap("one two three four five six seven eight nine! ten", font, 60);
		StringBuffer words = new StringBuffer();
		for (int i = 0; i < lines.length; ++i) {
			assertTrue(lines[i], font.stringWidth(lines[i]) <= 60);
			words.append(lines[i]).append(i + 1 < lines.length ? " " : "");
		}
		assertEquals("one two three four five six seven eight nine ten", words.toString());
		assertEquals("ten", lines[lines.length - 1]);
	}

	@Test
	public void playScrollsTheFieldAndMovesThePlayer() throws Exception {
		newGame();
		assertEquals(2, GameCanvas.panelState);
		Phone.press(-5);
		assertEquals(1, GameCanvas.panelState);
		// 54 is the key code of '6': the player must advance and scrollOffset turn negative.
		Phone.press(54);
		assertTrue(Phone.waitFor(() -> Player2.playerX > 0 && ObjectManager.scrollOffset < 0));
		Phone.release(54);
		assertEquals(0, GameCanvas.moveDirection);
		// With no key held the player must fall; then 52, the key '4', must make playerY smaller.
		int top = Player2.playerY;
		assertTrue(Phone.waitFor(() -> Player2.playerY > top));
		Phone.press(52);
		int low = Player2.playerY;
		assertTrue(Phone.waitFor(() -> Player2.playerY < low));
		newGame();
	}

	@Test
	public void steeringKeysAndTouchesButNotWhilePaused() throws Exception {
		// Each row is a key code and the expected moveDirection, or a touch x, y and direction: x
		// 200 steers as '6', x 40 as '4'.
		int[][] inputs = { { 54, 1 }, { 104, 1 }, { 52, 2 }, { 102, 2 }, { 200, 200, 1 }, { 40, 200, 2 } };
		for (int i = 0; i < inputs.length; ++i) {
			startPlay();
			if (inputs[i].length == 2) {
				Phone.press(inputs[i][0]);
				assertEquals(inputs[i][1], GameCanvas.moveDirection);
				Phone.release(inputs[i][0]);
			} else {
				Phone.touch(inputs[i][0], inputs[i][1]);
				assertEquals(inputs[i][2], GameCanvas.moveDirection);
				Phone.lift(inputs[i][0], inputs[i][1]);
			}
			assertEquals(0, GameCanvas.moveDirection);
		}
		startPlay();
		// Up pauses the game, so '6' must leave the direction at 0.
		Phone.press(-1);
		Phone.press(54);
		assertEquals(0, GameCanvas.moveDirection);
		Phone.press(-2);
	}

	@Test
	public void hazardsCostALifeOnce() throws Exception {
		// Each hazard must take one life of five, and 50 ms more of overlap no second one.
		int[] hazards = { 7, 10, 13, 4 };
		for (int i = 0; i < hazards.length; ++i) {
			startPlay();
			meet(hazards[i]);
			assertTrue(Phone.waitFor(() -> GameCanvas.lives == 4 && GameCanvas.lifeLostVisible));
			Thread.sleep(50);
			assertEquals(4, GameCanvas.lives);
		}
	}

	@Test
	public void pickupsGiveTenPointsAndTheLifeboxALife() throws Exception {
		// Each pickup, the lifebox included, gives ten points and leaves five lives.
		int[] pickups = { 6, 1, 9, 2, 3, 8 };
		for (int i = 0; i < pickups.length; ++i) {
			startPlay();
			meet(pickups[i]);
			assertTrue(Phone.waitFor(() -> GameCanvas.score == 10));
			assertEquals(5, GameCanvas.lives);
		}
		// After a hazard costs a life, the lifebox restores it and shows the gain sign while the
		// score stays 10.
		meet(7);
		assertTrue(Phone.waitFor(() -> GameCanvas.lives == 4));
		meet(8);
		assertTrue(Phone.waitFor(() -> GameCanvas.lives == 5 && GameCanvas.lifeGainVisible));
		assertEquals(10, (int) GameCanvas.score);
	}

	@Test
	public void fallingToTheBottomEndsTheGameAndSelectStartsAgain() throws Exception {
		startPlay();
		meet(0);
		Phone.press(54);
		Phone.release(54);
		assertTrue(Phone.waitFor(() -> GameCanvas.panelState == 3));
		// On the game-over panel, 3, select gives a new game at the ready panel with five lives.
		Phone.press(-5);
		assertEquals(2, GameCanvas.panelState);
		assertEquals(5, GameCanvas.lives);
	}

	@Test
	public void destinationLeadsToTheNextLevelAndAfterLevelFourToTheTitle() throws Exception {
		startPlay();
		GameView.pendingAd = canvas.adImage;
		meet(11);
		assertTrue(Phone.waitFor(() -> GameCanvas.panelState == 4));
		// GameTask loads level 2 once the next-level panel, 4, has shown for 20 runs, then returns
		// to the ready panel with fireFlag off.
		assertTrue(Phone.waitFor(() -> GameCanvas.level == 2));
		assertEquals(2, GameCanvas.panelState);
		assertFalse(GameCanvas.fireFlag);
		assertEquals(3, GameCanvas.gameState);
		// The first select closes the ad, the second leaves the ready panel.
		Phone.press(-5);
		assertEquals(1, GameCanvas.gameState);
		Phone.press(-5);
		assertEquals(1, GameCanvas.panelState);
		startPlay();
		// On level 4 the destination leads to the title panel, 5, not another level.
		GameCanvas.level = 4;
		meet(11);
		assertTrue(Phone.waitFor(() -> GameCanvas.panelState == 5));
	}

	@Test
	public void bestScoreIsStoredAtGameOverAndReadByANewGame() throws Exception {
		Prefs.put("MAXscore", "");
		startPlay();
		meet(6);
		assertTrue(Phone.waitFor(() -> GameCanvas.score == 10));
		// One life left, so the next hazard ends the game; the best score is stored as the text of
		// a double.
		GameCanvas.lives = 1;
		meet(7);
		assertTrue(Phone.waitFor(() -> "10.0".equals(Prefs.get("MAXscore"))));
		startPlay();
		assertEquals(10, (int) GameCanvas.bestScore);
		GameCanvas.lives = 1;
		meet(7);
		assertTrue(Phone.waitFor(() -> GameCanvas.panelState == 3));
		// The second game ends with 0 points and must leave the stored 10 in place.
		Thread.sleep(50);
		assertEquals("10.0", Prefs.get("MAXscore"));
	}

	@Test
	public void focusOffTheGamePausesAndBackOnResumes() throws Exception {
		startPlay();
		Phone.press(-1);
		assertEquals(0, GameCanvas.panelState);
		assertEquals(pause, Phone.pixel(canvas, 120, 160));
		int[] panelStates = { 1, 0, 0, 1 };
		for (int i = 0; i < panelStates.length; ++i) {
			Phone.press(-2);
			assertEquals(panelStates[i], GameCanvas.panelState);
		}
		canvas.hideNotify();
		assertEquals(0, GameCanvas.panelState);
	}

	@Test
	public void soundTogglesOnlyWhilePlaying() throws Exception {
		startPlay();
		// The left soft key and a touch at (230, 40) each flip soundFrame; while paused the soft
		// key leaves it.
		Phone.press(-6);
		assertEquals(1, canvas.soundFrame);
		Phone.touch(230, 40);
		assertEquals(0, canvas.soundFrame);
		Phone.press(-1);
		Phone.press(-6);
		assertEquals(0, canvas.soundFrame);
		Phone.press(-2);
	}

	@Test
	public void adBandsOpenTheAdViewAndAKeyOrReleaseClosesIt() throws Exception {
		// GameView's updater thread fills the bands, so the test waits for it.
		assertTrue(Phone.waitFor(() -> OverlayHost.topAdImage == canvas.adImage));
		assertSame(canvas.adImage, OverlayHost.bottomAdImage);
		startPlay();
		Phone.press(-1);
		Phone.press(-5);
		assertEquals(3, GameCanvas.gameState);
		assertEquals(ad, Phone.pixel(canvas, 120, 160));
		// Any key closes the ad view, clears the pending ad and leaves the game paused.
		Phone.press(-5);
		assertEquals(1, GameCanvas.gameState);
		assertNull(GameView.pendingAd);
		assertEquals(0, GameCanvas.panelState);
		// A touch in the bottom band opens the ad view and lifting closes it.
		Phone.touch(100, 300);
		assertEquals(3, GameCanvas.gameState);
		Phone.lift(100, 300);
		assertEquals(1, GameCanvas.gameState);
		Phone.touch(120, 150);
	}

	@Test
	public void anotherScreenSizeShowsTheWarningAndIgnoresInput() throws Exception {
		startPlay();
		// A size other than 240x320 must pause the game and make it ignore select and touches
		// until the size returns.
		canvas.sizeChanged(320, 240);
		assertTrue(Phone.waitFor(() -> GameCanvas.panelState == 0));
		Phone.press(-5);
		Phone.touch(120, 150);
		assertEquals(0, GameCanvas.panelState);
		canvas.sizeChanged(240, 320);
		Phone.press(-5);
		assertEquals(1, GameCanvas.panelState);
	}
}
