import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public final class HelpText {
	public static String[] helpText = new String[53];
	public static String[] legalText = new String[35];		
	
	public static int msgIndex0 = 0;
	public static int msgIndex1 = 1;
	public static int msgIndex2 = 2;
	public static int msgIndex3 = 3;
	public static int msgIndex4 = 4;
	public static int msgIndex5 = 5;
	public static int msgIndex6 = 6;
	public static int msgIndex7 = 7;
	public static int msgIndex8 = 8;
	public static int msgIndex9 = 9;
	public static int msgIndex10 = 10;	
	public static int msgIndex11 = 11;	
	public static int msgIndex12 = 12;	
	public static int msgIndex13 = 13;	
	public static int msgIndex14 = 14;	
	public static int msgIndex15 = 15;	
	public static int msgIndex16 = 16;	
	public static int msgIndex17 = 17;	
	public static int msgIndex18 = 18;	
	public static int msgIndex19 = 19;	
	
	public static int msgIndex20 = 20;	
	public static int msgIndex21 = 21;	
	public static int msgIndex22 = 22;	
	public static int msgIndex23 = 23;	
	public static int msgIndex24 = 24;	
	public static int msgIndex25 = 25;	
	public static int msgIndex26 = 26;	
	public static int msgIndex27 = 27;	
	public static int msgIndex28 = 28;	
	public static int msgIndex29 = 29;
	
	public static int msgIndex30 = 30;	
	public static int msgIndex31 = 31;	
	public static int msgIndex35 = 35;	
	public static int msgIndex36 = 36;	
	public static int msgIndex37 = 37;	
	public static int msgIndex38 = 38;	
	public static int msgIndex39 = 39;	
	public static int msgIndex40 = 40;	
	public static int msgIndex43 = 43;	
	public static int msgIndex44 = 44;	
	public static int msgIndex45 = 45;	
	public static int msgIndex46 = 46;
	
	public static int msgIndex47 = 47;
	public static int msgIndex48 = 48;	
	public static int msgIndex49 = 49;
	public static int msgIndex50 = 50;	
	public static int msgIndex51 = 51;
	public static int msgIndex52 = 52;	
	
	// named entries of helpText
	public static int modeName0 = 7;
	public static int modeName1 = 9;
	public static int modeName2 = 11;
	public static int menuStart = 12;
	public static int menuGameSelect = 13;
	public static int menuRecords = 15;
	public static int menuHelp = 14;
	public static int menuOptions = 16;
	public static int menuAbout = 17;
	public static int menuExit = 18;
	public static int textStarting = 19;
	public static int helpLine1 = 32;
	public static int helpLine2 = 33;
	public static int helpLine3 = 34;
	public static int helpLine4 = 35;
	public static int helpLine5 = 36;
	public static int helpLine6 = 37;
	public static int helpLine7 = 38;
	public static int helpLine8 = 41;
	public static int softKeyLeft = 49;
	public static int softKeyRight = 2;
	public static int HMENU_MAIN = 16;
	public static int MENU_START_LEVELUP = 2;
	public static int MENU_STARTLEVEL = 21;
	public static int MENU_GAMESTTYLE = 22;
	public static int MENU_SOUND = 23;
	public static int MENU_CLEAR = 24;
	public static int MENU_WEBSITE = 31;
	public static int HMENU_DEMO = 25;
	public static int MENU_BACK = 26;
	public static int DEMO_START = 30;
	public static int textVersion = 42;
	
	public static String helpFile;
	
	public static final String loadLanguage()
	{
		String property = System.getProperty("microedition.locale");
		String forced = ((MIDlet) bluelava.instance).getAppProperty("Force-Locale");
		if (forced != null && forced.length() > 1)
		{
			property = forced;
		}
		if (property == null || property.length() < 2)
		{
			property = "en";
		}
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
			if (in == null)
			{
				in = bluelava.instance.getClass().getResourceAsStream("/en_" + fileName);
				helpFile = "en_help.txt";
			}
			// read to the end: one read may return only part of the file
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n;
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
				for (; end < data.length && data[end] != 13; end++) {}
				if (start < data.length && end < data.length)
				{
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
			return;
		}
	}
}
