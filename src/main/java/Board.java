/*
 * Runs as its own thread that polls about every 20 ms. tick and the input methods are synchronized
 * on the Board, so a move never interleaves with a drop or a lock. State changes only set the
 * redraw flag, which the loop turns into one repaint request per pass. A lock that fills rows
 * enters a timed clear phase with current null, and the next piece spawns only after it.
 */
import java.util.Random;

// The game loop: drops the falling piece at the level's speed, locks it, clears full rows and ends the game.
public final class Board extends Thread
{
	public final class DropTimer
	{
		public long interval;
		public long nextDrop;

		// the level's fall speed, counted from now
		public final void reset()
		{
			// Each level takes 65 ms off a 1000 ms start: level 1 waits 1000 ms and level 10 waits
			// 415 ms. From level 16 on, the 25 ms or less this gives is raised to the 80 ms floor.
			interval = 1000 - (scoreBoard.level - 1) * 65;
			if (interval < 80)
			{
				interval = 80;
			}
			nextDrop = System.currentTimeMillis() + interval;
		}
	}

	public static boolean leftHeld;
	public static boolean rightHeld;

	public boolean active = true;
	public boolean gameOver;
	public boolean paused;
	public boolean redraw;
	public boolean dropping;
	public boolean holdUsed;
	public long clearTime;

	public Board2 well = new Board2();
	public ScoreBoard scoreBoard = new ScoreBoard();
	public DropTimer dropTimer = new DropTimer();
	public GameView gameView;
	public Piece[] pieces = { new IPiece(), new OPiece(), new JPiece(), new LPiece(), new TPiece(), new Tetromino(), new LShapePiece() };
	public Random random = new Random();
	public ActivePiece current;
	public Piece next;
	public Piece held;

	public final void run()
	{
		// Setup holds the lock so no input method sees the board before the first piece exists;
		// next is filled first because spawn takes its piece from next.
		synchronized (this)
		{
			scoreBoard.resetClock();
			scoreBoard.levelUp(this);
			next = pieces[random.nextInt(7)];
			spawn();
		}
		SoundManager.play("gamestart", 0);
		while (active)
		{
			if (!paused && !gameOver)
			{
				tick();
			}
			// Checked after tick in the same pass. A spawn that could not be placed, or an expired
			// clock, leads straight to the records screen with the score's snapshot, and the
			// thread ends.
			if (gameOver)
			{
				active = false;
				SoundManager.play("gameover", 0);
				bluelava.replaceScreen("records", scoreBoard.snapshot());
				return;
			}
			if (redraw)
			{
				redraw = false;
				bluelava.requestRedraw();
			}
			try
			{
				Thread.sleep(20L);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public final synchronized void tick()
	{
		long now = System.currentTimeMillis();
		if (clearTime > 0)
		{
			// full rows have flashed: clear them and go on with the next piece
			if (now < clearTime)
			{
				return;
			}
			clearTime = 0;
			well.setGray(0);
			scoreBoard.addLines(well.clearFullRows(), this);
			scoreBoard.startMessage();
			scoreBoard.checkLevelUp(this);
			spawn();
		}
		scoreBoard.handleLevelUpPending(this);
		if (scoreBoard.isTimeUp())
		{
			gameOver = true;
			return;
		}
		if (scoreBoard.consumeRedraw())
		{
			scoreBoard.clearDirty();
			refresh();
		}
		if (current != null && now >= dropTimer.nextDrop)
		{
			// The next drop is booked before the move, 50 ms ahead during a soft drop. A landed
			// piece is locked only on the following drop, so it still gets one interval to be slid
			// or turned.
			dropTimer.nextDrop = now + (dropping ? 50 : dropTimer.interval);
			if (current.isLanded())
			{
				lockPiece();
			}
			else
			{
				current.stepDown(scoreBoard, dropping);
			}
			refresh();
		}
	}

	// takes the next piece; one that can't be placed ends the game
	public final void spawn()
	{
		current = new ActivePiece(next, well);
		next = pieces[random.nextInt(7)];
		if (!current.canPlace(0, 0, 0))
		{
			gameOver = true;
		}
		dropTimer.nextDrop = System.currentTimeMillis() + dropTimer.interval;
		refresh();
	}

	public final void lockPiece()
	{
		Piece piece = current.piece;
		for (int c = 0; c < 4; c++)
		{
			int x = current.posX + piece.cellX(c, current.rotation);
			int y = current.posY + piece.cellY(c, current.rotation);
			// The rotation's link bits go into the well with the colour, so locked blocks keep the
			// bevels they had while falling.
			well.getRow(y).setCell(x, (byte)piece.color, (byte)piece.links[current.rotation][c]);
		}
		current = null;
		holdUsed = false;
		dropping = false;
		SoundManager.play("lock", 0);
		// With a full row, the rows are greyed and the spawn waits for tick to clear them 300 ms
		// later; otherwise the next piece comes at once.
		if (well.countFull() > 0)
		{
			well.setGray(192);
			clearTime = System.currentTimeMillis() + 300;
		}
		else
		{
			spawn();
		}
		refresh();
	}

	public final synchronized void moveLeft()
	{
		if (current != null && !paused && current.moveLeft())
		{
			refresh();
		}
	}

	public final synchronized void moveRight()
	{
		if (current != null && !paused && current.moveRight())
		{
			refresh();
		}
	}

	public final synchronized void rotateClockwise()
	{
		if (current != null && !paused && current.rotateClockwise())
		{
			refresh();
		}
	}

	public final synchronized void rotateCounterClockwise()
	{
		if (current != null && !paused && current.rotateCounterClockwise())
		{
			refresh();
		}
	}

	public final synchronized void hardDrop()
	{
		if (current != null && !paused)
		{
			current.hardDrop(scoreBoard);
			lockPiece();
		}
	}

	// soft drop: one row now, then fast until the key is released
	public final synchronized void stepDown()
	{
		if (current != null && !paused)
		{
			dropping = true;
			current.stepDown(scoreBoard, true);
			dropTimer.nextDrop = System.currentTimeMillis() + 50;
			refresh();
		}
	}

	public final void clearMovement()
	{
		dropping = false;
	}

	// swaps the falling piece with the held one, once a piece
	public final synchronized void holdPiece()
	{
		// holdUsed is cleared only by lockPiece, so a piece brought in by a hold can't be swapped
		// back before it locks.
		if (current == null || paused || holdUsed)
		{
			return;
		}
		Piece piece = current.piece;
		if (held == null)
		{
			spawn();
		}
		else
		{
			current = new ActivePiece(held, well);
			refresh();
		}
		held = piece;
		holdUsed = true;
	}

	public final synchronized void pauseLoop()
	{
		paused = true;
		well.setPaused(true);
		scoreBoard.pause();
		refresh();
	}

	// carries on after a pause
	public final synchronized void resumeLoop()
	{
		paused = false;
		well.setPaused(false);
		scoreBoard.resume();
		// Books the next drop a full interval from now, so time spent paused doesn't drop the
		// piece the moment play resumes.
		dropTimer.reset();
		refresh();
	}

	public final void refresh()
	{
		// run turns this flag into a redraw request on its next pass, within about 20 ms.
		redraw = true;
	}
}
