/*
 * render writes the legal lines once into the back buffer, centred, from y 4 and one tiny-font
 * height plus a pixel apart; paint only copies the buffer. The timer runs only between resume and
 * pause. After 25 of its ticks, or at any key, the main menu replaces this screen.
 */
import javax.microedition.lcdui.Graphics;

// The legal text; a key or a short while later, the main menu.
public final class LegalScreen extends Screen
{
	public int countdown;

	public final void enter(Object data)
	{
		super.fullScreen = true;
		countdown = 25;
	}

	public final void render(Graphics g, int width, int height)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);
		int y = 4;
		for (int i = 0; i < HelpText.legalText.length; i++)
		{
			Painter.fontTiny.drawString(g, HelpText.legalText[i], width / 2, y, 1);
			y += Painter.fontTiny.height + 1;
		}
	}

	public final void paint(Graphics g, boolean isOpaque)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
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
		if (countdown <= 0)
		{
			bluelava.replaceScreen("mainmenu", null);
		}
		return true;
	}

	public final boolean onKeyPressed(int key)
	{
		bluelava.replaceScreen("mainmenu", null);
		return true;
	}
}
