import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A bitmap font: one PNG strip of the printable ASCII glyphs, each charWidth wide, in their own colour.
public final class Font
{
	public Image glyphs;
	public int charWidth;
	public int height;

	public Font(String resourcePath)
	{
		try
		{
			glyphs = Image.createImage(resourcePath);
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException(resourcePath);
		}
		// 95 glyphs, from space (32) to '~' (126). A 570-pixel strip gives 6-pixel characters.
		charWidth = glyphs.getWidth() / 95;
		height = glyphs.getHeight();
	}

	// anchor 0 left, 1 centred, 2 right; y is the top of the text
	public final void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		int length = s.length();
		if (anchor == 1)
		{
			// Five 6-pixel characters move x 15 pixels to the left.
			x -= length * charWidth / 2;
		}
		else if (anchor == 2)
		{
			x -= length * charWidth;
		}
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		for (int i = 0; i < length; i++)
		{
			int glyph = s.charAt(i) - 32;
			// Space (glyph 0) and characters outside the strip draw nothing, but they still take
			// their width.
			if (glyph > 0 && glyph < 95)
			{
				// clipRect narrows the caller's clip to one cell. The strip is shifted so only the
				// wanted glyph shows, then the caller's clip is put back.
				g.clipRect(x, y, charWidth, height);
				g.drawImage(glyphs, x - glyph * charWidth, y, Graphics.TOP | Graphics.LEFT);
				g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
			x += charWidth;
		}
	}
}
