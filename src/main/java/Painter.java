/*
 * Holds the shared fonts and draws full-screen backgrounds and end-of-game result pages.
 * drawGradient paints a vertical red-blue fade from one of five colour sets, then scatters random
 * squares in a second colour ramp. Each stats method repaints the back buffer's background and
 * lays text over it, so the buffer must still be drawn to the screen to be seen.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter
{
	public static Random random;
	public static Font fontTiny;
	public static Font fontSmall;
	public static Font fontMedium;
	public static Font fontLarge;

	public final static void drawBackground(Image image, int garbageVal)
	{
		drawGradient(image.getGraphics(), image.getWidth(), image.getHeight(), garbageVal);
	}

	public final static void drawGradient(Graphics g, int width, int height, int garbageVal)
	{
		int curR2 = 0;
		int curB2 = 0;
		if (random == null) random = new Random();
		// The value is decremented, floored at 0 and taken mod 5 to pick palette i; inputs -1, 0
		// and 1 all give i = 0, and 2 gives i = 1.
		if (--garbageVal < 0) garbageVal = 0;
		int i = garbageVal % 5;
		// For i = 0 the fade runs from (0,0,40) to (0,0,255); for i = 1 it runs from (8,0,32) to
		// (51,0,204).
		int startR = 8 * i;
		int startB = 40 - 8 * i;
		int endR = 51 * i;
		int endB = 255 - 51 * i;
		int rDiff = endR - startR;
		int bDiff = endB - startB;
		// Steps are in 16.16 fixed point, so per-row changes below 1 still add up; height must not
		// be zero since it is a divisor.
		int rStep = (rDiff << 16) / height;
		int bStep = (bDiff << 16) / height;
		int curR = startR << 16;
		int curB = startB << 16;
		for (int y = 0; y < height; ++y)
		{
			g.setColor(curR >> 16, 0, curB >> 16);
			g.drawLine(0, y, width, y);
			curR += rStep;
			curB += bStep;
		}

		// second pass: randomly scattered squares over the gradient
		int startR2 = endR - endR / 5;
		// The square ramp starts at four fifths of the fade's end colour and climbs back to it
		// over 12 steps; for i = 0, blue goes from 204 to 255, about 4.25 per row.
		int startB2 = endB - endB / 5;
		rDiff = endR - startR2;
		bDiff = endB - startB2;
		rStep = (rDiff << 16) / 12;
		// 327680 is 5 << 16, so green rises by 5 per row; the colour is set before each step, so
		// rows use green 0 to 60. Each channel is clamped to 255 << 16.
		int gStep = 327680;
		bStep = (bDiff << 16) / 12;
		curR2 = startR2 << 16;
		curB2 = startB2 << 16;
		int gVal2 = 0;
		// Squares sit on a grid of height / 11 pixels with a 2-pixel gap; a height under 11 makes
		// this zero, and width / squareSize then divides by zero.
		int squareSize = height / 11;
		int squareW = squareSize - 2;
		int squareH = squareW;
		int squareY = 1;
		for (int y = 0; y <= 12; ++y)
		{
			g.setColor(curR2 >> 16, gVal2 >> 16, curB2 >> 16);
			curR2 += rStep;
			if (curR2 > 16711680) curR2 = 16711680;
			else
			{
				if (curR2 < 0) curR2 = 0;
			}
			gVal2 += gStep;
			if (gVal2 > 16711680) gVal2 = 16711680;
			else
			{
				if (gVal2 < 0) gVal2 = 0;
			}
			curB2 += bStep;
			if (curB2 > 16711680) curB2 = 16711680;
			else
			{
				if (curB2 < 0) curB2 = 0;
			}

			int squareX = 1;
			
			int nTiles = width / squareSize;
			
			// x runs to nTiles inclusive, giving nTiles + 1 squares per row, and the last one may
			// reach past the right edge.
			for (int x = 0; x <= nTiles; ++x)
			{
				// nextInt is positive for just under half of all ints, so roughly half of the grid
				// cells get a square.
				if (random.nextInt() > 0) g.fillRect(squareX, squareY, squareW, squareH);
				squareX += squareSize;
			}

			squareY += squareSize;
		}

		random = null;
	}

	public final static void drawFinalStats(
			String title,
			int points,
			int level,
			int lines,
			int efficiency,
			int power)
	{
		drawBackground(bluelava.backBuffer, 1);
		Graphics g = bluelava.backBuffer.getGraphics();
		int screenWidth = bluelava.getViewWidth();
		int screenHeight = bluelava.getViewHeight();
		// The block starts at half of (view height - 62) plus 6, and rows follow in steps of 15
		// and 25; a 208-pixel view starts it at y = 79.
		int yPos = (screenHeight - 62) / 2;
		yPos += 6;
		int midX = screenWidth / 2;
		// midX2 is a quarter of the width, so paired values sit one quarter and three quarters
		// across.
		int midX2 = midX / 2;
		fontLarge.drawString(g, HelpText.helpText[HelpText.modeName0], midX, 2, 1);
		fontLarge.drawString(g, title, midX, 26, 1);
		fontMedium.drawString(g, "SCORE", midX, yPos, 1);
		yPos += 15;
		fontLarge.drawString(g, Integer.toString(points), midX, yPos, 1);
		yPos += 25;
		fontMedium.drawString(g, "LEVEL", midX2, yPos, 1);
		fontMedium.drawString(g, "LINES", midX + midX2, yPos, 1);
		yPos += 15;
		fontLarge.drawString(g, Integer.toString(level), midX2, yPos, 1);
		fontLarge.drawString(g, Integer.toString(lines), midX + midX2, yPos, 1);
		yPos += 25;
		fontMedium.drawString(g, "EFFICIENCY", midX2, yPos, 1);
		fontMedium.drawString(g, "POWER", midX + midX2, yPos, 1);
		yPos += 15;
		fontLarge.drawString(
				g,
				new StringBuffer().append(Integer.toString(efficiency)).append("%").toString(),
				midX2,
				yPos,
				1);
		fontLarge.drawString(g, Integer.toString(power), midX + midX2, yPos, 1);
	}

	public final static void drawLinesStats(String title, int points, int level, int lines)
	{
		drawBackground(bluelava.backBuffer, 1);
		Graphics g = bluelava.backBuffer.getGraphics();
		int screenWidth = bluelava.getViewWidth();
		int screenHeight = bluelava.getViewHeight();
		int yPosition = (screenHeight - 40) / 2;
		yPosition += 6;
		int midX = screenWidth / 2;
		int midX2 = midX / 2;
		fontLarge.drawString(g, HelpText.helpText[HelpText.modeName1], midX, 2, 1);
		fontLarge.drawString(g, title, midX, 26, 1);
		fontMedium.drawString(g, "SCORE", midX, yPosition, 1);
		yPosition += 15;
		fontLarge.drawString(g, Integer.toString(points), midX, yPosition, 1);
		yPosition += 25;
		fontMedium.drawString(g, "LEVEL", midX2, yPosition, 1);
		fontMedium.drawString(g, "LINES", midX + midX2, yPosition, 1);
		yPosition += 15;
		fontLarge.drawString(g, Integer.toString(level), midX2, yPosition, 1);
		fontLarge.drawString(g, Integer.toString(lines), midX + midX2, yPosition, 1);
	}

	public final static void drawTimeStats(String title, int points, int timeSeconds10)
	{
		drawBackground(bluelava.backBuffer, 1);
		Graphics g = bluelava.backBuffer.getGraphics();
		int screenWidth = bluelava.getViewWidth();
		int screenHeight = bluelava.getViewHeight();
		int yPos = (screenHeight - 40) / 2;
		yPos += 6;
		int midX = screenWidth / 2;
		fontLarge.drawString(g, HelpText.helpText[HelpText.modeName2], midX, 2, 1);
		fontLarge.drawString(g, title, midX, 26, 1);
		fontMedium.drawString(g, "TIME", midX, yPos, 1);
		yPos += 15;
		// timeSeconds10 is in tenths of a second: 1234 prints as 123.4.
		String timeString = new StringBuffer()
				.append(Integer.toString(timeSeconds10 / 10))
				.append(".")
				.append(Integer.toString(timeSeconds10 % 10))
				.toString();
		fontLarge.drawString(g, timeString, midX, yPos, 1);
		yPos += 25;
		fontMedium.drawString(g, "SCORE", midX, yPos, 1);
		yPos += 15;
		fontLarge.drawString(g, Integer.toString(points), midX, yPos, 1);
	}
}
