/*
 * Holds a four-block shape as offsets about cell 0 and derives the tables the rest of the game
 * uses: rotated offsets per rotation, and link bits that pick each block's bevelled image. A
 * subclass sets the cells, colour and rotationCount. It then calls computeRotations before
 * computeLinks, which reads the rotated tables. Collision tests and preview offsets belong to each
 * subclass.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Piece
{
	static final class Cell
	{
		public int x;
		public int y;

		public final void set(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}

	public Cell[] cells = { new Cell(), new Cell(), new Cell(), new Cell() };
	public int color;
	// the highest rotation index
	public int rotationCount;
	public int[][] rotatedX = new int[4][4];
	public int[][] rotatedY = new int[4][4];
	// per rotation and cell: 1 left, 2 down, 4 right, 8 up when that neighbour is part of the piece
	public int[][] links = new int[4][4];

	public abstract boolean canPlaceAt(Board2 board, int x, int y, int rotation);

	public abstract boolean canFall(Board2 board, int x, int y, int rotation);

	public abstract int scaledX(int rotation);

	public abstract int scaledY(int rotation);

	// turns the cells clockwise about cell 0, (x, y) to (-y, x), once per rotation
	public final void computeRotations()
	{
		for (int c = 0; c < 4; c++)
		{
			int x = cells[c].x;
			int y = cells[c].y;
			// For example, the cell (1,-1) becomes (1,1), (-1,1) and (-1,-1) in rotations 1 to 3.
			for (int r = 0; r < 4; r++)
			{
				rotatedX[r][c] = x;
				rotatedY[r][c] = y;
				int t = x;
				x = -y;
				y = t;
			}
		}
	}

	public final void computeLinks()
	{
		for (int r = 0; r < 4; r++)
		{
			for (int c = 0; c < 4; c++)
			{
				int value = 0;
				for (int d = 0; d < 4; d++)
				{
					int dx = rotatedX[r][d] - rotatedX[r][c];
					int dy = rotatedY[r][d] - rotatedY[r][c];
					// A block compared with itself has dx and dy of 0 and sets nothing. In
					// LShapePiece's rotation 0 the centre gets 1|4 = 5, and the block at (1,-1)
					// gets 2, its neighbour lying below.
					if (dy == 0 && dx == -1) value |= 1;
					else if (dx == 0 && dy == 1) value |= 2;
					else if (dy == 0 && dx == 1) value |= 4;
					else if (dx == 0 && dy == -1) value |= 8;
				}
				links[r][c] = value;
			}
		}
	}

	public final int cellX(int cell, int rotation)
	{
		return rotatedX[rotation][cell];
	}

	public final int cellY(int cell, int rotation)
	{
		return rotatedY[rotation][cell];
	}

	public final boolean isSupported(Board2 board, int x, int y, int rotation)
	{
		return !canFall(board, x, y, rotation);
	}

	// the ghost: outlines where the piece would land
	public final void draw(Graphics g, int x, int y, int rotation)
	{
		int size = GameView.cellSize;
		g.setColor(0x808080);
		for (int c = 0; c < 4; c++)
		{
			g.drawRect(x + rotatedX[rotation][c] * size, y + rotatedY[rotation][c] * size, size - 1, size - 1);
		}
	}

	public final void draw(Graphics g, int color, int x, int y, int rotation)
	{
		int size = GameView.cellSize;
		for (int c = 0; c < 4; c++)
		{
			// Colours count from 1, and the link bits, 0 to 15, pick one of the 16 images GameView
			// builds per colour.
			g.drawImage(GameView.blockImages[color - 1][links[rotation][c]], x + rotatedX[rotation][c] * size,
					y + rotatedY[rotation][c] * size, Graphics.TOP | Graphics.LEFT);
		}
	}
}
