public final class ScoreRecord
{

	public ScoreRecord(int points, int lines, int level, long msElapsed)
	{
		this.points = points;
		this.lines = lines;
		this.level = level;
		efficiency = this.level > 0 ? (this.points * this.lines * 100) / 1789110  : 0;
		power = this.points / (1192 + efficiency / 2);
		seconds = (int) (msElapsed / 100L);
		isNewRecord = false;
		switch (GameScreen.gameMode)
		{
			case 0:
				if (this.points >= GameScreen.bestScore)
				{
					GameScreen.bestScore = this.points;
					GameScreen.bestLevel = this.lines;
					GameScreen.bestLines = this.level;
					GameScreen.bestEfficiency = efficiency;
					GameScreen.bestPower = power;
					isNewRecord = true;
				}
				break;
			case 1:
				if (this.points >= GameScreen.timedScore)
				{
					GameScreen.timedScore = this.points;
					GameScreen.timedLevel = this.lines;
					GameScreen.timedLines = this.level;
					isNewRecord = true;
				}
				break;
			case 2:
				if (this.level <= 0 && seconds <= GameScreen.sprintTime)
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
	public int level;
	public int lines;
	public int efficiency;
	public int power;
	public int seconds;
	public boolean isNewRecord;
}
