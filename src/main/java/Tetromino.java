/**
 * Placement and falling rules for a four-cell piece on a board whose columns run from 0 to 9 and
 * whose lowest row is 29. The constructor lays out rotation 0 as cells (-1,-1), (0,-1), (0,0) and
 * (1,0) around the pivot (x, y) before Piece's setup runs. canPlaceAt and canFall hard-code the
 * same shape for each rotation as bit tests on board rows. scaledX and scaledY turn the half-cell
 * offset for each rotation into pixels.
 */
public final class Tetromino extends Piece
{
	public static int[] offsetX;
	public static int[] offsetY;

	static 
	{
		offsetX = new int[] { -1, -2, -1, 0 };
		offsetY = new int[] { 0, -1, -2, -1 };
	}

	public Tetromino()
	{
		cells[0].set( 0, 0 );
		cells[1].set( 0, -1 );
		cells[2].set( 1, 0 );
		cells[3].set( -1, -1 );
		rotationCount = 3;
		color = 3;
		computeRotations();
		computeLinks();
	}

	public final boolean canPlaceAt( Board2 board, int x, int y, int rotation )
	{
		switch( rotation )
		{
		case 0:
			if( x < 1 )
			{
				return false;
			}
			if( x > 8 )
			{
				return false;
			}
			if( y > 29 )
			{
				return false;
			}
			// 3 << x - 1 parses as 3 << (x - 1), because shifts bind more loosely than minus, so
			// this tests columns x-1 and x of row y-1; with x from 1 to 8, every cell stays within
			// columns 0 to 9.
			if( board.hasMask( 3 << x - 1, y - 1 ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x, y ) )
			{
				return false;
			}
			break;

		case 1:
			if( x < 0 )
			{
				return false;
			}
			if( x > 8 )
			{
				return false;
			}
			if( y > 28 )
			{
				return false;
			}
			if( board.isBitSet( x + 1, y - 1 ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x, y ) )
			{
				return false;
			}
			if( board.isBitSet( x, y + 1 ) )
			{
				return false;
			}
			break;

		case 2:
			if( x < 1 )
			{
				return false;
			}
			if( x > 8 )
			{
				return false;
			}
			if( y > 28 )
			{
				return false;
			}
			if( board.hasMask( 3 << x - 1, y ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x, y + 1 ) )
			{
				return false;
			}
			break;

		case 3:
			if( x < 1 )
			{
				return false;
			}
			if( x > 9 )
			{
				return false;
			}
			if( y > 28 )
			{
				return false;
			}
			if( board.isBitSet( x, y - 1 ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x - 1, y ) )
			{
				return false;
			}
			if( board.isBitSet( x - 1, y + 1 ) )
			{
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * Assumes the piece already sits legally at (x, y), so it checks only the floor and the cell
	 * just below the lowest cell of each column, since moving down cannot cross the side walls.
	 */
	public final boolean canFall( Board2 board, int x, int y, int rotation )
	{
		switch( rotation )
		{
		case 0:
			if( y >= 29 )
			{
				return false;
			}
			if( board.isBitSet( x - 1, y ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x, y + 1 ) )
			{
				return false;
			}
			break;

		case 1:
			if( y >= 28 )
			{
				return false;
			}
			if( board.isBitSet( x + 1, y + 1 ) )
			{
				return false;
			}
			if( board.isBitSet( x, y + 2 ) )
			{
				return false;
			}
			break;

		case 2:
			if( y >= 28 )
			{
				return false;
			}
			if( board.isBitSet( x - 1, y + 1 ) )
			{
				return false;
			}
			if( board.hasMask( 3 << x, y + 2 ) )
			{
				return false;
			}
			break;

		case 3:
			if( y >= 28 )
			{
				return false;
			}
			if( board.isBitSet( x, y + 1 ) )
			{
				return false;
			}
			if( board.isBitSet( x - 1, y + 2 ) )
			{
				return false;
			}
			break;
		}
		return true;
	}

	public final int scaledX( int rotation )
	{
		// Offsets are in half cells and the division comes after the multiply, so with cellSize 7
		// and offset -1 this gives -7 / 2 = -3, truncated toward zero.
		return offsetX[rotation] * GameView.cellSize / 2;
	}

	public final int scaledY( int rotation )
	{
		return offsetY[rotation] * GameView.cellSize / 2;
	}
}
