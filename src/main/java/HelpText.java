/*
 * Loads UI strings and legal text from language-prefixed resource files into two static arrays,
 * which other code reads through the fixed index fields below. loadLanguage takes the device
 * locale, lets a Force-Locale app property override it and narrows it to five codes. It then loads
 * with the fixed code held in lang and records that language's help file path in helpFile.
 * loadStrings reads a whole resource and splits it into CR LF terminated lines, one per array
 * slot.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HelpText {
	/**
	 * Sized to the highest index constant plus one; slots 47 and 48 have no named index.
	 */
	public static String[] helpText = new String[53];
	public static String[] legalText = new String[35];		
	
	// indexes into helpText
	public static int textPage = 0;
	public static int textOf = 1;
	public static int textBack = 2;
	public static int titleClearRecords = 3;
	public static int textOff = 4;
	public static int textOn = 5;
	public static int titleGameMode = 6;
	public static int modeName0 = 7;
	public static int titlePaused = 8;
	public static int modeName1 = 9;
	public static int menuContinue = 10;
	public static int modeName2 = 11;
	public static int menuStart = 12;
	public static int menuGameSelect = 13;
	public static int menuHelp = 14;
	public static int menuRecords = 15;
	public static int menuOptions = 16;
	public static int menuAbout = 17;
	public static int menuExit = 18;
	public static int textStarting = 19;
	public static int menuEndGame = 20;
	public static int menuStartLevel = 21;
	public static int menuGhostPiece = 22;
	public static int menuSound = 23;
	public static int menuClearRecords = 24;
	public static int titleAreYouSure = 25;
	public static int textNo = 26;
	public static int textNewRecord = 27;
	public static int textPressAnyKey = 28;
	public static int textPause = 29;
	public static int textYes = 30;
	public static int menuWebsite = 31;
	public static int helpLine1 = 32;
	public static int helpLine2 = 33;
	public static int helpLine3 = 34;
	public static int helpLine4 = 35;
	public static int helpLine5 = 36;
	public static int helpLine6 = 37;
	public static int helpLine7 = 38;
	public static int demoOverLine1 = 39;
	public static int demoOverLine2 = 40;
	public static int helpLine8 = 41;
	public static int textVersion = 42;
	public static int demoOverLine3 = 43;
	public static int demoOverLine4 = 44;
	public static int demoOverLine5 = 45;
	public static int demoOverLine6 = 46;
	public static int textBuy = 49;
	public static int demoOverLine7 = 50;
	public static int demoOverLine8 = 51;
	public static int demoOverLine9 = 52;
	
	public static String helpFile;
	
	public static final String loadLanguage()
	{
		String property = System.getProperty("microedition.locale");
		String forced = bluelava.instance.getAppProperty("Force-Locale");
		// The override needs at least two characters, since only the first two are compared below.
		if (forced != null && forced.length() > 1)
		{
			property = forced;
		}
		if (property == null || property.length() < 2)
		{
			property = "en";
		}
		// Only the first two letters are checked, so a value such as fr-CA passes as fr.
		if (property.substring(0, 2).compareTo("en") != 0 && property.substring(0, 2).compareTo("fr") != 0
				&& property.substring(0, 2).compareTo("it") != 0 && property.substring(0, 2).compareTo("de") != 0
				&& property.substring(0, 2).compareTo("es") != 0)
		{
			property = "en";
		}
		property.substring(0, 2);
		// the detected locale is not used: German text is always loaded
		String lang = "de";
		helpFile = "/" + lang + "_help.txt";
		loadStrings(lang, "txt.txt", helpText);
		loadStrings(lang, "legal.txt", legalText);
		return lang;
	}
	
	public static final void loadStrings(String lang, String fileName, String[] target)
	{
		byte[] data = new byte[1024];
		try
		{
			InputStream in = bluelava.instance.getClass().getResourceAsStream("/" + lang + "_" + fileName);
			// If the file for the language is missing, the English file is read instead and
			// helpFile is switched to the English help name.
			if (in == null)
			{
				in = bluelava.instance.getClass().getResourceAsStream("/en_" + fileName);
				helpFile = "en_help.txt";
			}
			// read to the end: one read may return only part of the file
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n;
			// Reads 1 KB at a time until read returns -1 at the end of the stream.
			while ((n = in.read(data, 0, data.length)) > 0)
			{
				out.write(data, 0, n);
			}
			in.close();
			data = out.toByteArray();
			
			// lines are separated by CR LF
			int start = 0;
			int end = 0;
			for (int i = 0; i < target.length; i++)
			{
				// Moves end to the next CR (byte 13); the two increments below then skip that CR
				// and the LF after it.
				for (; end < data.length && data[end] != 13; end++) {}
				// A line is stored only when a CR was found before the data ran out. A last line
				// with no CR, and every slot past the file's lines, gets a placeholder instead:
				// with three lines, slot 3 becomes NO3.
				if (start < data.length && end < data.length)
				{
					// The bytes become a String in the platform default encoding.
					target[i] = new String(data, start, end - start);
				}
				else
				{
					target[i] = "NO" + i;
				}
				end++;
				end++;
				start = end;
			}
		}
		catch (IOException e)
		{
			// On a read error the array keeps what was filled so far; slots not yet filled stay
			// null.
			return;
		}
	}
}
