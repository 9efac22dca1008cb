/*
 * Shows the end-of-demo screen. render fills the shared back buffer with the default gradient, and
 * paint copies that buffer to the display and writes nine help-text lines and two bottom labels
 * over it. A key press either exits the app or opens the address held in the Buy-URI app property.
 */
import javax.microedition.lcdui.Graphics;

public final class DemoOverScreen extends Screen
{
	public final void enter(Object data)
	{
		super.fullScreen = true;
	}

	public final void render(Graphics g, int width, int height)
	{
		// Passing -1 is floored to 0 inside drawGradient, so this gets the first colour set, the
		// same one as passing 1.
		Painter.drawBackground(bluelava.backBuffer, -1);
	}

	public final void paint(Graphics g, boolean isOpaque)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		int yPos = 0;
		// Text starts 20 pixels down and each later line sits 15 below the one before, so the
		// ninth line lands at y = 140.
		yPos += 20;
		int midX = bluelava.getViewWidth() >> 1;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine1], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine2], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine3], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine4], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine5], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine6], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine7], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine8], midX, yPos, 1);
		yPos += 15;
		Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.demoOverLine9], midX, yPos, 1);
		Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.textBuy], 2, bluelava.viewHeight, 0);
		Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.menuExit], bluelava.viewWidth, bluelava.viewHeight, 2);
	}

	public final boolean onKeyPressed(int key)
	{
		if (key == 23) bluelava.exitApp();
		else if (key == 24)
		{
			String demoUrl = bluelava.midlet.getAppProperty("Buy-URI");
			bluelava.openUrl(demoUrl);
		}
		return true;
	}
}
