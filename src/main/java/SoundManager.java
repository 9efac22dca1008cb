/*
 * Plays MIDI sounds from classpath resources by key, keeping one current player. register fills a
 * shared static key-to-id table, play looks the id up and replaces currentPlayer, and
 * setMuted(true) stops playback and makes play return early. Playback errors are swallowed.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundManager
{
	public static Hashtable	soundTable;
	public static boolean		muted;
	public static Player		currentPlayer;

	public static final boolean isEnabled()
	{
		return true;
	}

	public static final void clearRegistry()
	{
		if (soundTable != null)
		{
			soundTable.clear();
			soundTable = null;
		}
	}

	public static final void register(String id, String contentType, int count, int priority, String key)
			throws IOException
	{
		if (soundTable == null) soundTable = new Hashtable();
		// The first registration of a key wins, and later calls with that key leave the stored id
		// unchanged.
		if (soundTable.get(key) != null) return;
		try
		{
			soundTable.put(key, id);
		} catch
				(Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}

	public static final void play(String key, int count)
	{
		if (muted) return;
		if (soundTable == null) return;
		// An unregistered key gives a null id, so substring throws and the outer catch ends play
		// silently.
		String id = (String) soundTable.get(key);
		try
		{
			Player player;
			// skip the "resource:" prefix of the registered id
			player = Manager.createPlayer(soundTable.getClass()
					.getResourceAsStream("/" + id.substring(9)), "audio/midi");
			player.realize();
			if (player != null) try
			{
				// The old player is stopped and deallocated before the new one starts.
				if (currentPlayer != null) stop();
				player.start();
				currentPlayer = player;
			} catch (MediaException e)
			{
			}
			return;
		} catch
				(Exception e)
		{
		}
	}

	public static final void stop()
	{
		if (currentPlayer != null)
		{
			try
			{
				currentPlayer.stop();
				currentPlayer.deallocate();
			} catch (Exception e)
			{
			}
			// This is cleared even if stop or deallocate failed, so the next play never touches
			// that player again.
			currentPlayer = null;
		}
	}

	public static final void stopPlayback()
	{
		stop();
	}

	public static final void setMuted(boolean muted)
	{
		SoundManager.muted = muted;
		if (SoundManager.muted)
		{
			stop();
		}
	}

	public static final boolean isMuted()
	{
		return muted;
	}
}
