import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen {
   public final void enter(Object param) {
      super.finished = true;
   }

   public final void render(Graphics g, int width, int height) {
      Painter.drawBackground(bluelava.backBuffer, -1);
   }

   public final void paint(Graphics g, boolean full) {
      g.drawImage(bluelava.backBuffer, 0, 0, 20);
      int centerX = bluelava.getViewWidth() >> 1;
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine1], centerX, 20, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine2], centerX, 35, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine3], centerX, 50, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine4], centerX, 65, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine5], centerX, 80, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine6], centerX, 95, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine7], centerX, 110, 1);
      Painter.fontTiny.drawText(g, BlocksGame.helpText[BlocksGame.helpLine8], centerX, 125, 1);
      Painter.fontSmall.drawText(g, BlocksGame.helpText[BlocksGame.softKeyLeft], 0, bluelava.viewHeight, 0);
      Painter.fontSmall.drawText(g, BlocksGame.helpText[BlocksGame.softKeyRight], bluelava.getViewWidth() - 2, bluelava.viewHeight, 2);
   }

   public final boolean onKeyPressed(int key) {
      if(key == 23) {
         bluelava.popScreen();
      } else if(key == 24) {
         String buyUri = bluelava.midlet.getAppProperty("Buy-URI");
         bluelava.openUrl(buyUri);
      }

      return true;
   }
}
