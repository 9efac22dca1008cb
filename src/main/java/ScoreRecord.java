/**
 * Derives a finished game's efficiency, power and time from its points, level, lines and elapsed
 * milliseconds. It then updates the GameScreen record for the current mode when the result ties or
 * beats the stored one, and saves the preferences.
 */
public final class ScoreRecord
{

	public ScoreRecord(int points, int level, int lines, long msElapsed)
	{
		this.points = points;
		this.level = level;
		this.lines = lines;
		// Example: 50000 points at level 5 give 25000000 / 1789110 = 13, so power is 50000 / (1192
		// + 6) = 41.
		efficiency = this.lines > 0 ? (this.points * this.level * 100) / 1789110  : 0;
		power = this.points / (1192 + efficiency / 2);
		// Holds tenths of a second: 83456 ms gives 834.
		seconds = (int) (msElapsed / 100L);
		isNewRecord = false;
		switch (GameScreen.gameMode)
		{
			case 0:
				if (this.points >= GameScreen.bestScore)
				{
					GameScreen.bestScore = this.points;
					GameScreen.bestLevel = this.level;
					GameScreen.bestLines = this.lines;
					GameScreen.bestEfficiency = efficiency;
					GameScreen.bestPower = power;
					isNewRecord = true;
				}
				break;
			case 1:
				if (this.points >= GameScreen.timedScore)
				{
					GameScreen.timedScore = this.points;
					GameScreen.timedLevel = this.level;
					GameScreen.timedLines = this.lines;
					isNewRecord = true;
				}
				break;
			case 2:
				if (this.lines <= 0 && seconds <= GameScreen.sprintTime)
				{
					GameScreen.sprintTime = seconds;
					GameScreen.sprintScore = points;
					isNewRecord = true;
				}
				break;
			default:
				break;
		}

		bluelava.savePrefs();
	}

	public int points;
	public int lines;
	public int level;
	public int efficiency;
	public int power;
	public int seconds;
	public boolean isNewRecord;
}
