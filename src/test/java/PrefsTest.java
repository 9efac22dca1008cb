import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.app.Headless;

public class PrefsTest
{
	@Test
	public void savedPrefsAreReadBackAtStart() throws Exception
	{
		// A fresh home directory gives the file record store an empty start.
		System.setProperty("user.home", java.nio.file.Files.createTempDirectory("phone").toString());
		String[] args = { "--usesystemclassloader", "--propertiesjad", "src/main/jad/bluelava.jad", "--rms", "file", "bluelava" };
		Headless.main(args);
		Phone.waitFor("JMDTlogo");
		GameScreen.startLevel = 7;
		GameScreen.gameMode = 2;
		GameScreen.showGhost = false;
		GameScreen.bestScore = 1234;
		bluelava.savePrefs();
		bluelava.instance.notifyDestroyed();
		// Clearing this lets the second start run the startup again and read the stored values.
		bluelava.started = false;
		// Zeroing these proves the asserted values come from the store.
		GameScreen.startLevel = 0;
		GameScreen.gameMode = 0;
		GameScreen.bestScore = 0;
		Headless.main(args);
		Phone.waitFor("JMDTlogo");
		assertEquals(7, GameScreen.startLevel);
		assertEquals(2, GameScreen.gameMode);
		assertFalse(GameScreen.showGhost);
		assertEquals(1234, GameScreen.bestScore);
	}
}
