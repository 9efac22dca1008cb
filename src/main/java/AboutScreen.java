/*
 * Shows the about page. render fills the shared back buffer with the plain background. paint
 * copies that buffer and lays the title over it, then the name, version and vendor read from the
 * application descriptor, each centred on the view.
 */
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Screen
{
	public final void enter(Object data)
	{
		super.fullScreen = true;
	}

	public final void render(Graphics g, int width, int height)
	{
		Painter.drawBackground(bluelava.backBuffer, -1);
	}

	public final void paint(Graphics g, boolean isOpaque)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		int centerX = bluelava.getViewWidth() >> 1;
		Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuAbout], centerX, 20, 1);
		Painter.fontMedium.drawString(g, bluelava.midlet.getAppProperty("MIDlet-Name"), centerX, 60, 1);
		Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.textVersion] + " " + bluelava.midlet.getAppProperty("MIDlet-Version"), centerX, 85, 1);
		Painter.fontSmall.drawString(g, bluelava.midlet.getAppProperty("MIDlet-Vendor"), centerX, 105, 1);
		Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.textBack], bluelava.getViewWidth() - 2, bluelava.viewHeight, 2);
	}

	/**
	 * Any key closes the page and returns to the screen below it on the stack.
	 */
	public final boolean onKeyPressed(int key)
	{
		bluelava.popScreen();
		return true;
	}
}
