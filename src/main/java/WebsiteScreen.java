/*
 * Shows the address from the BLW-VisitWebsiteURL app property as menu lines. enter uppercases it,
 * drops its first character, splits it into items of 16 characters and sets the selection to -1.
 * Any key calls popScreen; a 20-character remainder gives items of 16 and 4.
 */
import javax.microedition.lcdui.Graphics;

public final class WebsiteScreen extends Screen
{
	public Menu menu;
	public int charsPerLine;

	public WebsiteScreen()
	{
		charsPerLine = 16;
	}

	public final void enter(Object data)
	{
		String visitWebsiteURI = bluelava.instance.getAppProperty("BLW-VisitWebsiteURL");
		String s = visitWebsiteURI.toUpperCase();
		s = s.substring(1);
		menu = new Menu("basic", HelpText.helpText[HelpText.menuWebsite]);
		int ii = 0;
		// split the address into lines of charsPerLine characters
		for (; s.length() > 0; ii += 1)
		{
			if (s.length() >= charsPerLine)
			{
				String s2 = s.substring(0, charsPerLine);
				s = s.substring(charsPerLine);
				menu.addItem(new MenuItem(ii, s2));
			} else
			{
				menu.addItem(new MenuItem(ii, s));
				s = "";
			}
		}
		menu.layout();
		menu.selected = -1;
	}

	public final void exit()
	{
		menu = null;
	}

	public final void paint(Graphics g, boolean isOpaque)
	{
		menu.paint(g);
	}

	public final boolean onKeyPressed(int key)
	{
		bluelava.popScreen();
		return true;
	}
}
