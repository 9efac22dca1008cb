/*
 * MIDlet entry point and screen manager. Screens are registered by name and kept on a stack whose
 * element 0 is the top. showScreen pushes a screen, popScreen removes the top, replaceScreen swaps
 * it and resetAndShow empties the stack; each calls the pause, exit, enter, start and resume hooks
 * in a fixed order and renders full-screen screens once into the shared back buffer. MainCanvas
 * paints from the stack and passes timer ticks and mapped keys down it from the top until a screen
 * handles them. The class also keeps the preferences record, a reference-counted 200 ms timer and
 * a bouncing progress bar.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public class bluelava extends MIDlet
{
	public boolean paused = false;
	public static int viewWidth;
	public static int viewHeight;
	public static boolean demoMode = false;
	public static SaveData preferences;
	public static MIDlet midlet;
	public static bluelava instance;
	public static MainCanvas canvas;
	public static Hashtable screens;
	/**
	 * Active screens; element 0 is the one on top and the first to get keys and timer ticks.
	 */
	public static Vector screenStack;
	public static Timer timer;
	/**
	 * Number of startTimer calls not yet matched by stopTimer; the Timer exists only while this is
	 * above zero.
	 */
	public static int timerRefs;
	/**
	 * Image the size of the canvas, made on the first paint, that full-screen screens render into
	 * once when they are shown.
	 */
	public static Image backBuffer;
	public static int barPosition;
	public static int barCellWidth;
	public static int barX;
	public static int barY;
	public static int barDirection;
	public static boolean barVisible;
	public static boolean started = false;

	public bluelava()
	{
		midlet = this;
		instance = this;
		timerRefs = 0;
		screens = new Hashtable();
		screenStack = new Vector();
		preferences = new SaveData();
		try
		{
			// getAppProperty returns null when the attribute is absent, so equals throws and the
			// catch leaves demo mode off.
			demoMode = getAppProperty("Demo").equals( "true" );
		}
		catch( Exception e )
		{
			demoMode = false;
		}
	}

	public final void startApp() throws MIDletStateChangeException
	{
		if( paused )
		{
			resume();
		}
		else
		{
			if( !started )
			{
				loadPrefs();
				canvas = new MainCanvas();
				Display.getDisplay( this ).setCurrent( canvas );
				canvas.setFullScreenMode( true );
				// Forcing a paint here runs MainCanvas's first-paint branch, which creates the
				// back buffer and pushes the logo screen.
				canvas.repaint();
				canvas.serviceRepaints();
				// These fields keep the canvas size less 2 and less 16, while getViewWidth and
				// getViewHeight return the full canvas size.
				viewWidth = canvas.getWidth() - 2;
				viewHeight = canvas.getHeight() - 16;

				started = true;
			}
		}
	}

	public final void pauseApp()
	{
		if( paused )
		{
			return;
		}
		else
		{
			paused = true;
			try
			{
				Screen s = (Screen)screenStack.firstElement();
				s.onAppPaused();
			}
			catch( NoSuchElementException e )
			{
			}
			SoundManager.stopPlayback();
			return;
		}
	}

	public final void resume()
	{
		if( !paused )
		{
			return;
		}
		paused = false;
		try
		{
			Screen s = (Screen)screenStack.firstElement();
			s.onAppResumed();
			// requestRedraw repaints every screen from the topmost full-screen one upward, not
			// just the top screen.
			requestRedraw();
		}
		catch( NoSuchElementException e )
		{
		}
	}

	public final void destroyApp( boolean b ) throws MIDletStateChangeException
	{
		Display.getDisplay( this ).setCurrent( null );
		SoundManager.clearRegistry();
	}

	public final static Screen currentScreen()
	{
		try
		{
			return (Screen)screenStack.firstElement();
		}
		catch( NoSuchElementException e )
		{
			return null;
		}
	}

	public final static boolean isCurrentScreen( String screenName )
	{
		try
		{
			if( screens.get( screenName ) == screenStack.firstElement() )
			{
				return true;
			}
			return false;
		}
		catch( NoSuchElementException e )
		{
			return false;
		}
	}

	public final static void registerScreen( Screen s, String key )
	{
		screens.put( key, s );
	}

	public final static synchronized void showScreen( String screenName, Object args )
	{
		try
		{
			Screen s = (Screen)screenStack.firstElement();
			s.pause();
		}
		catch( Exception e )
		{
		}

		Screen screen = (Screen)screens.get( screenName );
		if( screen != null )
		{
			// The order is enter with the arguments, start, push, a one-time render into the back
			// buffer for a full-screen screen, then resume, which is where ScoreScreen, for
			// example, takes the timer.
			screen.enter( args );
			screen.start();
			screenStack.insertElementAt( screen, 0 );
			if( screen.fullScreen )
			{
				screen.render( backBuffer.getGraphics(), canvas.getWidth(), canvas.getHeight() );
			}
			screen.resume();

			// Only the new top screen paints, over what is already shown, because redrawNeeded is
			// not set here.
			bluelava.repaintScreen();
		}
	}

	public final static synchronized void popScreen()
	{
		try
		{
			Screen current = (Screen)screenStack.firstElement();
			current.pause();

			// The back buffer still holds the image of a full-screen screen being removed, so the
			// next full-screen screen below must render into it again.
			boolean wasFullScreen = current.fullScreen;

			screenStack.removeElement( current );
			current.exit();
			System.gc();

			// If the stack is now empty, firstElement throws and the catch skips the remaining
			// steps.
			Screen next = (Screen)screenStack.firstElement();
			// A screen uncovered by a pop gets start and resume, but not enter.
			next.start();

			if( wasFullScreen )
			{
				int size = screenStack.size();
				for( int i = 0; i < size; i++ )
				{
					Screen screen = (Screen)screenStack.elementAt( i );
					if( screen.fullScreen )
					{
						screen.render( backBuffer.getGraphics(), canvas.getWidth(), canvas.getHeight() );
						break;
					}
				}
			}

			next.resume();
			requestRedraw();
		}
		catch( Exception e )
		{
		}
	}

	public final static synchronized void replaceScreen( String screenName, Object args )
	{
		try
		{
			Screen current = (Screen)screenStack.firstElement();
			current.pause();
			screenStack.removeElement( current );
			current.exit();
			System.gc();
		}
		catch( Exception e )
		{
		}

		Screen screen = (Screen)screens.get( screenName );
		if( screen != null )
		{
			screen.enter( args );
			screen.start();
			screenStack.insertElementAt( screen, 0 );
			if( screen.fullScreen )
			{
				screen.render( backBuffer.getGraphics(), canvas.getWidth(), canvas.getHeight() );
			}

			screen.resume();
			requestRedraw();
		}
	}

	public final static synchronized void resetAndShow( String screenName, Object args )
	{
		try
		{
			// Every screen is paused and exited, from the top down, before the named one is shown.
			while( screenStack.size() > 0 )
			{
				Screen current = (Screen)screenStack.firstElement();
				current.pause();
				screenStack.removeElement( current );
				current.exit();
			}
			System.gc();
		}
		catch( Exception e )
		{
		}

		Screen screen = (Screen)screens.get( screenName );
		if( screen != null )
		{
			screen.enter( args );
			screen.start();
			screenStack.insertElementAt( screen, 0 );
			if( screen.fullScreen )
			{
				screen.render( backBuffer.getGraphics(), canvas.getWidth(), canvas.getHeight() );
			}

			screen.resume();
			requestRedraw();
		}
	}

	public final static void startTimer()
	{
		// The first reference creates the Timer, which fires after 200 ms and then every 200 ms.
		if( timerRefs == 0 )
		{
			timer = new Timer();
			timer.schedule( new TimerTask()
			{
				public final void run()
				{
					// Cancelling a Timer does not stop a run already in progress, so a tick checks
					// the count before dispatching.
					if( timerRefs > 0 )
					{
						int size = screenStack.size();
						for( int i = 0; i < size; i++ )
						{
							// Ticks go from the top screen down until one returns true.
							if( ( (Screen)screenStack.elementAt( i ) ).onTimer() )
							{
								break;
							}
						}
					}
				}
			}, 200L, 200L );
		}
		timerRefs++;
	}

	public final static void stopTimer()
	{
		if( timerRefs > 0 )
		{
			timerRefs--;
			// At zero the Timer is cancelled and discarded, so a later startTimer creates a new
			// one.
			if( timerRefs <= 0 )
			{
				timerRefs = 0;
				timer.cancel();
				timer = null;
			}
		}
	}

	public final static void exitApp()
	{
		midlet.notifyDestroyed();
	}

	public final static int mapKey( int key )
	{
		switch( key )
		{
		// Digit keys are matched before game actions, so a digit returns its own code even where
		// the device also gives it an action such as UP.
		case Canvas.KEY_NUM0:
			return 10;

		case Canvas.KEY_NUM1:
			return 11;

		case Canvas.KEY_NUM2:
			return 12;

		case Canvas.KEY_NUM3:
			return 13;

		case Canvas.KEY_NUM4:
			return 14;

		case Canvas.KEY_NUM5:
			return 15;

		case Canvas.KEY_NUM6:
			return 16;

		case Canvas.KEY_NUM7:
			return 17;

		case Canvas.KEY_NUM8:
			return 18;

		case Canvas.KEY_NUM9:
			return 19;

		case Canvas.KEY_STAR:
			return 20;

		case Canvas.KEY_POUND:
			return 21;

		case -6:
			return 24;

		case -7:
			return 23;
		}
		switch( canvas.getGameAction( key ) )
		{
		case Canvas.UP:
			return 1;

		case Canvas.RIGHT:
			return 4;

		case Canvas.LEFT:
			return 3;

		case Canvas.DOWN:
			return 2;

		case Canvas.FIRE:
			return 5;
		}
		return 0;
	}

	public final static void repaintScreen()
	{
		canvas.repaint();
		// serviceRepaints blocks until the pending paint has run, so the screen is updated when
		// this returns.
		canvas.serviceRepaints();
	}

	public final static void requestRedraw()
	{
		canvas.redrawNeeded = true;
		repaintScreen();
	}

	public final static int getViewWidth()
	{
		return canvas.getWidth();
	}

	public final static int getViewHeight()
	{
		return canvas.getHeight();
	}

	public final static void loadPrefs()
	{
		try
		{
			// A newly created store has no record 1, so getRecord throws and the catch falls back
			// to resetting the stats.
			RecordStore store = RecordStore.openRecordStore( "prefs", true );
			byte data[] = store.getRecord( 1 );
			ByteArrayInputStream bytesIn = new ByteArrayInputStream( data );
			DataInputStream in = new DataInputStream( bytesIn );
			preferences.readState( in );
			in.close();
			store.closeRecordStore();
		}
		catch( Exception e )
		{
			preferences.resetAllStats();
		}
	}

	public final static void savePrefs()
	{
		try
		{
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytesOut );
			preferences.writeState( out );
			out.close();
			byte data[] = bytesOut.toByteArray();
			bytesOut.close();
			RecordStore store = RecordStore.openRecordStore( "prefs", true );
			try
			{
				// A store larger than 40 bytes is treated as already holding record 1, which is
				// overwritten; a smaller store gets a new record, and an invalid id also falls
				// back to adding one.
				if( store.getSize() > 40 )
				{
					store.setRecord( 1, data, 0, data.length );
				}
				else
				{
					store.addRecord( data, 0, data.length );
				}
			}
			catch( InvalidRecordIDException e )
			{
				store.addRecord( data, 0, data.length );
			}
			store.closeRecordStore();
		}
		catch( Exception e )
		{
		}
	}

	public final static void initBar()
	{
		barPosition = 0;
		barDirection = 1;
		int width = getViewWidth();
		int height = getViewHeight();
		// The bar has 8 cells inside a 2 px margin on each side; for example, width 176 gives a
		// cell width of 172 / 8 = 21 and barX = (176 - 168) / 2 = 4.
		barCellWidth = ( width - 4 ) / 8;
		barX = ( width - barCellWidth * 8 ) / 2;
		barY = height - 6;
		barVisible = true;
	}

	public final static void hideBar()
	{
		barVisible = false;
	}

	public final static void tickBar()
	{
		repaintScreen();
		barPosition += barDirection;
		// The position bounces within 0 to 7: going right from 7 it jumps to 6 and heads left, and
		// going left from 0 it jumps to 1 and heads right, so an end cell is never shown twice in
		// a row.
		if( barPosition >= 8 )
		{
			barPosition = 6;
			barDirection = -1;
		}
		if( barPosition < 0 )
		{
			barPosition = 1;
			barDirection = 1;
		}
	}

	/**
	 * MainCanvas.paint calls this over the back buffer when the stack is empty; the track is 3 px
	 * tall and the lit cell is at barPosition.
	 */
	public final static void drawBar( Graphics g )
	{
		if( barVisible )
		{
			g.setColor( 0x404080 );
			g.fillRect( barX, barY, barCellWidth * 8, 3 );
			g.setColor( 0xc0c0ff );
			g.fillRect( barX + barPosition * barCellWidth, barY, barCellWidth, 3 );
		}
	}

	public final static void openUrl( String url )
	{
		try
		{
			instance.platformRequest( url );
		}
		catch( ConnectionNotFoundException cnfe )
		{
		}
		catch( Exception e )
		{
		}
	}

	public static class MainCanvas extends Canvas
	{
		public boolean redrawNeeded;
		public boolean firstPaint = true;

		public final void paint( Graphics g )
		{
			if( firstPaint )
			{
				// first paint: create the back buffer and show the logo screen
				setFullScreenMode( true );
				// The first paint creates the back buffer at canvas size and sets up the logo with
				// enter, render and resume but no start, then returns without painting to g.
				backBuffer = Image.createImage( canvas.getWidth(), canvas.getHeight() );
				Screen logo = (Screen)screens.get( "JMDTlogo" );
				logo.enter( null );
				screenStack.insertElementAt( logo, 0 );
				logo.render( backBuffer.getGraphics(), canvas.getWidth(), canvas.getHeight() );
				logo.resume();
				firstPaint = false;
				return;
			}
			try
			{
				if( redrawNeeded )
				{
					redrawNeeded = false;
					// find the topmost full screen and paint from it up to the top of the stack
					int size = screenStack.size();
					int i;
					// Finds the topmost full-screen screen, stopping at the bottom one if none is
					// full screen; for example, with [overlay, game (full), title (full)] i ends
					// at 1.
					for( i = 0; i < size - 1 && !( (Screen)screenStack.elementAt( i ) ).fullScreen; i++ )
					{
					}
					// Painting runs upward from there, so overlays land on top of the full screen
					// they cover.
					for( int j = i; j >= 0; j-- )
					{
						( (Screen)screenStack.elementAt( j ) ).paint( g, true );
					}
				}
				else
				{
					Screen screen = currentScreen();
					if( screen != null )
					{
						screen.paint( g, false );
					}
					else
					{
						if( backBuffer != null )
						{
							g.drawImage( backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT );
						}
						drawBar( g );
					}
				}
			}
			catch( Exception e )
			{
			}
		}

		public final void keyRepeated( int keyCode )
		{
			int key = mapKey( keyCode );
			if( key != 0 )
			{
				int size = screenStack.size();
				for( int i = 0; i < size; i++ )
				{
					if( ( (Screen)screenStack.elementAt( i ) ).onKeyRepeated( key ) )
					{
						return;
					}
				}
			}
		}

		public final void keyPressed( int keyCode )
		{
			// Key code -11 opens the paused screen during a running game, and a press within 400
			// ms of the last pause is dropped entirely; otherwise the code still goes on to the
			// normal dispatch below.
			if( keyCode == -11 && isCurrentScreen( "tetris" ) && GameScreen.running )
			{
				if( System.currentTimeMillis() - GameScreen.lastPauseTime <= 400L )
				{
					return;
				}
				showScreen( "paused", null );
				GameScreen.lastPauseTime = System.currentTimeMillis();
			}
			int key = mapKey( keyCode );
			if( key != 0 )
			{
				int size = screenStack.size();
				for( int i = 0; i < size; i++ )
				{
					if( ( (Screen)screenStack.elementAt( i ) ).onKeyPressed( key ) )
					{
						return;
					}
				}
			}
		}

		public final void keyReleased( int keyCode )
		{
			int key = mapKey( keyCode );
			if( key != 0 )
			{
				int size = screenStack.size();
				for( int i = 0; i < size; i++ )
				{
					if( ( (Screen)screenStack.elementAt( i ) ).onKeyReleased( key ) )
					{
						return;
					}
				}
			}
		}

		public final void showNotify()
		{
			// Canvas visibility changes go through the same resume and pause paths the application
			// manager uses, with the paused flag making repeated notices act once.
			instance.resume();
		}

		public final void hideNotify()
		{
			instance.pauseApp();
		}
	}

}
