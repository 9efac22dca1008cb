/*
 * Runs the play screen. start registers the game sounds once, then builds a new Board and GameView
 * when needsNewGame is set, or resumes the existing board. resume starts the board loop and
 * enables input, and pause and exit stop it. Sideways keys set the shared Board held flags, which
 * a repeating Timer reads until the key is released. A pause request from a key or from the app
 * being paused is accepted at most once per 400 ms, using the shared lastPauseTime.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Screen
{
	public Board gameLoop;
	public GameView gameView;
	/**
	 * Set when start builds a new game and cleared by enter and exit; pause requests are only
	 * acted on while it is true.
	 */
	public static boolean running;

	public static byte gameMode;

	public static int bestScore;
	public static int bestLevel;
	public static int bestEfficiency;
	public static int bestPower;
	public static int bestLines;
	public static int timedScore;
	public static int timedLevel;
	public static int timedLines;
	public static int sprintScore;
	public static int sprintTime;
	public static boolean showGhost;

	public static byte startLevel;
	/**
	 * Static, so at most one auto-repeat Timer exists; scheduleTicker replaces it and exit cancels
	 * it.
	 */
	public static Timer timer;

	public static boolean needsNewGame;
	public static boolean inputEnabled;
	/**
	 * Shared by the pause key and onAppPaused, so a second pause request within 400 ms of the last
	 * one is ignored.
	 */
	public static long lastPauseTime = 0;

	public final void enter(Object data)
	{
		super.fullScreen = true;
		running = false;
		inputEnabled = false;
	}

	public final void exit()
	{
		running = false;
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (gameLoop != null) gameLoop.active = false;
		if (gameView != null)
		{
			gameView.dispose();
			gameView = null;
		}
	}

	public final void start()
	{
		// Sounds are registered only on the first start, before any board exists; one failing
		// registration skips all later ones because they share one try.
		if (gameLoop == null)
		{
			bluelava.tickBar();
			try
			{
				bluelava.tickBar();
				SoundManager.register("resource:go.mid", "audio/midi", 1, 0, "gamestart");
				bluelava.tickBar();
				SoundManager.register("resource:over.mid", "audio/midi", 1, 0, "gameover");
				bluelava.tickBar();
				SoundManager.register("resource:clr.mid", "audio/midi", 1, 0, "clear");
				bluelava.tickBar();
				SoundManager.register("resource:t.mid", "audio/midi", 1, 0, "tetris");
				bluelava.tickBar();
				SoundManager.register("resource:tx2.mid", "audio/midi", 1, 0, "tetrisx2");
				bluelava.tickBar();
				SoundManager.register("resource:lvl.mid", "audio/midi", 1, 0, "levelup");
				bluelava.tickBar();
				SoundManager.register("resource:lck.mid", "audio/midi", 1, 0, "lock");
				bluelava.tickBar();
			} catch
			// cant create sound exception
					(Exception e)
			{
				System.out.println(new StringBuffer().append("Can't load sound: ").append(e)
						.toString());
			}
		}
		// When needsNewGame is set, a fresh Board and a GameView sized to the view replace any old
		// ones; otherwise the existing board is resumed.
		if (needsNewGame)
		{
			gameLoop = new Board();
			gameView = new GameView();
			gameView.setSize(bluelava.getViewWidth(), bluelava.getViewHeight());
			gameLoop.gameView = gameView;
			running = true;
			needsNewGame = false;
		} else gameLoop.resumeLoop();
	}

	public final void resume()
	{
		// The board loop is started only once; later resumes just restart the screen timer.
		if (!gameLoop.isAlive())
		{
			gameLoop.start();
			inputEnabled = true;
		}
		bluelava.startTimer();
	}

	public final void pause()
	{
		if (gameLoop != null && running) gameLoop.pauseLoop();
		bluelava.stopTimer();
	}

	public final void onAppPaused()
	{
		if (running)
		{
			long currTime = System.currentTimeMillis();
			// Example: a pause at 1000 ms followed by another at 1300 ms is dropped, since 300 is
			// not over 400.
			if (currTime - lastPauseTime > 400L)
			{
				lastPauseTime = System.currentTimeMillis();
				bluelava.showScreen("paused", null);
			}
		}
	}

	public final void onAppResumed()
	{
	}

	public final void paint(Graphics g, boolean isOpaque)
	{
		if (gameLoop != null) gameView.draw(g, gameLoop);
		if (bluelava.isCurrentScreen("tetris"))
		{
			// Puts the label one font height plus one pixel above the bottom edge, shown only
			// while "tetris", this screen's registered name, is current.
			int y = bluelava.getViewHeight() - 1 - Painter.fontMedium.height;
			Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.textPause], 2, y, 0);
		}
	}

	public final boolean onKeyPressed(int key)
	{
		// Keys still count as handled while input is off or the game is over.
		if (!inputEnabled) return true;
		if (gameLoop.gameOver) return true;
		switch (key)
		{
			case 1:
			case 12:
				bluelava.repaintScreen();
				gameLoop.rotateClockwise();
				break;
			case 2:
			case 18:
				bluelava.repaintScreen();
				gameLoop.rotateCounterClockwise();
				break;
			case 3:
			case 14:
				bluelava.repaintScreen();
				gameLoop.moveLeft();
				// Setting one held flag and clearing the other means only the latest direction
				// repeats.
				Board.leftHeld = true;
				Board.rightHeld = false;
				scheduleTicker();
				break;
			case 4:
			case 16:
				bluelava.repaintScreen();
				gameLoop.moveRight();
				Board.rightHeld = true;
				Board.leftHeld = false;
				scheduleTicker();
				break;
			case 5:
			case 13:
			case 15:
			case 17:
			case 21:
				bluelava.repaintScreen();
				gameLoop.hardDrop();
				break;
			case 10:
				gameLoop.holdPiece();
				break;
			case 11:
			case 19:
			case 20:
				gameLoop.stepDown();
				break;
			case 24:
				if (running)
				{
					long currTime = System.currentTimeMillis();
					if (currTime - lastPauseTime > 400L)
					{
						bluelava.showScreen("paused", null);
						lastPauseTime = System.currentTimeMillis();
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	public final boolean onKeyReleased(int key)
	{
		// clearMovement runs on every release, then only the matching direction flag is dropped.
		gameLoop.clearMovement();
		switch (key)
		{
			case 3:
			case 14:
				Board.leftHeld = false;
				break;
			case 4:
			case 16:
				Board.rightHeld = false;
				break;

		}
		return true;
	}

	public final boolean onTimer()
	{
		// Each screen timer tick credits 200 ms to the game clock.
		ScoreBoard.elapsedMillis += 200L;
		return false;
	}

	// repeats the held sideways move until the key is released
	public final void scheduleTicker()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// The first repeat comes after 200 ms, then one every 50 ms; holding a key for 400 ms
		// gives about five repeats after the initial move.
		timer.schedule(new TimerTask()
		{
			private final GameScreen screen;

			{
				screen = GameScreen.this;

			}

			@Override
			public final void run()
			{
				if (Board.leftHeld)
				{
					screen.gameLoop.moveLeft();
					return;
				}
				if (Board.rightHeld)
				{
					screen.gameLoop.moveRight();
					return;
				}
				// With neither key held, the task cancels the shared Timer itself.
				GameScreen.timer.cancel();
				GameScreen.timer = null;
			}
		}, 200L, 50L);
	}
}
