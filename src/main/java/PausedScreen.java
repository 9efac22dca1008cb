/*
 * Builds a Continue and End game menu and sets Menu's shared showShadow flag while it is open,
 * clearing it on exit. Continue pops back to the game. End game pushes its confirmation on top, so
 * cancelling there returns here.
 */
import javax.microedition.lcdui.Graphics;

// The pause menu over the frozen game.
public final class PausedScreen extends Screen
{
	public Menu menu;

	public final void enter(Object param)
	{
		menu = new Menu("basic", HelpText.helpText[HelpText.titlePaused]);
		menu.addItem(new MenuItem(0, HelpText.helpText[HelpText.menuContinue]));
		menu.addItem(new MenuItem(1, HelpText.helpText[HelpText.menuEndGame]));
		menu.layout();
		Menu.showShadow = true;
	}

	public final void exit()
	{
		Menu.showShadow = false;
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
			if (menu.selectedId() == 0)
			{
				bluelava.popScreen();
			}
			else
			{
				bluelava.showScreen("endgameconfirm", null);
			}
		}
		return true;
	}
}
