import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class WebsiteTest
{
	static void chooseWebsite(String address) throws Exception
	{
		// The address comes from a JAD property.
		Phone.start(Phone.jadWith("BLW-VisitWebsiteURL: " + address));
		Phone.choose(4);
		for (int i = 0; i < 5; i++)
		{
			Phone.press(-2);
		}
		Phone.press(-5);
	}

	@Test
	public void anAddressBeginningWithDIsShownInLines() throws Exception
	{
		chooseWebsite("Dwww.example.com/blocks");
		WebsiteScreen website = (WebsiteScreen)bluelava.currentScreen();
		assertTrue(bluelava.isCurrentScreen("website"));
		assertEquals(2, website.menu.itemCount);
		// The leading D is dropped, and the rest is shown in capitals and split into lines.
		assertEquals("WWW.EXAMPLE.COM/", website.menu.items[0].label);
		assertEquals("BLOCKS", website.menu.items[1].label);
		// Painting off-screen checks that drawing the lines does not fail.
		website.paint(Image.createImage(176, 220).getGraphics(), true);
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("options"));
	}
}
