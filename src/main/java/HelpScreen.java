/*
 * Shows a full-screen help page. render paints the background into the shared back buffer, and
 * paint copies that buffer and writes eight centered help lines plus two labels along the bottom.
 * Keys either leave the screen or open a purchase link.
 */
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen {
   public final void enter(Object param) {
      super.fullScreen = true;
   }

   public final void render(Graphics g, int width, int height) {
      Painter.drawBackground(bluelava.backBuffer, -1);
   }

   public final void paint(Graphics g, boolean full) {
      g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
      // Lines are centered on half the view width, 15 pixels apart from y 20 down to y 125.
      int centerX = bluelava.getViewWidth() >> 1;
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine1], centerX, 20, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine2], centerX, 35, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine3], centerX, 50, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine4], centerX, 65, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine5], centerX, 80, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine6], centerX, 95, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine7], centerX, 110, 1);
      Painter.fontTiny.drawString(g, HelpText.helpText[HelpText.helpLine8], centerX, 125, 1);
      Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.textBuy], 0, bluelava.viewHeight, 0);
      Painter.fontSmall.drawString(g, HelpText.helpText[HelpText.textBack], bluelava.getViewWidth() - 2, bluelava.viewHeight, 2);
   }

   public final boolean onKeyPressed(int key) {
      // Key 23 pops this screen and key 24 opens the URL from the Buy-URI application property;
      // every key is reported as handled.
      if(key == 23) {
         bluelava.popScreen();
      } else if(key == 24) {
         String buyUri = bluelava.midlet.getAppProperty("Buy-URI");
         bluelava.openUrl(buyUri);
      }

      return true;
   }
}
