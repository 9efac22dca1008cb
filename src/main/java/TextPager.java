/*
 * Loads the help text resource, wraps it into lines as wide as the screen and shows it one page at
 * a time. enter reads the whole stream, then splits it into words that end at a space and packs
 * each word into the current line while the line stays within the view width counted in
 * characters. A word that doesn't fit is left in the shared byte buffer and starts the next line.
 * Each newline ends the line and also adds an empty line. Arrow keys turn the pages, mapped key 23
 * pops the screen, and exit drops the lines.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextPager extends Screen
{
	public int lineCount;
	public int linesPerPage;
	public int pageIndex;
	public int pageCount;
	public int lineHeight;
	public Vector lines;
	public int bufferLength;

	/**
	 * Scratch buffer, static and so shared by every instance, holding the bytes of the word being
	 * read; bufferLength marks the used part.
	 */
	public static byte[] buffer;
	
	static 
	{
		buffer = new byte[1024];
	}

	public TextPager()
	{

		bufferLength = 0;
	}

	public final void resetBuffer()
	{
		bufferLength = 0;
	}

	public final void appendByte( byte value )
	{
		buffer[ bufferLength++ ] = value;
	}

	public final boolean isBufferEmpty()
	{
		if( bufferLength == 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String bufferToString()
	{
		String result = "";
		try
		{
			result = new String( buffer, 0, bufferLength );
		}
		catch( Exception e )
		{
		}
		return result;
	}

	public final void enter( Object data )
	{
		InputStream inputStream = null;
		super.fullScreen = true;
		lines = new Vector();
		try
		{
			inputStream = getClass().getResourceAsStream( HelpText.helpFile );
			byte[] arr = new byte[1024];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int size;
			while( ( size = inputStream.read( arr ) ) > 0 )
			{
				out.write( arr, 0, size );
			}
			arr = out.toByteArray();
			size = arr.length;
			int index = 0;
			int maxLength = bluelava.getViewWidth() / Painter.fontMedium.charWidth;
			boolean moreText = true;
			resetBuffer();
			while( moreText )
			{
				boolean lineBreak = false;
				boolean lineOpen = true;
				// A new line starts with the word the previous line couldn't fit, or empty if
				// there was none.
				String str = bufferToString();

				int len = str.length();

				while( lineOpen )
				{
					// Any carried-over word is already copied into str, so the buffer can be
					// cleared for the next word.
					resetBuffer();
					int wordLen = 0;
					byte arrVal;
					// read one word, up to and including a space
					do
					{
						if( index >= size )
						{
							lineOpen = false;
							moreText = false;
							break;
						}
						arrVal = arr[index++];
						if( arrVal == 10 )
						{
							lineOpen = false;
							lineBreak = true;
							break;
						}
						appendByte( arrVal );
						wordLen++;
					}
					while( arrVal != 32 );

					if( len + wordLen <= maxLength )
					{
						str += bufferToString();
						len += wordLen;
						resetBuffer();
						continue;
					}
					// the word does not fit; keep it in the buffer for the next line
					if( !moreText && wordLen > 0 )
					{
						// The text ran out while a word was still pending, so one more outer pass
						// runs to put that word on a final line.
						moreText = true;
					}
					break;
				}
				lines.addElement( str );
				if( lineBreak )
				{
					// A word that ended at the newline but did not fit gets a line of its own
					// before the blank line.
					if( !isBufferEmpty() )
					{
						lines.addElement( bufferToString() );
						resetBuffer();
					}
					lines.addElement( "" );
				}
			}
			lineCount = lines.size();
			lineHeight = Painter.fontMedium.height;
			linesPerPage = ( bluelava.getViewHeight() - 16 ) / lineHeight;
			pageIndex = 0;
			// The page count rounds up: 25 lines at 10 per page gives 2 pages, and since 20 < 25 a
			// third is added.
			pageCount = lineCount / linesPerPage;
			if( linesPerPage * pageCount < lineCount )
			{
				pageCount++;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public final void exit()
	{
		lines = null;
	}

	public final boolean onKeyPressed( int nKey )
	{
		switch( nKey )
		{
		case 1:
		case 3:
			// Keys 1 and 3 (up and left in mapKey) go back a page and 2 and 4 go forward; neither
			// goes past the ends, and every key is reported as handled.
			if( pageIndex > 0 )
			{
				pageIndex--;
				bluelava.repaintScreen();
			}
			return true;

		case 2:
		case 4:
			if( pageIndex < pageCount - 1 )
			{
				pageIndex++;
				bluelava.repaintScreen();
			}
			return true;

		case 23:
			bluelava.popScreen();
			return true;
		}
		return true;
	}

	public final void paint( Graphics g, boolean bRedraw )
	{
		int w = bluelava.getViewWidth();
		int h = bluelava.getViewHeight();
		int fy = h - 15;

		g.setColor( 0, 0, 0 );
		g.fillRect( 0, 0, w, fy );

		// Text starts 4 pixels below the top; the footer strip takes the bottom 15 pixels.
		int k = 4;
		int startIndex = pageIndex * linesPerPage;
		int endIndex = startIndex + linesPerPage;
		if( endIndex > lineCount )
		{
			endIndex = lineCount;
		}
		for( int i = startIndex; i < endIndex; i++ )
		{
			Painter.fontMedium.drawString( g, (String)lines.elementAt( i ), 0, k, 0 );
			k += lineHeight;
		}

		g.setColor( 0, 0, 128 );
		g.fillRect( 0, fy, w, 15 );

		String pageText = HelpText.helpText[HelpText.textPage] + " " + ( pageIndex + 1 ) + " " + HelpText.helpText[HelpText.textOf] + " " + pageCount;
		Painter.fontMedium.drawString( g, pageText, 2, fy, 0 );
		// The back label is drawn right-aligned, and only while the screen registered as help is
		// on top of the stack.
		if( bluelava.isCurrentScreen( "help" ) )
		{
			int ry = bluelava.getViewHeight() - 1 - Painter.fontMedium.height;
			Painter.fontMedium.drawString( g, HelpText.helpText[HelpText.textBack], bluelava.getViewWidth() - 1, ry, 2 );
		}
	}
}
