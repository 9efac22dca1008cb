/*
 * Shows either the statistics of a game that just ended or the stored best results, then waits for
 * a key to leave. enter fills the fields from a passed ScoreRecord (a finished game), or, given
 * null, from GameScreen's stored values for the current gameMode. render passes those fields to
 * the Painter routine for that mode, and paint copies the shared back buffer and adds a prompt
 * once the countdown runs out. The countdown runs on the shared 200 ms timer, which resume starts
 * and pause stops.
 */
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends Screen
{
	public boolean expired;
	/**
	 * Timer ticks left before keys are accepted; enter sets 8, which is about 1.6 s at the shared
	 * 200 ms tick.
	 */
	public int countdown;
	public boolean hasResult;
	public String title;
	public int score;
	public int level;
	public int lines;
	public int efficiency;
	public int power;
	public int seconds;

	public ScoreScreen()
	{
		expired = false;
	}

	public final void enter( Object data )
	{
		expired = false;
		countdown = 8;
		super.fullScreen = true;
		// Every stat is zeroed first, so a field the chosen mode doesn't fill never keeps a value
		// from an earlier visit.
		lines = 0;
		seconds = 0;
		power = 0;
		efficiency = 0;
		level = 0;
		score = 0;
		if( data != null )
		{
			ScoreRecord record = (ScoreRecord)data;
			hasResult = true;
			if( record.isNewRecord )
			{
				title = HelpText.helpText[HelpText.textNewRecord];
			}
			else
			{
				title = "GAME OVER";
			}
			score = record.points;
			level = record.level;
			lines = record.lines;
			efficiency = record.efficiency;
			power = record.power;
			seconds = record.seconds;
		}
		else
		{
			hasResult = false;
			title = HelpText.helpText[HelpText.menuRecords];
			switch( GameScreen.gameMode )
			{
			case 0:
				score = GameScreen.bestScore;
				level = GameScreen.bestLevel;
				lines = GameScreen.bestLines;
				efficiency = GameScreen.bestEfficiency;
				power = GameScreen.bestPower;
				return;

			case 1:
				score = GameScreen.timedScore;
				level = GameScreen.timedLevel;
				lines = GameScreen.timedLines;
				return;

			case 2:
				score = GameScreen.sprintScore;
				seconds = GameScreen.sprintTime;
				return;
			}
		}
	}

	public final void resume()
	{
		bluelava.startTimer();
	}

	public final void pause()
	{
		bluelava.stopTimer();
	}

	public final boolean onTimer()
	{
		countdown--;
		if( countdown <= 0 )
		{
			expired = true;
			bluelava.repaintScreen();
		}
		// Returning true consumes the tick, so screens lower on the stack get no onTimer call
		// while this one is on top.
		return true;
	}

	public final void render( Graphics g, int viewWidth, int viewHeight )
	{
		switch( GameScreen.gameMode )
		{
		case 0:
			Painter.drawFinalStats( title, score, level, lines, efficiency, power );
			return;

		case 1:
			Painter.drawLinesStats( title, score, level, lines );
			return;

		case 2:
			Painter.drawTimeStats( title, score, seconds );
			break;
		}
	}

	public final void paint( Graphics g, boolean bRedraw )
	{
		g.drawImage( bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT );
		if( expired )
		{
			Painter.fontMedium.drawString( g, HelpText.helpText[HelpText.textPressAnyKey], bluelava.getViewWidth() / 2, bluelava.getViewHeight() - 15, 1 );
		}
	}

	public final boolean onKeyPressed( int nKey )
	{
		// Until the countdown ends every key is swallowed; after it, a finished game goes to the
		// main menu and the records view pops back to the screen that opened it.
		if( countdown <= 0 )
		{
			if( hasResult )
			{
				bluelava.replaceScreen( "mainmenu", null );
			}
			else
			{
				bluelava.popScreen();
			}
		}
		return true;
	}
}
