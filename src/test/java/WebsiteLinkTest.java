import static org.junit.Assert.*;

import org.junit.Test;

public class WebsiteLinkTest
{
	@Test
	public void anyOtherAddressIsHandedToThePhone() throws Exception
	{
		// An address without a leading D is passed to the phone instead of being shown.
		WebsiteTest.chooseWebsite("http://localhost/blocks");
		assertTrue(bluelava.isCurrentScreen("options"));
		// The platform request arrives after a short wait.
		Phone.sleep(200);
		assertTrue(Phone.requests.contains("http://localhost/blocks"));
	}
}
