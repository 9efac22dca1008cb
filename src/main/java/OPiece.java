/**
 * Defines a 2-by-2 square piece. canPlaceAt and canFall test its two columns with the mask 3 << x
 * (x = 3 gives 24, columns 3 and 4) against board rows, with x limited to 0–8 and y to 29. scaledX
 * shifts drawing left by one cell at every rotation.
 */
public final class OPiece extends Piece
{
	public static int[] offsetX = {-2, -2, -2, -2};
	public static int[] offsetY = {0, 0, 0, 0};

	public OPiece()
	{
		super.cells[0].set(0, 0);
		super.cells[1].set(1, 0);
		super.cells[2].set(0, -1);
		super.cells[3].set(1, -1);
		this.color = 6;
		this.rotationCount = 0;
		this.computeRotations();
		this.computeLinks();
	}

	public final boolean canPlaceAt(Board2 board, int x, int y, int rotation)
	{
		if (x < 0) return false;
		else if (x > 8) return false;
		else if (y > 29) return false;
		else if (board.hasMask(3 << x, y - 1)) return false;
		else if (board.hasMask(3 << x, y)) return false;
		return true;
	}

	public final boolean canFall(Board2 board, int x, int y, int rotation)
	{
		if (y >= 29) return false;
		else if (!board.hasMask(3 << x, y + 1)) return true;
		return false;
	}

	public final int scaledX(int rotation)
	{
		return offsetX[rotation] * GameView.cellSize / 2;
	}

	public final int scaledY(int rotation)
	{
		return offsetY[rotation] * GameView.cellSize / 2;
	}
}
