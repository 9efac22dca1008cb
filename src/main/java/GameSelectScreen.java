/*
 * Lists the three game modes with ids 0 to 2 and preselects the stored mode. On a confirming key
 * it stores the selected id as the game mode and saves the preferences.
 */
import javax.microedition.lcdui.Graphics;

public final class GameSelectScreen extends Screen
{
	public Menu menu;

	public final void enter(Object param)
	{
		menu = new Menu("basic", HelpText.helpText[HelpText.titleGameMode]);
		menu.addItem(new MenuItem(0, HelpText.helpText[HelpText.modeName0]));
		menu.addItem(new MenuItem(1, HelpText.helpText[HelpText.modeName1]));
		menu.addItem(new MenuItem(2, HelpText.helpText[HelpText.modeName2]));
		menu.layout();
		menu.selectById(GameScreen.gameMode);
	}

	public final void exit()
	{
		menu = null;
	}

	public final void paint(Graphics g, boolean full)
	{
		menu.paint(g);
	}

	public final boolean onKeyPressed(int keyCode)
	{
		if (menu.handleAction(keyCode))
		{
			bluelava.repaintScreen();
			return true;
		}
		if (keyCode == 5 || keyCode == 22)
		{
			// Item ids equal the mode numbers, so the id is stored as is; the byte cast holds for
			// ids 0 to 2.
			GameScreen.gameMode = (byte)menu.selectedId();
			bluelava.savePrefs();
			// the main menu renders again, with the chosen mode's name
			bluelava.resetAndShow("mainmenu", null);
		}
		return true;
	}
}
