/*
 * Builds a two-item menu, No first with id 0 and Yes with id 1. On a confirming key it resets and
 * saves the current mode's records only for Yes, and either answer pops back.
 */
import javax.microedition.lcdui.Graphics;

// Asks before the current mode's records are cleared.
public final class ClearScoresScreen extends Screen
{
	public Menu menu;

	public final void enter(Object param)
	{
		menu = new Menu("basic", HelpText.helpText[HelpText.titleClearRecords]);
		menu.addItem(new MenuItem(0, HelpText.helpText[HelpText.textNo]));
		menu.addItem(new MenuItem(1, HelpText.helpText[HelpText.textYes]));
		menu.layout();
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
		// A key the menu uses itself, such as a selection move, only repaints.
		if (menu.handleAction(keyCode))
		{
			bluelava.repaintScreen();
			return true;
		}
		if (keyCode == 5 || keyCode == 22)
		{
			if (menu.selectedId() == 1)
			{
				bluelava.preferences.resetCurrentMode();
				bluelava.savePrefs();
			}
			bluelava.popScreen();
		}
		return true;
	}
}
