/*
 * Keeps the score, lives and block count of one game, plus a best score that persists across runs.
 * Only bestScore goes through the base class's save and load hooks; the rest is reset per game.
 */
package ru.elbevia.games.checkers;

import android.content.Context;

import java.io.PrintStream;
import java.util.Scanner;

import ru.elbevia.utils.rating.utils.BaseRatingInfoGame;

public class InfoGame extends BaseRatingInfoGame
{
	private long score = 0,
				 bestScore = 0;

	private int lives = 3,
			    countBlocks = 0;

	public InfoGame(Context pContext)
	{
		super(pContext, Const.fileSave + "_");
		// Reads the saved best score at construction, through onLoad.
		load();
	}

	@Override
    public int getGameId()
	{
    	return 13;
    }

    public void reset()
	{
		score = 0;
		countBlocks = 0;
		lives = 3;
	}

	public long getScore()
	{
		return score;
	}

	public long getBestScore()
	{
		return bestScore;
	}

	public int getLives()
	{
		return lives;
	}

	/**
	 * Clamps the score to 0..2,000,000,000 after adding, so negative additions never drop it below
	 * zero. It also raises bestScore whenever the new score exceeds it.
	 */
	public void addScore(long add)
	{
		score += add;
		score = Math.max(score, 0);
		score = Math.min(score, 2000000000L);

		bestScore = Math.max(bestScore, score);
	}

	public void addLives(int add)
	{
		lives += add;
	}

	public void incCountBlocks()
	{
		countBlocks++;
	}

	@Override
	protected void onInitData()
	{
		score = 0;
		bestScore = 0;
	}

	@Override
	public void onSave(PrintStream out)
	{
		out.println(bestScore);
	}

	@Override
	public void onLoad(Scanner in)
	{
		// Falls back to 0 when the stored data has no long at this point.
		bestScore = in.hasNextLong() ? in.nextLong() : 0;
	}

	public int getCountBlocks()
	{
		return countBlocks;
	}
}
