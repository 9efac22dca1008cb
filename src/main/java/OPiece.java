public final class OPiece extends Piece
{
	public static int[] xOffsets = {-2, -2, -2, -2};
	public static int[] yOffsets = {0, 0, 0, 0};

	public OPiece()
	{
		super.cells[0].setOffset(0, 0);
		super.cells[1].setOffset(1, 0);
		super.cells[2].setOffset(0, -1);
		super.cells[3].setOffset(1, -1);
		this.colorId = 6;
		this.spawnRotation = 0;
		this.computeFixedOffsets();
		this.computeOffsets();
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

	public final boolean canDropAt(Board2 board, int x, int y, int rotation)
	{
		if (y >= 29) return false;
		else if (!board.hasMask(3 << x, y + 1)) return true;
		return false;
	}

	public final int getOffsetX(int rotation)
	{
		return xOffsets[rotation] * GameView.cellSize / 2;
	}

	public final int getOffsetY(int rotation)
	{
		return yOffsets[rotation] * GameView.cellSize / 2;
	}
}
