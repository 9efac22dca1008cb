/**
 * Describes a four-cell piece in four rotations: at rotation 0 it is a row of three with a fourth
 * cell above the row's left end. canPlaceAt checks each rotation's column and row limits and then
 * the board cells the piece would cover. canFall checks the cell directly under each column's
 * lowest block, and rotations outside 0–3 always pass. In the masks, 7 << x - 1 parses as 7 << (x
 * - 1), so rotation 0 with x = 1 uses mask 7, columns 0 to 2. scaledX and scaledY turn half-cell
 * offsets into pixels; rotation 1 at cellSize 10 gives -10.
 */
public final class TPiece extends Piece
{
	public TPiece()
	{
		super.cells[0].set(0, 0);
		super.cells[1].set(-1, 0);
		super.cells[2].set(1, 0);
		super.cells[3].set(-1, -1);
		this.color = 1;
		this.rotationCount = 3;
		this.computeRotations();
		this.computeLinks();
	}

	public final boolean canPlaceAt(Board2 board, int x, int y, int rotation)
	{
		switch (rotation)
		{
			case 0:
				if (x < 1) return false;
				else if (x > 8) return false;
				else if (y > 29) return false;
				else if (board.isBitSet(x - 1, y - 1)) return false;
				else if (board.hasMask(7 << x - 1, y)) return false;
				break;
			case 1:
				if (x < 0) return false;
				else if (x > 8) return false;
				else if (y > 28) return false;
				else if (board.hasMask(3 << x, y - 1)) return false;
				else if (board.isBitSet(x, y)) return false;
				else if (board.isBitSet(x, y + 1)) return false;
				break;
			case 2:
				if (x < 1) return false;
				else if (x > 8) return false;
				else if (y > 28) return false;
				else if (board.hasMask(7 << x - 1, y)) return false;
				else if (board.isBitSet(x + 1, y + 1)) return false;
				break;
			case 3:
				if (x < 1) return false;
				else if (x > 9) return false;
				else if (y > 28) return false;
				else if (board.isBitSet(x, y - 1)) return false;
				else if (board.isBitSet(x, y)) return false;
				else if (board.hasMask(3 << x - 1, y + 1)) return false;
				break;
			default:
				break;
		}

		return true;
	}

	public final boolean canFall(Board2 board, int x, int y, int rotation)
	{
		switch (rotation)
		{
			case 0:
				if (y >= 29) return false;
				else if (board.hasMask(7 << x - 1, y + 1)) return false;
				break;
			case 1:
				// At rotation 1 the lowest cells are (x + 1, y - 1) and (x, y + 1), so the cells
				// tested below them are (x + 1, y) and (x, y + 2).
				if (y >= 28) return false;
				else if (board.isBitSet(x + 1, y)) return false;
				else if (board.isBitSet(x, y + 2)) return false;
				break;
			case 2:
				if (y >= 28) return false;
				else if (board.hasMask(7 << x - 1, y + 1)) return false;
				else if (board.isBitSet(x + 1, y + 2)) return false;
				break;
			case 3:
				if (y >= 28) return false;
				else if (board.hasMask(3 << x - 1, y + 2)) return false;
				break;
			default:
				break;
		}

		return true;
	}

	public final int scaledX(int rotation)
	{
		return offsetX[rotation] * GameView.cellSize / 2;
	}

	public final int scaledY(int rotation)
	{
		return offsetY[rotation] * GameView.cellSize / 2;
	}

	public static int[] offsetX = {-1, -2, -1, 0};
	public static int[] offsetY = {0, 0, -2, -1};
}
