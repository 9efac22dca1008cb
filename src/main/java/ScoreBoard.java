/*
 * Keeps the score, level and lines-to-next-level for one game, plus the timer for timed modes and
 * a dirty flag that consumeRedraw reports and clearDirty resets. addLines charges weighted lines
 * against the quota and pays score at the current rate; checkLevelUp then calls levelUp while the
 * quota is used up, and levelUp defers its message through levelUpPending for
 * handleLevelUpPending. GameScreen.gameMode picks the rules: 0 shows the level, 1 counts down from
 * 180 seconds, 2 counts up and ends when the lines run out.
 */
import javax.microedition.lcdui.Graphics;

public final class ScoreBoard {

    // current level and the number of lines needed to reach the next level
    public int level;
    /**
     * Clears subtract weighted amounts, so this can go negative; levelUp adds the next quota on
     * top, carrying the overshoot.
     */
    public int levelLinesLeft;
    public int score;
    public int linesCleared;
    public int levelScoreUnit;
    public boolean lastWasTetris = false;
    
    /**
     * Weighted lines since the last reset, kept negative so drawHud prints it with a minus sign.
     */
    public int bonusCountdown;
    public boolean levelUpPending; // level up occurred, but message pending
    
    // whether score board display needs to be refreshed
    public boolean redrawNeeded = false;
    
    // info message activated flag
    public boolean messageActive = false;
    
    // timer for info message            
    public long messageExpireTime = 0;
    
    public boolean paused = false;

    public long displaySeconds;
    public long lastDisplayedSeconds;
    
    public long pauseStartTime;
    public long pausedTotal;
    
    /**
     * Static, so one clock serves every ScoreBoard; resetClock zeroes it and isTimeUp and snapshot
     * read it.
     */
    public static long elapsedMillis;
    
    public ScoreBoard() {
        levelUpPending = false;
        // Starting one below the chosen level with no lines left makes the first checkLevelUp call
        // levelUp, which lifts level to startLevel and sets its quota.
        level = GameScreen.startLevel -1;
        levelLinesLeft = 0;
        score = 0;
        linesCleared = 0;
        redrawNeeded = true;
        messageExpireTime = 0;
        paused = false;
    }

    public final void resetClock() {
    	elapsedMillis = 0;
    }
    
    public final boolean isTimeUp()
    {
    	 if ( paused )
        	 return false;
        switch(GameScreen.gameMode)
        {
        	case 1:
        		// count down from 180 seconds
        		displaySeconds = 180 - (elapsedMillis / 1000L);
        		// Example: elapsedMillis 45,500 gives 180 - 45 = 135; the HUD is marked dirty only
        		// when this whole-second value changes.
        		if(displaySeconds != lastDisplayedSeconds) {
		            lastDisplayedSeconds = displaySeconds;
		            markDirty();
        		}
		         if ( displaySeconds <= 0)
		         {
		        	  return true;
		         }
        	break;
        	case 2:
        		// count up elapsed seconds
        		displaySeconds = elapsedMillis / 1000L;
        		if(displaySeconds != lastDisplayedSeconds) {
		            lastDisplayedSeconds = displaySeconds;
		            markDirty();
        		}
		         // done
		         if (levelLinesLeft <= 0)
		         {
		        	  return true;
		         }
        	break;
        	default:
        	break;
        }
        return false;
    }

    public final void pause()
    {
        if ( paused )
        	return;
    	long now = System.currentTimeMillis();
    	// Adds the span since the last resume; the paused guard keeps a second pause from adding
    	// it twice.
    	pausedTotal += (now - pauseStartTime);
    	paused = true;
    }

    public final void resume()
    {
        pauseStartTime = System.currentTimeMillis();
        paused = false;
    }

    public final void drawHud (Graphics g, int levelRight, int levelTop, int linesTop) {    	
    	if(GameScreen.gameMode == 0) {
    		drawNumber(g, levelRight, levelTop, level, false);
    	} else {
    		drawNumber(g, levelRight, levelTop, (int)displaySeconds, false);
    	}
    	int levelLeft = (levelLinesLeft > 0) ? levelLinesLeft : 0;
        drawNumber(g, levelRight, linesTop, levelLeft, false );
        if(bonusCountdown < 0)
        	drawNumber(g, levelRight, linesTop+12, bonusCountdown, true );
    }

    public final void drawScore(Graphics g, int rightX, int scoreTop) {
    	drawNumber(g, rightX, scoreTop, score, false );
    }

	public final void startMessage() {
		if ( !messageActive ) {
			messageExpireTime = System.currentTimeMillis() + 1000 * 3;
			messageActive = true;
		}
	}

