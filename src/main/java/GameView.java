/*
 * Lays out and paints the play area. setSize sizes the cells from the screen height, prebuilds a
 * bevelled block image for each colour and link pattern, and paints the background, frame and
 * labels into an off-screen image. Each draw copies that image and blanks the well. It then draws
 * the locked blocks and, unless paused, the falling piece, previews and score panel. Sizes and
 * block images are static, shared with Piece's drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws the game: the background in the level's colours, the well, the pieces and the side panel.
public final class GameView
{
	public static int cellSize;
	public static Image[][] blockImages;
	public static Image background;
	public static int boardX;
	public static int boardY;
	public static int boardWidth;
	public static int panelY;
	public static int panelWidth;
	public static int panelHeight;
	public static int[] colors = { 0x2040ff, 0xff8000, 0x20d020, 0xe02020, 0x00d0e0, 0xf0e000, 0xb030e0 };

	// lays the 10 x 20 well and the panel out on the screen and builds the block images
	public final void setSize(int width, int height)
	{
		// Twenty rows share the height less 20 pixels: a 320 pixel screen gives 15 pixel cells, a
		// well 152 wide with its frame, and a panel 302 high.
		cellSize = (height - 20) / 20;
		boardX = 2;
		boardY = 2;
		boardWidth = cellSize * 10 + 2;
		panelY = boardY;
		panelWidth = width - boardX - boardWidth - 2;
		panelHeight = cellSize * 20 + 2;
		blockImages = new Image[7][16];
		for (int c = 0; c < 7; c++)
		{
			int color = colors[c];
			// The mask drops the bit each halved channel gets from the one above: 0xff8000 >>> 1
			// is 0x7fc000, masked to 0x7f4000. Shade is that half; light is half-way to white, so
			// 0x2040ff gives 0x10207f and 0x90a0ff.
			int light = (color >>> 1 & 0x7f7f7f) + 0x808080;
			int shade = color >>> 1 & 0x7f7f7f;
			for (int links = 0; links < 16; links++)
			{
				Image image = Image.createImage(cellSize, cellSize);
				Graphics g = image.getGraphics();
				g.setColor(color);
				g.fillRect(0, 0, cellSize, cellSize);
				// a bevel on each side that has no neighbour of the same piece
				g.setColor(light);
				if ((links & 8) == 0) g.drawLine(0, 0, cellSize - 1, 0);
				if ((links & 1) == 0) g.drawLine(0, 0, 0, cellSize - 1);
				g.setColor(shade);
				if ((links & 2) == 0) g.drawLine(0, cellSize - 1, cellSize - 1, cellSize - 1);
				if ((links & 4) == 0) g.drawLine(cellSize - 1, 0, cellSize - 1, cellSize - 1);
				blockImages[c][links] = image;
			}
		}
		background = Image.createImage(width, height);
		// The level background is painted first and refresh draws the frame and labels after it,
		// so they sit on top.
		onLevelReached(GameScreen.startLevel);
		refresh();
	}

	public final static void onLevelReached(int level)
	{
		Painter.drawBackground(background, level);
	}

	// draws the well's frame and the panel's labels on the background
	public final void refresh()
	{
		Graphics g = background.getGraphics();
		int panelX = boardX + boardWidth;
		int centerX = panelX + panelWidth / 2;
		g.setColor(0xc0c0ff);
		g.drawRect(boardX, boardY, boardWidth - 1, panelHeight - 1);
		g.setColor(0, 0, 0);
		g.fillRect(panelX, panelY, panelWidth, panelHeight);
		Painter.fontSmall.drawString(g, "NEXT", centerX, panelY + 2, 1);
		Painter.fontSmall.drawString(g, "HOLD", centerX, panelY + 46, 1);
		Painter.fontSmall.drawString(g, "SCORE", centerX, panelY + 90, 1);
		Painter.fontSmall.drawString(g, GameScreen.gameMode == 0 ? "LEVEL" : "TIME", centerX, panelY + 120, 1);
		Painter.fontSmall.drawString(g, "LINES", centerX, panelY + 150, 1);
	}

	public final void draw(Graphics g, Board board)
	{
		int left = boardX + 1;
		int top = boardY + 1;
		int centerX = boardX + boardWidth + panelWidth / 2;
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		g.fillRect(left, top, cellSize * 10, cellSize * 20);
		board.well.drawBoard(g, left, top, cellSize);
		// While paused only the well is shown; the piece, previews and scores stay hidden.
		if (board.paused)
		{
			return;
		}
		ActivePiece piece = board.current;
		if (piece != null)
		{
			// Clipped to the well so no part of the falling piece is drawn outside it, then reset
			// to the full screen image.
			g.setClip(left, top, cellSize * 10, cellSize * 20);
			piece.paint(g, left, top, cellSize);
			g.setClip(0, 0, background.getWidth(), background.getHeight());
		}
		drawPreview(g, board.next, centerX, panelY + 28);
		drawPreview(g, board.held, centerX, panelY + 72);
		board.scoreBoard.drawScore(g, centerX, panelY + 102);
		board.scoreBoard.drawHud(g, centerX, panelY + 132, panelY + 162);
	}

	public final void drawPreview(Graphics g, Piece piece, int x, int y)
	{
		if (piece != null)
		{
			// The rotation-0 offsets shift the shape so it sits centred on the panel point.
			piece.draw(g, piece.color, x + piece.scaledX(0), y + piece.scaledY(0), 0);
		}
	}

	public final void dispose()
	{
		blockImages = null;
		background = null;
	}
}
