import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
	@Test
	public void firstPaintLeadsThroughSplashAndLegalTextToTheMainMenu()
	{
		Phone.start("src/main/jad/bluelava.jad");
		Phone.waitFor("JMDTlogo");
		Phone.waitFor("ttclegal");
		Phone.waitFor("mainmenu");
		// A fresh start begins at level 1.
		assertEquals(1, GameScreen.startLevel);
		MainMenuScreen menu = (MainMenuScreen)bluelava.currentScreen();
		Phone.press(-2);
		Phone.press(-2);
		// -2 moves the selection down and -1 moves it up.
		assertEquals(2, menu.selectedIndex);
		Phone.press(-1);
		assertEquals(1, menu.selectedIndex);
	}
}
