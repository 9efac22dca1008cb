/*
 * Both tests share one demo phone started once. Records and the fifth option both lead to
 * "unavail", and -7 returns to where the user came from. -6 there hands an address to the phone,
 * which Phone.requests holds after a short wait.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class DemoTest
{
	@BeforeClass
	public static void startPhone()
	{
		Phone.start("src/main/jad/demo.jad");
		Phone.toMainMenu();
	}

	@Test
	public void recordsAreRefusedAndBuyOpensTheShop()
	{
		assertTrue(bluelava.demoMode);
		Phone.choose(2);
		assertTrue(bluelava.isCurrentScreen("unavail"));
		Phone.press(-6);
		Phone.sleep(200);
		assertTrue(Phone.requests.contains("http://localhost/buy"));
		Phone.press(-7);
		assertTrue(bluelava.isCurrentScreen("mainmenu"));
	}

	@Test
	public void clearingScoresIsRefused()
	{
		Phone.choose(4);
		for (int i = 0; i < 4; i++)
		{
			Phone.press(-2);
		}
		Phone.press(-5);
		assertTrue(bluelava.isCurrentScreen("unavail"));
		Phone.press(-7);
		assertTrue(bluelava.isCurrentScreen("options"));
	}
}
