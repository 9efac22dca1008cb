import org.microemu.app.Headless;

// Starts the game in MicroEmulator's headless phone, in this JVM, and works its keys.
public final class Phone
{
	public static void start(String jad)
	{
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", jad, "bluelava" });
		while (bluelava.backBuffer == null)
		{
			sleep(20);
		}
	}

	public static void waitFor(String screenName)
	{
		long end = System.currentTimeMillis() + 20000;
		while (!bluelava.isCurrentScreen(screenName))
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("never reached " + screenName + ", at " + bluelava.currentScreen());
			}
			sleep(50);
		}
	}

	// from wherever the phone is: a key moves the splash and the legal text on
	public static void toMainMenu()
	{
		if (bluelava.isCurrentScreen("JMDTlogo") || bluelava.isCurrentScreen("ttclegal"))
		{
			waitFor("ttclegal");
			press(-5);
		}
		else
		{
			bluelava.resetAndShow("mainmenu", null);
		}
		waitFor("mainmenu");
	}

	public static void press(int keyCode)
	{
		bluelava.canvas.keyPressed(keyCode);
		bluelava.canvas.keyReleased(keyCode);
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}
}
