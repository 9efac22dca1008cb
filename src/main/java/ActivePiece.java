/*
 * Tracks one falling piece in the well: its column, row, rotation and ghostY, the row where it
 * would come to rest. Each move or rotation first asks the piece's own canPlaceAt or canFall
 * against the shared Board2. Only on success does it change the position and recompute ghostY.
 * Gravity and drops go through stepDown and hardDrop, which add points to the ScoreBoard passed
 * in.
 */
import javax.microedition.lcdui.Graphics;

public final class ActivePiece {
   public Piece piece;
   public int posX;
   public int posY;
   public int rotation;
   public int ghostY;
   public Board2 well;

   public ActivePiece(Piece piece, Board2 well) {
      this.piece = piece;
      this.well = well;
      // Spawn at column 4, row 10; paint shifts y up by ten cells, so rows above 10 are drawn off
      // the top.
      this.posX = 4;
      this.posY = 10;
      this.rotation = 0;
      this.updateGhost();
   }

   public final void paint(Graphics g, int x, int y, int cellSize) {
      x += this.posX * cellSize;
      y += -10 * cellSize;
      if(GameScreen.showGhost) {
         this.piece.draw(g, x, y + this.ghostY * cellSize, this.rotation);
      }

      this.piece.draw(g, this.piece.color, x, y + this.posY * cellSize, this.rotation);
   }

   public final void reset() {
      this.posX = 4;
      this.posY = 10;
   }

   public final boolean moveLeft() {
      if(this.canPlace(-1, 0, this.rotation)) {
         --this.posX;
         this.updateGhost();
         return true;
      } else {
         return false;
      }
   }

   public final boolean moveRight() {
      if(this.canPlace(1, 0, this.rotation)) {
         ++this.posX;
         this.updateGhost();
         return true;
      } else {
         return false;
      }
   }

   public final boolean rotateClockwise() {
      int current = this.rotation;
      int next = 0;
      // Rotation indexes run from 0 to rotationCount and wrap: with rotationCount 3, clockwise
      // from 3 goes to 0 and counterclockwise from 0 goes to 3.
      if(this.rotation < this.piece.rotationCount) {
         next = current + 1;
      }

      return this.rotateTo(next);
   }

   public final boolean rotateCounterClockwise() {
      int current = this.rotation;
      int next = this.piece.rotationCount;
      if(this.rotation > 0) {
         next = current - 1;
      }

      return this.rotateTo(next);
   }

   // Tries each pivot cell in turn, shifting the piece so that cell stays in place.
   public final boolean rotateTo(int newRotation) {
      for(int cell = 0; cell < 4; ++cell) {
         int oldX = this.piece.cellX(cell, this.rotation);
         int oldY = this.piece.cellY(cell, this.rotation);
         int newX = this.piece.cellX(cell, newRotation);
         int newY = this.piece.cellY(cell, newRotation);
         // This shift keeps the cell fixed. A cell at offset (1,0) now and (0,1) after rotating
         // gives dx=1, dy=-1, moving the piece right one and up one. The first cell whose shift
         // fits wins; otherwise nothing changes.
         int dx = oldX - newX;
         int dy = oldY - newY;
         if(this.canPlace(dx, dy, newRotation)) {
            this.rotation = newRotation;
            this.posX += dx;
            this.posY += dy;
            this.updateGhost();
            return true;
         }
      }

      return false;
   }

   /**
    * Returns false without moving if the piece cannot fall. Otherwise it moves down one row,
    * scores 1 when addPoints is set, and reports whether the piece can still fall.
    */
   public final boolean stepDown(ScoreBoard score, boolean addPoints) {
      if(!this.piece.canFall(this.well, this.posX, this.posY, this.rotation)) {
         return false;
      } else {
         ++this.posY;
         if(addPoints) {
            score.addScore(1);
         }

         return this.piece.canFall(this.well, this.posX, this.posY, this.rotation);
      }
   }

   /**
    * Each row fallen scores 2, so a five-row drop adds 10; ghostY needs no update because the
    * column and rotation are unchanged.
    */
   public final void hardDrop(ScoreBoard score) {
      while(this.piece.canFall(this.well, this.posX, this.posY, this.rotation)) {
         ++this.posY;
         score.addScore(2);
      }

   }

   public final boolean isLanded() {
      return this.piece.isSupported(this.well, this.posX, this.posY, this.rotation);
   }

   // A rotation of -1 means the current one.
   public final boolean canPlace(int dx, int dy, int targetRotation) {
      int x = this.posX + dx;
      int y = this.posY + dy;
      if(targetRotation == -1) {
         targetRotation = this.rotation;
      }

      return this.piece.canPlaceAt(this.well, x, y, targetRotation);
   }

   public final boolean isBlocked() {
      return this.piece.canFall(this.well, this.posX, this.posY, this.rotation);
   }

   /**
    * Scans down from the current row, so ghostY is never above posY; it depends on column,
    * rotation and well contents.
    */
   public final void updateGhost() {
      this.ghostY = this.posY;

      while(this.piece.canFall(this.well, this.posX, this.ghostY, this.rotation)) {
         ++this.ghostY;
      }

   }
}
