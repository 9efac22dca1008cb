/*
 * Starts the demo edition, picks main menu item 6, and presses -2 and -5. It then checks that
 * "demoover" stays up after another -5 and that -7 ends the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DemoExitTest
{
	@Test
	public void leavingTheDemoShowsTheBuyScreenWhoseRightKeyQuits()
	{
		Phone.start("src/main/jad/demo.jad");
		Phone.choose(6);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("demoover"));
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("demoover"));
		Phone.press(-7);
		assertNull(MIDletBridge.getMIDletContext(bluelava.instance));
	}
}
