/*
 * Item 6 asks first. Confirming at once keeps the MIDlet running and returns to the menu. Choosing
 * again with -2 and -5 ends it, so MicroEmulator holds no context for it.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitAsksThenEndsTheMidlet()
	{
		Phone.start("src/main/jad/bluelava.jad");
		Phone.choose(6);
		assertTrue(bluelava.isCurrentScreen("exitconfirm"));
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
		assertNotNull(MIDletBridge.getMIDletContext(bluelava.instance));
		Phone.choose(6);
		Phone.press(-2);
		Phone.press(-5);
		assertNull(MIDletBridge.getMIDletContext(bluelava.instance));
	}
}
