/*
 * Base class for screens. Every lifecycle and paint hook does nothing, key handlers return true to
 * mark the key as handled, and onTimer returns false; subclasses override what they need and set
 * fullScreen.
 */
import javax.microedition.lcdui.Graphics;

public class Screen
{
	public final boolean isKeyHandled(int key)
	{
		return true;
	}

	public boolean onKeyPressed(int key)
	{
		return true;
	}

	public boolean onKeyReleased(int key)
	{
		return true;
	}

	public boolean onKeyRepeated(int key)
	{
		return true;
	}

	public void paint(Graphics g, boolean isOpaque)
	{
	}

	public void resume()
	{
	}

	public void render(Graphics g, int width, int height)
	{
	}

	public void enter(Object data)
	{
	}

	public void exit()
	{
	}

	public void onAppResumed()
	{
	}

	public void pause()
	{
	}

	public void start()
	{
	}

	public void onAppPaused()
	{
	}

	public boolean onTimer()
	{
		return false;
	}

	public boolean fullScreen;
}
