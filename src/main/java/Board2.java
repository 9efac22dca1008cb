/*
 * Holds a 30-row by 10-column grid of block cells and draws its lower 20 rows, so rows 0 to 9 sit
 * above the visible area. Each Row keeps a 10-bit occupancy mask beside per-cell type and value
 * bytes, so fullness and hit tests are bit operations while drawing reads the bytes. Clearing full
 * rows moves everything above down by copying. Each change that affects the picture sets dirty,
 * and drawBoard resets it after it runs.
 */
import javax.microedition.lcdui.Graphics;

public final class Board2 {
	static final class Row 
	{
		/**
		 * One bit per column, bit c for column c; only setCell, reset and copyFrom change it, and
		 * no method clears a single bit.
		 */
		public short bits;
		public byte[] types = new byte[10];
		public byte[] values = new byte[10];
		
		{
			reset();
		}
		
		public final boolean isFull()
		{
			// 1023 has the ten low bits set, so a row is full only when all 10 columns have been
			// set, for example by ten setCell calls with columns 0 to 9.
			if (bits == 1023)
			{
				return true;
			}
            return false;
		}
		
		public final void setCell(int col, byte type, byte val)
		{
			types[col] = type;
			values[col] = val;
			bits |= (1 << col);
		}
		
		public final boolean hasBit(int col)
		{
			if ((bits & (1 << col)) != 0)
			{
				return true;
			}
			return false;
		}

		public final boolean hasMaskBits(int mask)
		{
			if ((bits & mask) != 0)
			{
				return true;
			}
			return false;
		}
		
		public final byte typeAt(int index)
		{
			return types[index];		
		}

		public final byte valueAt(int index)
		{
			return values[index];		
		}
		
		public final void clearValue(byte mask)
		{
			// Clears the given bits from every cell's value byte; with mask 2 each value becomes
			// value & ~2, so 3 turns into 1 and 1 stays 1.
			mask = (byte) ~mask;
			for (int i = 0; i < 10; i++)
			{
				values[i] &= mask;
			}		
		}

		public final void reset()
		{
			bits = 0;
			for (int i = 0; i < 10; i++)
			{
				types[i] = 0;
				values[i] = 0;
			}
		}
		
		public final void copyFrom(Row source)
		{
			bits = source.bits;
			for (int i = 0; i < 10; i++)
			{
				types[i] = source.types[i];
				values[i] = source.values[i];
			}
		}
	}
	
	public Row[] rows;
	public int gray;
	
	public Board2()
	{
		gray = 0;
		rows = new Row[30];
		for (int i = 0; i < 30; i++)
		{
			rows[i] = new Board2.Row();
		}
		
		markDirty();
	}
	
	public boolean paused = false;
	public boolean dirty;
	
	public final void drawBoard(Graphics g, int left, int top, int cellSize)
	{
		if (paused) //Show board frozen.
		{
			clearDirty();
			return;
		}		
		
		final int boardRows = 20;
		final int boardCols = 10;
		
		for (int r = 10; r < 10 + boardRows; r++)
		{
			Board2.Row row = getRow(r);
			
			// While gray is positive a full row is drawn as one solid gray bar instead of its
			// cells; with gray 0 full rows draw normally.
			if (row.isFull() && gray > 0)
			{
				int endCol = boardCols;
				g.setColor(gray, gray, gray);
				g.fillRect(left, top, endCol * cellSize, cellSize);
			}
			else
			{
				int cellX = left;
				
				for (int c = 0; c < boardCols; c++)
				{
					byte cellType = row.typeAt(c);
					
					if (cellType > 0)
					{
						// Type 0 is an empty cell; a type of 1 or more picks the image set at type
						// - 1, and the value byte picks the image within that set.
						g.drawImage(GameView.blockImages[cellType - 1][row.valueAt(c)], cellX, top, Graphics.TOP | Graphics.LEFT);
					}
					cellX += cellSize;
				}
			}
			top += cellSize;
		}
		clearDirty();		
	}

	public final void shiftRows(int row)
	{
		// Copies from the bottom up so each row is read before it is overwritten; the top row is
		// emptied afterwards because nothing lies above it.
		for (int r = row; r > 0; r--)
		{
			rows[r].copyFrom(rows[r - 1]);
		}
		
		rows[0].reset();
		
		// After the shift, the row now at this index loses value bit 2 and the row below it loses
		// value bit 8.
		rows[row].clearValue((byte) 2);
		if (row < 29)
		{
			rows[row + 1].clearValue((byte) 8);
		}
		markDirty();
		
	}
	
	public final int countFull()
	{
		int count = 0;
		for (int r = 0; r < 30; r++)
		{
			if (rows[r].isFull())
			{
				count++;
			}
		}
        return count;		
	}
	
	public final int clearFullRows()
	{
		int count = 0;
		// Scans top to bottom. After a shift at r, row r holds the former row r-1, which was
		// already found not full, so going on at r+1 misses nothing and the count equals the rows
		// removed.
		for (int r = 0; r < 30; r++)
		{
			if (rows[r].isFull())
			{
				shiftRows(r);
				count++;
			}
		}
		return count;
	}
	
	public final boolean isBitSet(int col, int rowIdx)
	{
		// A negative row index reports no cell set; there is no check on the upper bound.
		if (rowIdx < 0)
		{
			return false;
		}
		else
		{
			Board2.Row row = rows[rowIdx];
			return row.hasBit(col);
		}
	}

	public final boolean hasMask(int mask, int rowIdx)
	{
		if (rowIdx < 0)
		{
			return false;
		}
		else
		{
			Board2.Row row = rows[rowIdx];
			return row.hasMaskBits(mask);		
		}
	}
	
	public final Row getRow(int rowIndex) 
	{
		return rows[rowIndex];
	}
	
	public final void setGray(int grayVal)
	{
		gray = grayVal;		
        markDirty();
	}
	
	public final void markDirty()
	{
		dirty = true;
	}
	
	public final void clearDirty()
	{
		dirty = false;
		return;
	}

	public final void setPaused(boolean paused) 
	{
		this.paused = paused;
		markDirty();
	}
}
