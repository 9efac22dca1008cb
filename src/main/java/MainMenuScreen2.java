/*
 * Builds the options menu from the current settings and writes the choices back as they change.
 * enter adds items under fixed ids that the key handler and pause read back, skipping sound when
 * the sound manager is disabled and website when its app property is missing. Keys go to the menu
 * first; the rest either update sound at once or, on a selection key, run the action for the
 * selected id.
 */
import javax.microedition.lcdui.Graphics;

// The options menu

public final class MainMenuScreen2 extends Screen {
	public Menu menu;
	public boolean websiteVisited;

	public MainMenuScreen2() {
      // sound setup failures are ignored
      try {
        // The lock clip is registered here so onKeyPressed can play it as an audible check when
        // sound is switched on.
        SoundManager.register("resource:lck.mid", "audio/midi", 1, 0, "lock");
      } catch (Exception e) {
      }
	}

	public final void enter(Object param) {
		menu = new Menu("basic", HelpText.helpText[HelpText.menuOptions], 3);
		MenuItem mi;
		
		// back
		mi = new MenuItem(0, HelpText.helpText[HelpText.textBack]);
		menu.addItem(mi);
		
		// start level
		mi = new MenuItem(1, HelpText.helpText[HelpText.menuStartLevel]);
		mi.setOptionCount(1);
		mi.value = GameScreen.startLevel;
		mi.setRange(1, 15);
		menu.addItem(mi);
		
		// ghost piece
		mi = new MenuItem(2, HelpText.helpText[HelpText.menuGhostPiece]);
		mi.setOptionCount(3);    
		// Toggle values are 1 for on and 0 for off; the sound item likewise stores not-muted as 1.
		mi.value = (GameScreen.showGhost) ? 1 : 0;
		menu.addItem(mi);
		
		// sound
		if (SoundManager.isEnabled()) {
			mi = new MenuItem(3, HelpText.helpText[HelpText.menuSound]);
			mi.setOptionCount(3);
			mi.value = (SoundManager.isMuted()) ? 0 : 1;
			menu.addItem(mi);
		}
		
		// clear scores
		mi = new MenuItem(4, HelpText.helpText[HelpText.menuClearRecords]);
		menu.addItem(mi);

		// website
		String website = bluelava.instance.getAppProperty("BLW-VisitWebsiteURL");
		if (website != null) {
			// check first chararacter for 'D'
			if (website.charAt(0) == 'D') {
				bluelava.registerScreen(new WebsiteScreen(), "website");
				websiteVisited = true;
				
			}
			mi = new MenuItem(5, HelpText.helpText[HelpText.menuWebsite]);
			menu.addItem(mi);		
		}

		menu.layout();
	}

	public final void pause() {
		// The start level item is ranged 1 to 15, so the byte cast keeps its value.
		GameScreen.startLevel = (byte)menu.valueOf(1);
		GameScreen.showGhost = menu.valueOf(2) == 1;
	}

	public final void exit() {
		menu = null;
	}
	
	public final void paint(Graphics g, boolean full) {
		menu.paint(g);
	}
	
	public final boolean onKeyPressed(int keyCode) {
		// let the menu handle navigation keys
		if (menu.handleKey(keyCode, menu.selectedId())) {
			bluelava.repaintScreen();
			return true;
		}
		else
			bluelava.repaintScreen();

		// handle events
		if(keyCode != 5 && keyCode != 22) {
			// Key codes 3 and 4 can change the sound value without a selection key, so the mute
			// state is applied and saved on the spot.
			if (keyCode == 3 || keyCode == 4) {
				SoundManager.setMuted(menu.valueOf(3) == 0);
				bluelava.savePrefs();
				if (menu.selectedId() == 3 && menu.valueOf(3) == 1) {
					SoundManager.play("lock", 0);
				}
			}
			return true;
		}

		switch (menu.selectedId()) {
			case 0: // back
				bluelava.popScreen();
				
				bluelava.savePrefs();
				break;
				
			case 3: // sound
				// save
				SoundManager.setMuted(menu.valueOf(3) == 0);
				bluelava.savePrefs();
				
				// play not-muted sound
				if (menu.valueOf(3) == 1) {
					SoundManager.play("lock", 0);
				}
				break;
				
				
			case 4: // clear scores
				if(!bluelava.demoMode)
					bluelava.showScreen("clearscores", null);
				else
					bluelava.showScreen("unavail", null);
				break;
				
			case 5: // website
				String url = bluelava.instance.getAppProperty("BLW-VisitWebsiteURL");
				if ( websiteVisited )
					bluelava.showScreen("website", null);
				else
					bluelava.openUrl(url);
				break;
				
			case 6: // buy
				String buyUrl = bluelava.midlet.getAppProperty("Buy-URL");
				bluelava.openUrl(buyUrl);
				break;

		}

		return true;
	}
	
}
