/*
 * Draws and drives a seven-entry main menu. render builds a backdrop in the shared back buffer and
 * picks a centered or right-aligned layout from the view height. It stores the anchor in centerX,
 * textAlign and bottomY for paint. paint copies the backdrop and lists the entries, with the
 * highlighted one in the larger font. Up and down keys move selectedIndex, and select keys start a
 * game or open the chosen screen by name.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends Screen {
   /**
    * Kept within 0 to 6 by onKeyPressed: start, game select, records, help, options, about, exit.
    */
   public int selectedIndex;
   public int textAlign;
   public int centerX;
   public int bottomY;
   /**
    * Set only inside the start branch of onKeyPressed; while true, paint shows the starting
    * message instead of the menu.
    */
   public boolean startingGame;

   public MainMenuScreen() {
   }

   public final void enter(Object param) {
      super.fullScreen = true;
   }

   public final void render(Graphics g, int width, int height) {
      Image logo;
      try {
         logo = Image.createImage("/tlogo.png");
      } catch (IOException e) {
         // If the logo fails to load, nothing is drawn and the layout fields keep their earlier
         // values.
         return;
      }

      String modeName = HelpText.helpText[HelpText.modeName0];
      if(GameScreen.gameMode == 1) {
         modeName = HelpText.helpText[HelpText.modeName1];
      }

      if(GameScreen.gameMode == 2) {
         modeName = HelpText.helpText[HelpText.modeName2];
      }

      Painter.drawBackground(bluelava.backBuffer, -1);
      // The spare height is split in three. Height 208 with a 40-pixel logo gives (208-7-40-108)/3
      // = 17, so the centered layout is used and bottomY is 191. Height 160 gives 1, forcing the
      // compact layout.
      int top = (height - 7 - logo.getHeight() - 108) / 3;
      // Centered layout with the mode name when there is room, right-aligned otherwise
      if(top > 2) {
         this.centerX = width / 2;
         this.textAlign = 1;
         g.drawImage(logo, (width - logo.getWidth()) / 2 + 1 + 4, top, Graphics.TOP | Graphics.LEFT);
         Painter.fontLarge.drawString(g, modeName, this.centerX, top + 40, 1);
         this.bottomY = height - top;
         return;
      }

      // Compact layout: the logo sits at (4,11), there is no mode name, and text is right-aligned
      // 4 pixels from the edge.
      this.centerX = width - 4;
      this.textAlign = 2;
      g.drawImage(logo, 4, 11, Graphics.TOP | Graphics.LEFT);
      this.bottomY = height - 4;
   }

   public final void paint(Graphics g, boolean full) {
      g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
      if(!this.startingGame) {
         // Entries start 126 pixels above bottomY. The selected one advances 23 and the others 20,
         // so with entry 0 selected the exit line lands at bottomY-3.
         int y = this.bottomY - 126;
         if(this.selectedIndex == 0) {
            if(!bluelava.demoMode) {
               Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuStart], this.centerX, y, this.textAlign);
            } else {
               Painter.fontLarge.drawString(g, "DEMO", this.centerX, y, this.textAlign);
            }

            y += 23;
         } else {
            if(!bluelava.demoMode) {
               Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuStart], this.centerX, y, this.textAlign);
            } else {
               Painter.fontMedium.drawString(g, "DEMO", this.centerX, y, this.textAlign);
            }

            y += 20;
         }

         if(this.selectedIndex == 1) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuGameSelect], this.centerX, y, this.textAlign);
            y += 23;
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuGameSelect], this.centerX, y, this.textAlign);
            y += 20;
         }

         if(this.selectedIndex == 2) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuRecords], this.centerX, y, this.textAlign);
            y += 23;
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuRecords], this.centerX, y, this.textAlign);
            y += 20;
         }

         if(this.selectedIndex == 3) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuHelp], this.centerX, y, this.textAlign);
            y += 23;
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuHelp], this.centerX, y, this.textAlign);
            y += 20;
         }

         if(this.selectedIndex == 4) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuOptions], this.centerX, y, this.textAlign);
            y += 23;
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuOptions], this.centerX, y, this.textAlign);
            y += 20;
         }

         if(this.selectedIndex == 5) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuAbout], this.centerX, y, this.textAlign);
            y += 23;
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuAbout], this.centerX, y, this.textAlign);
            y += 20;
         }

         if(this.selectedIndex == 6) {
            Painter.fontLarge.drawString(g, HelpText.helpText[HelpText.menuExit], this.centerX, y, this.textAlign);
         } else {
            Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.menuExit], this.centerX, y, this.textAlign);
         }

      } else {
         // Drawn both on screen and into the back buffer, so later paints that copy the buffer
         // still show the message.
         Painter.fontMedium.drawString(g, HelpText.helpText[HelpText.textStarting], bluelava.getViewWidth() / 2, bluelava.getViewHeight() - 24, 1);
         Painter.fontMedium.drawString(bluelava.backBuffer.getGraphics(), HelpText.helpText[HelpText.textStarting], bluelava.getViewWidth() / 2, bluelava.getViewHeight() - 24, 1);
         bluelava.initBar();
      }
   }

   public final boolean onKeyPressed(int key) {
      switch(key) {
      case 1:
         // Key 1 moves up and key 2 down, stopping at the ends; a repaint is requested only when
         // the index changes.
         if(this.selectedIndex > 0) {
            --this.selectedIndex;
            bluelava.repaintScreen();
         }
         break;
      case 2:
         if(this.selectedIndex < 6) {
            ++this.selectedIndex;
            bluelava.repaintScreen();
         }
         break;
      case 5:
      case 22:
         switch(this.selectedIndex) {
         case 0:
            // startingGame stays raised across the repaint and the replaceScreen call, and
            // needsNewGame is set before the tetris screen replaces this menu.
            this.startingGame = true;
            bluelava.repaintScreen();
            GameScreen.needsNewGame = true;
            bluelava.replaceScreen("tetris", null);
            this.startingGame = false;
            return true;
         case 1:
            bluelava.showScreen("gameselect", null);
            break;
         case 2:
            // In demo mode the records entry shows the unavail screen instead.
            if(bluelava.demoMode) {
               bluelava.showScreen("unavail", null);
               return true;
            }

            bluelava.showScreen("records", null);
            break;
         case 3:
            bluelava.showScreen("help", null);
            break;
         case 4:
            bluelava.showScreen("options", null);
            break;
         case 5:
            bluelava.showScreen("about", null);
            break;
         case 6:
            bluelava.showScreen("exitconfirm", null);
         }
      }

      return true;
   }
}
