/**
 * A four-cell piece with (-1,0),(0,0) in its own row and (0,-1),(1,-1) in the row above, color 3
 * and highest rotation index 3. canPlaceAt and canFall spell out each of the four layouts as cell
 * and mask tests around (x,y). scaledX and scaledY give half-cell drawing offsets.
 */
public final class JPiece extends Piece {
   public static int[] offsetX;
   public static int[] offsetY;

   public JPiece() {
      super.cells[0].set(0, 0);
      super.cells[1].set(0, -1);
      super.cells[2].set(-1, 0);
      super.cells[3].set(1, -1);
      this.color = 3;
      this.rotationCount = 3;
      this.computeRotations();
      this.computeLinks();
   }

   // Checks the well cells the piece would cover in this rotation; row checks use bit masks.
   public final boolean canPlaceAt(Board2 board, int x, int y, int rotation) {
      switch(rotation) {
      case 0:
         // In rotation 0, 3<<x covers columns x and x+1 of row y-1, and 3<<x-1 covers x-1 and x of
         // row y. Keeping x from 1 to 8 holds every cell inside columns 0 to 9.
         if(x < 1 || x > 8 || y > 29 || board.hasMask(3 << x, y - 1) || board.hasMask(3 << x - 1, y)) {
            return false;
         }
         break;
      case 1:
         if(x < 0 || x > 8 || y > 28 || board.isBitSet(x, y - 1) || board.hasMask(3 << x, y) || board.isBitSet(x + 1, y + 1)) {
            return false;
         }
         break;
      case 2:
         if(x < 1 || x > 8 || y > 28 || board.hasMask(3 << x, y) || board.hasMask(3 << x - 1, y + 1)) {
            return false;
         }
         break;
      case 3:
         if(x < 1 || x > 9 || y > 28 || board.isBitSet(x - 1, y - 1) || board.hasMask(3 << x - 1, y) || board.isBitSet(x, y + 1)) {
            return false;
         }
      }

      return true;
   }

   public final boolean canFall(Board2 board, int x, int y, int rotation) {
      switch(rotation) {
      case 0:
         // Only the cell under the lowest cell of each column is tested: (x+1,y) under the
         // upper-right cell and row y+1 under the two lower cells.
         if(y >= 29 || board.isBitSet(x + 1, y) || board.hasMask(3 << x - 1, y + 1)) {
            return false;
         }
         break;
      case 1:
         if(y >= 28 || board.isBitSet(x, y + 1) || board.isBitSet(x + 1, y + 2)) {
            return false;
         }
         break;
      case 2:
         if(y >= 28 || board.isBitSet(x + 1, y + 1) || board.hasMask(3 << x - 1, y + 2)) {
            return false;
         }
         break;
      case 3:
         // Column x-1 ends at row y and column x at row y+1, so the tests below them are (x-1,y+1)
         // and (x,y+2).
         if(y >= 28 || board.isBitSet(x - 1, y + 1) || board.isBitSet(x, y + 2)) {
            return false;
         }
      }

      return true;
   }

   public final int scaledX(int index) {
      return offsetX[index] * GameView.cellSize / 2;
   }

   public final int scaledY(int index) {
      // With cellSize 10, offsetY[2]=-2 gives -10 pixels.
      return offsetY[index] * GameView.cellSize / 2;
   }

   static {
      offsetX = new int[]{-1, -2, -1, 0};
      offsetY = new int[]{0, -1, -2, -1};
   }
}
