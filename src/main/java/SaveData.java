/*
 * Sets up shared resources and persists records and options. The constructor loads the fonts into
 * Painter and loads the language text. It then registers the basic menu style and registers each
 * screen under the name that showScreen and isCurrentScreen look up. readState and writeState move
 * the GameScreen record and option fields plus the mute flag through a data stream in one fixed
 * order, and the two reset methods restore their defaults.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaveData
{
	public SaveData()
	{
		// The fonts are created first because the menu style registered below is handed three of
		// them.
		Painter.fontTiny = new Font("/a5.fnt");
		Painter.fontSmall = new Font("/a8.fnt");
		Painter.fontMedium = new Font("/a10.fnt");
		Painter.fontLarge = new Font("/a16.fnt");
		new Font("/a5noat.fnt");
		HelpText.loadLanguage();
		Menu.registerStyle(
				Painter.fontMedium,
				Painter.fontMedium,
				Painter.fontTiny,
				4227327,
				0,
				16756800,
				"basic");
		// The second argument is the lookup name; GameScreen opens "paused" and checks for
		// "tetris" by these names.
		bluelava.registerScreen(new LogoScreen(), "JMDTlogo");
		bluelava.registerScreen(new LegalScreen(), "ttclegal");
		bluelava.registerScreen(new MainMenuScreen(), "mainmenu");
		bluelava.registerScreen(new ScoreScreen(), "records");
		bluelava.registerScreen(new TextPager(), "help");
		bluelava.registerScreen(new MainMenuScreen2(), "options");
		bluelava.registerScreen(new ClearScoresScreen(), "clearscores");
		bluelava.registerScreen(new GameSelectScreen(), "gameselect");
		bluelava.registerScreen(new GameScreen(), "tetris");
		bluelava.registerScreen(new PausedScreen(), "paused");
		bluelava.registerScreen(new WebsiteScreen(), "website");
		bluelava.registerScreen(new AboutScreen(), "about");
		// Two DemoScreen instances serve different names, the second one built with MODE_PLAY.
		bluelava.registerScreen(new DemoScreen(), "exitconfirm");
		bluelava.registerScreen(new DemoScreen(DemoScreen.MODE_PLAY), "endgameconfirm");
		bluelava.registerScreen(new HelpScreen(), "unavail");
		bluelava.registerScreen(new DemoOverScreen(), "demoover");
	}

	/**
	 * Reads 10 ints, a boolean, a byte, a boolean and a byte in exactly the order writeState
	 * writes them; changing one method without the other misreads every later field, and a short
	 * stream throws IOException to the caller.
	 */
	public final void readState(DataInputStream in) throws IOException
	{
		GameScreen.bestScore = in.readInt();
		GameScreen.bestLevel = in.readInt();
		GameScreen.bestEfficiency = in.readInt();
		GameScreen.bestPower = in.readInt();
		GameScreen.bestLines = in.readInt();
		GameScreen.timedScore = in.readInt();
		GameScreen.timedLevel = in.readInt();
		GameScreen.timedLines = in.readInt();
		GameScreen.sprintScore = in.readInt();
		GameScreen.sprintTime = in.readInt();
		SoundManager.setMuted(in.readBoolean());
		GameScreen.gameMode = in.readByte();
		GameScreen.showGhost = in.readBoolean();
		GameScreen.startLevel = in.readByte();
	}

	public final void writeState(DataOutputStream out) throws IOException
	{
		out.writeInt(GameScreen.bestScore);
		out.writeInt(GameScreen.bestLevel);
		out.writeInt(GameScreen.bestEfficiency);
		out.writeInt(GameScreen.bestPower);
		out.writeInt(GameScreen.bestLines);
		out.writeInt(GameScreen.timedScore);
		out.writeInt(GameScreen.timedLevel);
		out.writeInt(GameScreen.timedLines);
		out.writeInt(GameScreen.sprintScore);
		out.writeInt(GameScreen.sprintTime);
		out.writeBoolean(SoundManager.isMuted());
		out.writeByte(GameScreen.gameMode);
		out.writeBoolean(GameScreen.showGhost);
		out.writeByte(GameScreen.startLevel);
	}

	/**
	 * Clears only the current mode's records; any other mode value leaves everything untouched.
	 */
	public final void resetCurrentMode()
	{
		switch (GameScreen.gameMode)
		{
			case 0:
				GameScreen.bestScore = 0;
				GameScreen.bestLevel = 0;
				GameScreen.bestLines = 0;
				GameScreen.bestEfficiency = 0;
				GameScreen.bestPower = 0;
				return;
			case 1:
				GameScreen.timedScore = 0;
				GameScreen.timedLevel = 0;
				GameScreen.timedLines = 0;
				return;
			case 2:
				GameScreen.sprintScore = 0;
				// 9999 serves as the worst sprint time, so ScoreRecord counts the next sprint
				// finished at or under it as a record.
				GameScreen.sprintTime = 9999;
				break;
		}
	}

	/**
	 * Restores every record and option: sound unmuted, mode 0, ghost on, start level 1.
	 */
	public final void resetAllStats()
	{
		GameScreen.bestScore = 0;
		GameScreen.bestLevel = 0;
		GameScreen.bestLines = 0;
		GameScreen.bestEfficiency = 0;
		GameScreen.bestPower = 0;
		GameScreen.timedScore = 0;
		GameScreen.timedLevel = 0;
		GameScreen.timedLines = 0;
		GameScreen.sprintScore = 0;
		GameScreen.sprintTime = 9999;
		SoundManager.setMuted(false);
		GameScreen.gameMode = 0;
		GameScreen.showGhost = true;
		GameScreen.startLevel = 1;
	}
}
