import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class RulesTest
{
	/**
	 * Every piece kind is checked against the reference placement below.
	 */
	static Piece[] pieces = { new IPiece(), new OPiece(), new JPiece(), new LPiece(), new TPiece(), new Tetromino(), new LShapePiece() };

	static boolean fits(Board2 well, Piece piece, int x, int y, int rotation)
	{
		for (int c = 0; c < 4; c++)
		{
			int cx = x + piece.cellX(c, rotation);
			int cy = y + piece.cellY(c, rotation);
			if (cx < 0 || cx > 9 || cy > 29 || well.isBitSet(cx, cy))
			{
				return false;
			}
		}
		return true;
	}

	@Test
	public void eachPieceIsPlacedAgainstWallsFloorAndFilledCellsInEveryRotation()
	{
		// A fixed seed makes the random wells the same on every run.
		Random random = new Random(7);
		for (int round = 0; round < 20; round++)
		{
			Board2 well = new Board2();
			for (int y = 12; y < 30; y++)
			{
				for (int x = 0; x < 10; x++)
				{
					if (random.nextInt(4) == 0)
					{
						well.getRow(y).setCell(x, (byte)1, (byte)0);
					}
				}
			}
			for (int p = 0; p < pieces.length; p++)
			{
				Piece piece = pieces[p];
				// Rotations run 0 to rotationCount inclusive, so this bound is <=.
				for (int r = 0; r <= piece.rotationCount; r++)
				{
					// The range reaches one past each wall and two past the floor, so refusals are
					// tested as well.
					for (int x = -1; x <= 10; x++)
					{
						for (int y = 2; y <= 31; y++)
						{
							String where = piece.getClass().getName() + " r" + r + " at " + x + "," + y;
							boolean fits = fits(well, piece, x, y, r);
							assertEquals(where, fits, piece.canPlaceAt(well, x, y, r));
							if (fits)
							{
								// A piece can fall only if it would still fit one row lower.
								assertEquals(where, fits(well, piece, x, y + 1, r), piece.canFall(well, x, y, r));
							}
						}
					}
				}
			}
		}
	}

	@Test
	public void piecesTurnClockwiseAboutTheirFirstCellAndAwayFromAWall()
	{
		Board2 well = new Board2();
		ActivePiece t = new ActivePiece(new LPiece(), well);
		assertEquals(3, t.piece.rotationCount);
		assertTrue(t.rotateClockwise());
		assertEquals(1, t.rotation);
		// (0, -1) turns to (1, 0)
		assertEquals(1, t.piece.cellX(1, 1));
		assertEquals(0, t.piece.cellY(1, 1));
		assertTrue(t.rotateCounterClockwise());
		assertTrue(t.rotateCounterClockwise());
		assertEquals(3, t.rotation);

		// an upright I against the left wall has to move right to lie flat
		ActivePiece i = new ActivePiece(new IPiece(), well);
		assertTrue(i.rotateClockwise());
		while (i.moveLeft())
		{
		}
		assertEquals(0, i.posX);
		assertTrue(i.rotateClockwise());
		assertEquals(2, i.rotation);
		assertEquals(2, i.posX);

		// the O has one rotation, and a piece boxed in doesn't turn
		ActivePiece o = new ActivePiece(new OPiece(), well);
		assertTrue(o.rotateClockwise());
		assertEquals(0, o.rotation);
		for (int x = 0; x < 10; x++)
		{
			if (x != 4)
			{
				for (int y = 10; y < 30; y++)
				{
					well.getRow(y).setCell(x, (byte)1, (byte)0);
				}
			}
		}
		ActivePiece stuck = new ActivePiece(new IPiece(), well);
		stuck.rotation = 1;
		stuck.posY = 12;
		assertFalse(stuck.rotateClockwise());
		assertEquals(1, stuck.rotation);
	}

	@Test
	public void fullRowsClearAndTheRowsAroundThemLoseTheirLinks()
	{
		Board2 well = new Board2();
		for (int x = 0; x < 10; x++)
		{
			well.getRow(28).setCell(x, (byte)2, (byte)15);
		}
		well.getRow(27).setCell(3, (byte)5, (byte)(2 | 4));
		well.getRow(29).setCell(3, (byte)6, (byte)(8 | 1));
		well.getRow(29).setCell(4, (byte)6, (byte)4);
		assertEquals(1, well.countFull());
		assertEquals(1, well.clearFullRows());
		assertEquals(0, well.countFull());
		// the row above came down a row and lost its link downwards
		assertEquals(5, well.getRow(28).typeAt(3));
		// 2|4 lost 2, so 2 is the link down.
		assertEquals(4, well.getRow(28).valueAt(3));
		// the row below lost its link upwards
		assertEquals(1, well.getRow(29).valueAt(3));
		assertEquals(4, well.getRow(29).valueAt(4));
		// 1023 sets all ten column bits; the row shifted into 27 is not full.
		assertFalse(well.getRow(27).hasMaskBits(1023));
	}

	@Test
	public void holdSwapsOncePerPiece()
	{
		Board board = new Board();
		// Fixing the next piece makes the order after the spawn known.
		board.next = board.pieces[0];
		board.spawn();
		Piece first = board.current.piece;
		Piece second = board.next;
		board.holdPiece();
		assertSame(first, board.held);
		assertSame(second, board.current.piece);
		// A second hold for the same piece changes nothing.
		board.holdPiece();
		assertSame(first, board.held);
		assertSame(second, board.current.piece);
		board.hardDrop();
		Piece third = board.current.piece;
		board.holdPiece();
		assertSame(third, board.held);
		assertSame(first, board.current.piece);
	}
}
