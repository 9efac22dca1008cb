/*
 * All tests share one full-edition phone and static game state, so each sets back what it changes,
 * such as gameMode and helpFile.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest
{
	@BeforeClass
	public static void startPhone()
	{
		Phone.start("src/main/jad/bluelava.jad");
		Phone.toMainMenu();
	}

	@Test
	public void recordsShowTheCurrentModesBest()
	{
		GameScreen.gameMode = 1;
		GameScreen.timedScore = 4321;
		Phone.choose(2);
		ScoreScreen records = (ScoreScreen)bluelava.currentScreen();
		assertFalse(records.hasResult);
		assertEquals(4321, records.score);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("records"));
		// The first key left the records screen up; once expired is set, a key leaves it.
		while (!records.expired)
		{
			Phone.sleep(50);
		}
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		GameScreen.gameMode = 0;
	}

	@Test
	public void helpIsWrappedToTheScreenAndPaged()
	{
		Phone.choose(3);
		TextPager help = (TextPager)bluelava.currentScreen();
		int width = bluelava.getViewWidth() / Painter.fontMedium.charWidth;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < help.lineCount; i++)
		{
			String line = (String)help.lines.elementAt(i);
			assertTrue(line, line.length() <= width);
			// Lines are joined with nothing between them, and each empty line adds a newline. The
			// check holds only if wrapping keeps the spaces and paragraphs are split by empty
			// lines.
			text.append(line).append(line.length() == 0 ? "\n" : "");
		}
		assertTrue(text.toString().startsWith("Fit the falling pieces together. A full row is cleared.\nKEYS\n"));
		assertTrue(help.pageCount > 1);
		// Pages round up: for example, 25 lines at 10 per page make 3 pages.
		assertEquals((help.lineCount + help.linesPerPage - 1) / help.linesPerPage, help.pageCount);
		Phone.press(-1);
		assertEquals(0, help.pageIndex);
		for (int i = 0; i < help.pageCount + 2; i++)
		{
			Phone.press(-4);
		}
		assertEquals(help.pageCount - 1, help.pageIndex);
		Phone.press(-3);
		assertEquals(help.pageCount - 2, help.pageIndex);
		Phone.press(-7);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}

	@Test
	public void textsLongerThanOneReadAreReadToTheEnd()
	{
		String[] lines = new String[110];
		HelpText.loadStrings("de", "long.txt", lines);
		assertEquals("Zeile 109", lines[109]);
		String helpFile = HelpText.helpFile;
		HelpText.helpFile = "/de_long.txt";
		Phone.choose(3);
		// Set back at once, as the pager has already read the file when choose returns.
		HelpText.helpFile = helpFile;
		TextPager help = (TextPager)bluelava.currentScreen();
		// The pager keeps the carriage return at the end of that line.
		assertEquals("Zeile 109\r", help.lines.elementAt(help.lineCount - 3));
		Phone.press(-7);
	}

	@Test
	public void aboutShowsTheDescriptorsVersion()
	{
		Phone.choose(5);
		assertTrue(bluelava.isCurrentScreen("about"));
		assertEquals("1.0.0", bluelava.midlet.getAppProperty("MIDlet-Version"));
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}
}
