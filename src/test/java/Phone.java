import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

// Starts the game in MicroEmulator's headless phone, in this JVM, and works its keys.
public final class Phone
{
	// the addresses that the game handed to the phone (platformRequest)
	public static Vector requests = new Vector();

	// the full edition's descriptor with one more property
	public static String jadWith(String property) throws Exception
	{
		// The full edition's descriptor followed by the given line, written to a temporary file.
		File jad = File.createTempFile("bluelava", ".jad");
		Files.write(jad.toPath(), (new String(Files.readAllBytes(Paths.get("src/main/jad/bluelava.jad"))) + property + "\n").getBytes());
		return jad.getPath();
	}

	public static void start(String jad)
	{
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				requests.addElement(text.substring(text.lastIndexOf(' ') + 1));
			}
		});
		// The system class loader puts the MIDlet in the test's classes, so tests can read
		// bluelava's and GameScreen's static fields.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", jad, "bluelava" });
		// backBuffer is set once the phone has started the game's screens.
		while (bluelava.backBuffer == null)
		{
			sleep(20);
		}
	}

	public static void waitFor(String screenName)
	{
		// Gives up after 20 s, naming the screen the phone is on.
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
		// During the splash or the legal text, wait for the legal text; a key then moves on.
		// Anywhere else, resetAndShow returns straight to the main menu.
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

	// chooses a main menu item
	public static void choose(int item)
	{
		toMainMenu();
		// Items run from 0 for a new game up to 6 for exit. Records are 2, help 3, options 4 and
		// about 5.
		for (int i = 0; i < 6; i++)
		{
			press(-1);
		}
		for (int i = 0; i < item; i++)
		{
			press(-2);
		}
		press(-5);
	}

	// starts a game from the main menu and waits for its first piece
	public static Board startGame()
	{
		choose(0);
		waitFor("tetris");
		Board board = ((GameScreen)bluelava.currentScreen()).gameLoop;
		// The game thread spawns the first piece on its own time.
		while (board.current == null)
		{
			sleep(20);
		}
		return board;
	}

	public static void press(int keyCode)
	{
		// A whole stroke, pressed and then released.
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
			// An interruption fails the test.
			throw new AssertionError(e);
		}
	}
}
