/**
 * A four-cell straight line: the constructor puts cells at offsets -1 to 2 in one row, sets color
 * 5 and highest rotation index 3, then builds the rotated layouts. canPlaceAt and canFall test
 * each rotation by hand. Horizontal layouts use the four-bit run 15 shifted to the leftmost
 * column, and vertical ones test single cells in column x. The bounds give columns 0 to 9 and a
 * lowest row of 29. scaledX and scaledY turn the static half-cell tables into pixels.
 */
public final class IPiece extends Piece {
   public static int[] offsetX;
   public static int[] offsetY;

   public IPiece() {
      super.cells[0].set(0, 0);
      super.cells[1].set(1, 0);
      super.cells[2].set(2, 0);
      super.cells[3].set(-1, 0);
      this.color = 5;
      this.rotationCount = 3;
      this.computeRotations();
      this.computeLinks();
   }

   // Checks the well cells the piece would cover in this rotation; row checks use bit masks.
   public final boolean canPlaceAt(Board2 board, int x, int y, int rotation) {
      switch(rotation) {
      case 0:
         // Shift binds looser than minus, so x=1 gives mask 15 over columns 0 to 3, and x=7 gives
         // 15<<6 over columns 6 to 9, the right wall.
         if(x < 1 || x > 7 || y > 29 || board.hasMask(15 << x - 1, y)) {
            return false;
         }
         break;
      case 1:
         if(x < 0 || x > 9 || y > 27 || board.isBitSet(x, y - 1) || board.isBitSet(x, y) || board.isBitSet(x, y + 1) || board.isBitSet(x, y + 2)) {
            return false;
         }
         break;
      case 2:
         if(x < 2 || x > 8 || y > 29 || board.hasMask(15 << x - 2, y)) {
            return false;
         }
         break;
      case 3:
         if(x < 0 || x > 9 || y > 28 || board.isBitSet(x, y - 2) || board.isBitSet(x, y - 1) || board.isBitSet(x, y) || board.isBitSet(x, y + 1)) {
            return false;
         }
      }

      return true;
   }

   public final boolean canFall(Board2 board, int x, int y, int rotation) {
      switch(rotation) {
      case 0:
         if(y >= 29 || board.hasMask(15 << x - 1, y + 1)) {
            return false;
         }
         break;
      case 1:
         // The vertical layout reaches row y+2, so only row y+3 is tested below it and y stops at
         // 26.
         if(y >= 27 || board.isBitSet(x, y + 3)) {
            return false;
         }
         break;
      case 2:
         if(y >= 29 || board.hasMask(15 << x - 2, y + 1)) {
            return false;
         }
         break;
      case 3:
         if(y >= 28 || board.isBitSet(x, y + 2)) {
            return false;
         }
      }

      return true;
   }

   public final int scaledX(int index) {
      // Offsets are in half cells: with cellSize 10, offsetX[0]=-2 gives -10 pixels.
      return offsetX[index] * GameView.cellSize / 2;
   }

   public final int scaledY(int index) {
      return offsetY[index] * GameView.cellSize / 2;
   }

   static {
      offsetX = new int[]{-2, -1, 0, -1};
      offsetY = new int[]{-1, -2, 0, 0};
   }
}
