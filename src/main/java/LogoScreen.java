/*
 * render paints the vendor name from the descriptor, centred on black, into the back buffer, and
 * paint copies it. While shown, the timer counts down from 10 and repaints on each tick. The last
 * tick replaces this screen with the legal text.
 */
import javax.microedition.lcdui.Graphics;

// The publisher's splash, shown by the first paint; it gives way to the legal text.
public final class LogoScreen extends Screen
{
	public int countdown;

	public final void enter(Object data)
	{
		super.fullScreen = true;
		countdown = 10;
	}

	public final void render(Graphics g, int width, int height)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);
		String vendor = bluelava.midlet.getAppProperty("MIDlet-Vendor");
		Painter.fontLarge.drawString(g, vendor, width / 2, (height - Painter.fontLarge.height) / 2, 1);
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
			bluelava.replaceScreen("ttclegal", null);
		}
		else
		{
			bluelava.repaintScreen();
		}
		return true;
	}
}
