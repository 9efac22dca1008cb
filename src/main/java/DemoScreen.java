/*
 * Shows a No/Yes confirmation menu and sends the player on by the choice and by the mode fixed at
 * construction. enter builds the menu, paint draws it and key presses reach the menu first for
 * navigation. exit drops the menu, so paint and key handling need enter to have run.
 */
import javax.microedition.lcdui.Graphics;

public final class DemoScreen extends Screen {
	
	public Menu menu;

	// menu modes
	public static int MODE_INTRO = 0;
	public static int MODE_PLAY = 1;
	public int mode;

	// constructor for the intro screen
	public DemoScreen() { mode = MODE_INTRO; }

	// constructor for intermediate screen
	public DemoScreen(int newMode) { mode = (newMode == MODE_INTRO) ?  MODE_INTRO : MODE_PLAY; }

	public final void enter(Object param) {
		menu = new Menu("basic", HelpText.helpText[HelpText.titleAreYouSure]);
		menu.addItem(new MenuItem(0, HelpText.helpText[HelpText.textNo]));
		menu.addItem(new MenuItem(1, HelpText.helpText[HelpText.textYes]));
		menu.layout();
	}

	public final void exit() {
		menu = null;
	}
	
	public final void paint(Graphics g, boolean full) {
		menu.paint(g);
	}

	/**
	 * Every key is reported as handled. Only key codes 5 and 22 act on the selected id, where Yes
	 * is 1 and No is 0.
	 */
	public final boolean onKeyPressed(int keyCode) {
		// let the menu handle navigation keys
		if (menu.handleAction(keyCode)) {
			bluelava.repaintScreen();
			return true;
		}

		// select menu items
		if (keyCode == 5 || keyCode == 22) {
			if (mode == MODE_PLAY) {
				if (menu.selectedId() == 1) {
					if(bluelava.demoMode)
						bluelava.showScreen("demoover", null);
					else
						bluelava.resetAndShow("mainmenu", null);
				}
				else
					bluelava.popScreen();
			}
			else {// intro mode
				if (menu.selectedId() == 0)
					bluelava.resetAndShow("mainmenu", null);
				else {
					if(bluelava.demoMode)
						bluelava.showScreen("demoover", null);
					else
						bluelava.exitApp(); // exit app
				}
			}
		}
		return true;
	}
	
}
