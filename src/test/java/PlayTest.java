import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shares one started phone across every test here, so each test must leave the main menu reachable
 * for the next.
 */
public class PlayTest
{
	@BeforeClass
	public static void startPhone()
	{
		Phone.start("src/main/jad/bluelava.jad");
		Phone.toMainMenu();
	}

	/**
	 * Sets the mode before the start so the board is built for it. The tests use 0, 1 and 2; 1 is
	 * the three minute game and 2 the forty lines game.
	 */
	static Board startGame(int mode)
	{
		GameScreen.gameMode = (byte)mode;
		return Phone.startGame();
	}

	@Test
	public void aGamePlayedToItsEndKeepsItsRecord()
	{
		// With the best at 0, any score above zero becomes the record that the records screen must
		// show later.
		GameScreen.bestScore = 0;
		startGame(0);
		// Each -5 press drops a piece until the stack tops out. The loop stops at 100 presses so a
		// game that never ends still reaches the wait below.
		for (int i = 0; i < 100 && !bluelava.isCurrentScreen("records"); i++)
		{
			Phone.press(-5);
			Phone.sleep(60);
		}
		Phone.waitFor("records");
		ScoreScreen result = (ScoreScreen)bluelava.currentScreen();
		assertTrue(result.hasResult);
		assertTrue(result.score > 0);
		assertEquals(result.score, GameScreen.bestScore);
		// The result screen takes no key until it has expired, so an earlier press would be lost.
		while (!result.expired)
		{
			Phone.sleep(50);
		}
		Phone.press(-5);
		Phone.waitFor("mainmenu");
		// Two downs and a confirm open the records from the main menu. Without a fresh result they
		// show the stored best.
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		Phone.waitFor("records");
		ScoreScreen records = (ScoreScreen)bluelava.currentScreen();
		assertFalse(records.hasResult);
		assertEquals(result.score, records.score);
	}

	@Test
	public void threeMinuteGameEndsWhenItsClockRunsOut()
	{
		startGame(1);
		Phone.sleep(500);
		assertTrue(bluelava.isCurrentScreen("tetris"));
		// 180000 ms is the three minutes, so the clock runs out on its next check.
		ScoreBoard.elapsedMillis = 180000;
		Phone.waitFor("records");
		assertTrue(((ScoreScreen)bluelava.currentScreen()).hasResult);
	}

	@Test
	public void fortyLinesGameEndsWithItsFortiethLine()
	{
		// A high stored time makes any finish a record, so the time must come down.
		GameScreen.sprintTime = 9999;
		Board board = startGame(2);
		// Holding the board's lock keeps the piece from moving between reading its landing row and
		// filling around it.
		synchronized (board)
		{
			assertEquals(40, board.scoreBoard.levelLinesLeft);
			board.scoreBoard.levelLinesLeft = 1;
			fillBottomRowAroundLanding(board);
		}
		Phone.press(-5);
		Phone.waitFor("records");
		assertTrue(((ScoreScreen)bluelava.currentScreen()).hasResult);
		assertTrue(GameScreen.sprintTime < 9999);
	}

	// fills the bottom row but for the cells that the falling piece will land on
	static void fillBottomRowAroundLanding(Board board)
	{
		ActivePiece piece = board.current;
		for (int x = 0; x < 10; x++)
		{
			boolean covered = false;
			for (int c = 0; c < 4; c++)
			{
				covered |= piece.posX + piece.piece.cellX(c, piece.rotation) == x
						&& piece.ghostY + piece.piece.cellY(c, piece.rotation) == 29;
			}
			if (!covered)
			{
				// Row 29 is the bottom of the 30-row, 10-column well.
				board.well.getRow(29).setCell(x, (byte)1, (byte)0);
			}
		}
	}

	@Test
	public void fullRowsFlashAndClear()
	{
		Board board = startGame(0);
		synchronized (board)
		{
			fillBottomRowAroundLanding(board);
		}
		Phone.press(-5);
		// 192 is the flash shade right after the clear. It is back to 0 half a second later.
		assertEquals(192, board.well.gray);
		Phone.sleep(500);
		assertEquals(0, board.well.gray);
		assertEquals(0, board.well.countFull());
		// One line at the starting level 1 takes the 5 lines left down to 4.
		assertEquals(4, board.scoreBoard.levelLinesLeft);
		bluelava.resetAndShow("mainmenu", null);
	}

	@Test
	public void scoreBoardBonusesLevelUpsAndBackToBackFours()
	{
		GameScreen.gameMode = 0;
		GameScreen.startLevel = 1;
		Board board = new Board();
		board.gameView = new GameView();
		board.gameView.setSize(176, 220);
		ScoreBoard score = board.scoreBoard;
		score.levelUp(board);
		assertEquals(1, score.level);
		assertEquals(5, score.levelLinesLeft);
		score.addLines(1, board);
		assertEquals(100, score.score);
		score.addLines(4, board);
		// 100 for a single plus 800 for a four.
		assertEquals(900, score.score);
		score.addLines(4, board);
		// A second four in a row scores 1200, not 800.
		assertEquals(2100, score.score);
		score.addLines(2, board);
		assertEquals(2400, score.score);
		// 5 minus 24: lines left fall by one per 100 points, and 2400 points were scored.
		assertEquals(-19, score.levelLinesLeft);
		score.checkLevelUp(board);
		// An overshoot of 19 lines crosses two levels at once.
		assertEquals(3, score.level);
		assertEquals(6, score.levelLinesLeft);
		assertTrue(score.levelUpPending);
		score.addLines(1, board);
		// A single at level 3 scores 114.
		assertEquals(2400 + 114, score.score);

		GameScreen.gameMode = 2;
		ScoreBoard sprint = new Board().scoreBoard;
		sprint.levelUp(board);
		assertEquals(40, sprint.levelLinesLeft);
		sprint.addLines(4, board);
		sprint.levelLinesLeft = 0;
		sprint.checkLevelUp(board);
		// In forty lines mode reaching zero lines left does not raise the level.
		assertEquals(1, sprint.level);
		GameScreen.gameMode = 0;
	}

	@Test
	public void recordsKeepTheBestOfEachMode()
	{
		GameScreen.gameMode = 0;
		GameScreen.bestScore = 500;
		assertFalse(new ScoreRecord(400, 2, 10, 0).isNewRecord);
		assertEquals(500, GameScreen.bestScore);
		assertTrue(new ScoreRecord(600, 2, 10, 0).isNewRecord);
		assertEquals(600, GameScreen.bestScore);
		assertEquals(2, GameScreen.bestLevel);
		assertEquals(10, GameScreen.bestLines);

		GameScreen.gameMode = 2;
		GameScreen.sprintTime = 900;
		assertFalse(new ScoreRecord(100, 1, 5, 10000).isNewRecord);
		// 95000 ms is stored as 950, slower than 900. A run with lines still left is never a
		// record.
		assertFalse(new ScoreRecord(100, 1, 0, 95000).isNewRecord);
		assertTrue(new ScoreRecord(100, 1, 0, 80000).isNewRecord);
		// 80000 ms is stored in tenths of a second as 800.
		assertEquals(800, GameScreen.sprintTime);
		GameScreen.gameMode = 0;
	}
}
