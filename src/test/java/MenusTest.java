/*
 * Works the full edition's menus through one shared phone: pausing and ending a game, choosing the
 * mode and options, and clearing records. It also calls Menu's value handling directly. Each test
 * sets back the static settings it changes.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest
{
	@BeforeClass
	public static void startPhone()
	{
		Phone.start("src/main/jad/bluelava.jad");
		Phone.toMainMenu();
	}

	@Test
	public void pauseFreezesTheGameAndContinueCarriesOn()
	{
		Board board = Phone.startGame();
		Phone.sleep(450);
		Phone.press(-6);
		assertTrue(bluelava.isCurrentScreen("paused"));
		assertTrue(board.paused);
		assertTrue(board.well.paused);
		assertTrue(Menu.showShadow);
		ActivePiece piece = board.current;
		int row = piece.posY;
		// This is longer than the slowest drop interval of 1000 ms, so an unfrozen game would have
		// moved the piece.
		Phone.sleep(1500);
		assertSame(piece, board.current);
		assertEquals(row, piece.posY);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("tetris"));
		assertFalse(board.paused);
		assertFalse(Menu.showShadow);
		// Waits up to 100 polls of 50 ms for the piece to fall a row or be replaced.
		for (int i = 0; i < 100 && board.current == piece && piece.posY == row; i++)
		{
			Phone.sleep(50);
		}
		assertTrue(board.current != piece || piece.posY > row);
	}

	@Test
	public void endGameFromThePauseMenu()
	{
		Board board = Phone.startGame();
		Phone.sleep(450);
		Phone.press(-6);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("endgameconfirm"));
		// The first -5 cancels back to the pause menu. The next reopens the confirmation, showing
		// that menu kept its second item selected; -2 then -5 confirm the end.
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("paused"));
		Phone.press(-5);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		// Ending stops the game screen and the Board thread and clears the shadow flag.
		assertFalse(GameScreen.running);
		assertFalse(board.active);
		assertFalse(Menu.showShadow);
	}

	@Test
	public void choosingAModeSetsAndSavesIt()
	{
		GameScreen.gameMode = 0;
		Phone.choose(1);
		GameSelectScreen select = (GameSelectScreen)bluelava.currentScreen();
		assertEquals(0, select.menu.selectedId());
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		assertEquals(2, GameScreen.gameMode);
		GameScreen.gameMode = 0;
		// Reloading after clearing the field proves the choice was saved; saving 0 afterwards
		// keeps later tests on mode 0.
		bluelava.loadPrefs();
		assertEquals(2, GameScreen.gameMode);
		GameScreen.gameMode = 0;
		bluelava.savePrefs();
	}

	@Test
	public void optionsAreSavedAndTheNextGameStartsAtTheChosenLevel()
	{
		GameScreen.startLevel = 1;
		GameScreen.showGhost = true;
		Phone.choose(4);
		assertTrue(bluelava.isCurrentScreen("options"));
		// These presses raise the start level from 1 to 3 and switch the ghost off before leaving,
		// as the reloaded preferences below confirm.
		Phone.press(-2);
		Phone.press(-4);
		Phone.press(-4);
		Phone.press(-2);
		Phone.press(-5);
		Phone.press(-1);
		Phone.press(-1);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		GameScreen.startLevel = 0;
		GameScreen.showGhost = true;
		bluelava.loadPrefs();
		assertEquals(3, GameScreen.startLevel);
		assertFalse(GameScreen.showGhost);
		Board board = Phone.startGame();
		// The new Board's first level comes from the saved start level.
		assertEquals(3, board.scoreBoard.level);
		Phone.toMainMenu();
		GameScreen.startLevel = 1;
		GameScreen.showGhost = true;
	}

	@Test
	public void clearingScoresAsksFirst()
	{
		GameScreen.gameMode = 0;
		GameScreen.bestScore = 777;
		Phone.choose(4);
		for (int i = 0; i < 4; i++)
		{
			Phone.press(-2);
		}
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("clearscores"));
		// Confirming at once keeps the score; Yes needs one -2 first.
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("options"));
		assertEquals(777, GameScreen.bestScore);
		Phone.press(-5);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("options"));
		assertEquals(0, GameScreen.bestScore);
		GameScreen.bestScore = 777;
		bluelava.loadPrefs();
		assertEquals(0, GameScreen.bestScore);
	}

	@Test
	public void menuValuesWrapAtTheirRangeEndsAndTheSoundItemIsLeftToItsScreen()
	{
		Menu menu = new Menu("basic", "T", 3);
		MenuItem level = new MenuItem(1, "LEVEL");
		level.setOptionCount(1);
		level.setRange(1, 15);
		level.value = 15;
		menu.addItem(level);
		MenuItem sound = new MenuItem(3, "SOUND");
		sound.setOptionCount(3);
		menu.addItem(sound);
		// Keys 4 and 3 step the value and wrap at the range ends: 15 goes to 1 and back.
		assertTrue(menu.handleKey(4, 1));
		assertEquals(1, level.value);
		assertTrue(menu.handleKey(3, 1));
		assertEquals(15, level.value);
		assertTrue(menu.handleKey(3, 1));
		assertEquals(14, level.value);
		// select changes toggles only
		assertFalse(menu.handleKey(5, 1));
		assertEquals(14, level.value);
		assertFalse(menu.handleKey(1, 1));
		assertTrue(menu.handleKey(2, 1));
		assertFalse(menu.handleKey(2, 3));
		// the sound item changes, but its screen handles the key
		assertFalse(menu.handleKey(4, 3));
		assertEquals(1, sound.value);
		assertFalse(menu.handleKey(4, 3));
		assertEquals(0, sound.value);

		// On the live options screen each of -3, -4 and -5 flips mute, starting from unmuted.
		SoundManager.setMuted(false);
		Phone.choose(4);
		for (int i = 0; i < 3; i++)
		{
			Phone.press(-2);
		}
		Phone.press(-3);
		assertTrue(SoundManager.isMuted());
		Phone.press(-4);
		assertFalse(SoundManager.isMuted());
		Phone.press(-5);
		assertTrue(SoundManager.isMuted());
		Phone.toMainMenu();
	}
}