    /**
     * Prints up to six digits of the magnitude modulo 1,000,000, skipping leading zeros but
     * keeping inner ones: 4050 gives the digits 0,0,4,0,5,0 and prints "4050". Zero alone uses the
     * medium font.
     */
    public final void drawNumber (Graphics g, int rightX, int y, int number, boolean showSign) {
    	if(number == 0)
    		Painter.fontMedium.drawString(g, "0", rightX, y, 1);
    	else {
			boolean leadingZero = false;
			StringBuffer buf = new StringBuffer();
			
			int modulo = 1000000;
			int divider = 100000;
			
			if(showSign) {
				if(number >= 0)
					buf.append('+');
				else 
					buf.append('-');
			}
	
			if(number < 0)
				number = -number;
			
			number %= modulo;
	
			for (int i = 0; i < 6; i++) {
				int digit = (number / divider);
				if (digit > 0 || leadingZero) {
					leadingZero = true;
					buf.append((char)(48 + digit));
				}
				number -= (digit * divider);
				divider /= 10;
			}
			Painter.fontTiny.drawString(g, buf.toString(), rightX, y, 1);
    	}
    }
    
    public final void addLines (int clearLines, Board board) {
        linesCleared += clearLines;
        // reset message counter when lines cleared
        if (messageActive) {
        	bonusCountdown = 0;
            messageActive = false;
        }
        
        String clipName = "clear";

        // Clears weigh 1, 3, 5 and 8 lines, and a four-line clear right after another weighs 12.
        // Each weight is paid at levelScoreUnit per line: two four-line clears in a row at unit
        // 121 add 968, then 1452.
        switch (clearLines) {
        case 4:
            if(lastWasTetris) {
            	levelLinesLeft -= 12;
                bonusCountdown -= 12;
                addBonus(12);
                clipName = "tetrisx2";
            } else {
                levelLinesLeft -= 8;
                bonusCountdown -= 8;
                addBonus(8);
                lastWasTetris = true;
                clipName = "tetris";
            }
            break;

        case 3:
        	levelLinesLeft -= 5;
        	bonusCountdown -= 5;
            addBonus(5);
            lastWasTetris = false;
            break;
            
        case 2:
        	levelLinesLeft -= 3;
        	bonusCountdown -= 3;
            addBonus(3);
          	lastWasTetris = false;
            break;
            
        case 1:
            levelLinesLeft--;
            bonusCountdown--;
            addBonus(1);
            lastWasTetris = false;
            break;
            
        case 0:
        	// No lines cleared means no sound and no redraw.
        	return;
            
        }

        // A clear that uses up the quota plays the level-up clip in place of the clear clip.
        if(levelLinesLeft <= 0)
        	clipName = "levelup";
        
        // play sound
        SoundManager.play(clipName, 0);
        markDirty();
	}

    public final void addScore (int score) {
        this.score += score;
        if (this.score < 0)
            this.score = 0;
        
        markDirty();
    }

    public final void addBonus (int lines) {
        int scoreToAdd = lines * levelScoreUnit;
        score += scoreToAdd;
        markDirty();    
    }

    public final void checkLevelUp(Board board) {
    	while(levelLinesLeft<=0) {
    		if(GameScreen.gameMode == 2)
    			break;
    		levelUp(board);
    	} 
    }
    
    public final void levelUp (Board board) {
        
        // update level specific information
        int initialLevelScore = 100;
        // The rate uses the level before the increment: level 3 gives 300/14 + 100 = 121 points
        // per line, then level becomes 4 and 20 lines are added to the quota.
        levelScoreUnit = level * 100 / 14 + initialLevelScore;
        
        // increase level and number of lines needed to reach the next 
        level++;
        if(GameScreen.gameMode == 2)
        	levelLinesLeft = 40;
        else
        	levelLinesLeft += level * 5;

        if ( level > 1)
        	levelUpPending = true;
        
        board.dropTimer.reset();              
        board.refresh();
        board.gameView.refresh();
        markDirty();
    }

	public final void handleLevelUpPending(Board board) {
		if ( levelUpPending ) {
			levelUpPending = false;
				
			// call into View to perform level up procedure
			GameView.onLevelReached(level);
	        board.dropTimer.reset();              
	        board.refresh();
	        board.gameView.refresh();
	        markDirty();
		}
		
	}
	
    public final boolean consumeRedraw() {
        // if message not active anymore 
        if ((messageExpireTime > 0) && (System.currentTimeMillis() >= messageExpireTime)) {
        	if (messageActive)
            {
            	bonusCountdown = 0;
            }
            redrawNeeded = true;
            messageExpireTime = 0;
        }
        return redrawNeeded;
    }

    public final void markDirty() {
        redrawNeeded = true;
    }

    public final void clearDirty() {
        redrawNeeded = false;
    }

    public final ScoreRecord snapshot() {
        if(GameScreen.gameMode == 2)
        	linesCleared = levelLinesLeft;
        return new ScoreRecord(score, level, linesCleared, elapsedMillis);
    }

}
