import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends Screen
{
	public boolean expired;
	public int countdown;
	public boolean hasResult;
	public String title;
	public int score;
	public int lines;
	public int level;
	public int bonus;
	public int combo;
	public int extra;

	public ScoreScreen()
	{
		expired = false;
	}

	public final void enter( Object data )
	{
		expired = false;
		countdown = 8;
		super.fullScreen = true;
		level = 0;
		extra = 0;
		combo = 0;
		bonus = 0;
		lines = 0;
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
			lines = record.lines;
			level = record.level;
			bonus = record.efficiency;
			combo = record.power;
			extra = record.seconds;
		}
		else
		{
			hasResult = false;
			title = HelpText.helpText[HelpText.menuRecords];
			switch( GameScreen.gameMode )
			{
			case 0:
				score = GameScreen.bestScore;
				lines = GameScreen.bestLevel;
				level = GameScreen.bestLines;
				bonus = GameScreen.bestEfficiency;
				combo = GameScreen.bestPower;
				return;

			case 1:
				score = GameScreen.timedScore;
				lines = GameScreen.timedLevel;
				level = GameScreen.timedLines;
				return;

			case 2:
				score = GameScreen.sprintScore;
				extra = GameScreen.sprintTime;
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
		return true;
	}

	public final void render( Graphics g, int viewWidth, int viewHeight )
	{
		switch( GameScreen.gameMode )
		{
		case 0:
			Painter.drawFinalStats( title, score, lines, level, bonus, combo );
			return;

		case 1:
			Painter.drawLinesStats( title, score, lines, level );
			return;

		case 2:
			Painter.drawTimeStats( title, score, extra );
			break;
		}
	}

	public final void paint( Graphics g, boolean bRedraw )
	{
		g.drawImage( bluelava.backBuffer, 0, 0, 20 );
		if( expired )
		{
			Painter.fontMedium.drawString( g, HelpText.helpText[HelpText.textPressAnyKey], bluelava.getViewWidth() / 2, bluelava.getViewHeight() - 15, 1 );
		}
	}

	public final boolean onKeyPressed( int nKey )
	{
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
