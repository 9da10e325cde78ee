/*
 * Tracks a two-player checkers match: whose turn it is, the turn phase, each player's score and AI
 * difficulty, and progress through a fixed list of troop levels. The scene reports phases through
 * setStatus. A MOVING call snapshots the checker counts, and the next WAIT call compares against
 * that snapshot to score the move, detect the end of a round and choose who moves next. When the
 * next mover is the device, WAIT also starts a MegaBrain runnable. Round ends go through
 * nextRound, which shifts difficulty and line counters and may advance a level or end the game.
 * save, load and clearSave keep this progress in a private file for each game type.
 */
package ru.elbevia.games.checkers.scene;

import android.content.Context;

import java.io.PrintStream;
import java.util.Locale;
import java.util.Scanner;

import ru.elbevia.games.checkers.Const;
import ru.elbevia.games.checkers.AI.MegaBrain;
import ru.elbevia.utils.io.SFileInputStream;
import ru.elbevia.utils.io.SPrintStream;

public class StatusGame {
	/**
	 * Player kinds, also used as player indices 0 and 1 in sendScore.
	 */
	public static final int PLAYER_USER = 0;
	public static final int PLAYER_ANDROID = 1;
	public static final int STATUS_BEGIN = 0;
	public static final int STATUS_WAIT = 1;
	public static final int STATUS_PLAY = 2;
	public static final int STATUS_MOVING = 3;
	public static final int STATUS_END = 4;
	private int mCurrentPlayer = PLAYER_USER;
	private int mCurrentStatus = STATUS_BEGIN;
	/**
	 * Kind of each player slot, either PLAYER_USER or PLAYER_ANDROID.
	 */
	private int[] mTypePlayers = new int[2];
	/**
	 * For each player, twelve troop values walked through by mCurrentTroops; nextRound sets a
	 * value to 0 when that troop is lost and skips values at or below zero.
	 */
	private int[][] mTypesTroops = new int[2][];
	private int[] mCurrentTroops;
	private int[] mCurrentLine;
	/**
	 * Counts from the last MOVING snapshot; -1 in slot 0 means there is no snapshot, so WAIT skips
	 * scoring.
	 */
	private int[] mLastCountCheckers = { -1, -1 };
	private GameScene mScene;
	private int[] mScores;
	/**
	 * AI difficulty per player, kept between 0 and 1 by nextRound and handed to MegaBrain.
	 */
	private float[] mCurrentComplexity;
	private int mTypeGame;

	public StatusGame(GameScene pScene, int pTypeGame, boolean pContinue) {
		mTypeGame = pTypeGame;
		// U_vs_U gives two users and A_vs_A two devices; any other type puts the device in slot 0
		// and the user in slot 1.
		mTypePlayers[0] = mTypeGame == GameScene.GAME_U_vs_U ? PLAYER_USER
				: PLAYER_ANDROID;
		mTypePlayers[1] = mTypeGame == GameScene.GAME_A_vs_A ? PLAYER_ANDROID
				: PLAYER_USER;
		mTypesTroops[0] = new int[] { 1, 2, 1, 2, 1, 2, 1, 2, 1, 3, 4, 4 };
		mTypesTroops[1] = new int[] { 1, 2, 1, 2, 1, 2, 1, 2, 1, 3, 4, 4 };
		mCurrentTroops = new int[] { 0, 0 };
		mCurrentLine = new int[] { 0, 0 };
		mScores = new int[] { 0, 0 };
		mCurrentComplexity = new float[] { 0, 0 };
		// Overrides the field initializer, so slot 1 is current unless load replaces it.
		mCurrentPlayer = PLAYER_ANDROID;
		mScene = pScene;
		if (pContinue)
			load();
	}

	private void save() {
		PrintStream fout = null;
		try {
			// The game type is appended to the file name, so each mode keeps a separate save, and
			// MODE_PRIVATE replaces the old contents.
			fout = new SPrintStream(mScene.getInfoGame().getContext().openFileOutput(Const.fileSaveGame + "_" + mTypeGame, Context.MODE_PRIVATE));
			// load and canLoad accept the file only if its first integer is 123; clearSave writes
			// 1 instead, so canLoad then reports false.
			fout.println(123);
			fout.println(mCurrentPlayer);
			// The order for each player is kind, score, complexity, line, troop index, then the
			// troop values; load reads in exactly this order.
			for (int player = 0; player < 2; player++) {
				fout.println(mTypePlayers[player]);
				fout.println(mScores[player]);
				fout.println(mCurrentComplexity[player]);
				fout.println(mCurrentLine[player]);
				fout.println(mCurrentTroops[player]);
				for (int type = 0; type < mTypesTroops[player].length; type++)
					fout.println(mTypesTroops[player][type]);
			}
		} catch (Exception ex) {
		} finally {
			if (fout != null)
				fout.close();
		}
	}

	private boolean load() {
		Scanner fin = null;
		try {
			fin = new Scanner(new SFileInputStream(mScene.getInfoGame().getContext().openFileInput(Const.fileSaveGame + "_" + mTypeGame).getFD()));
			// Locale.US makes nextFloat accept the dot that println writes in the complexity
			// value.
			fin.useLocale(Locale.US);
			if (!fin.hasNextInt() || fin.nextInt() != 123)
				return false;
			mCurrentPlayer = fin.nextInt();
			for (int player = 0; player < 2; player++) {
				mTypePlayers[player] = fin.nextInt();
				mScores[player] = fin.nextInt();
				mCurrentComplexity[player] = fin.nextFloat();
				mCurrentLine[player] = fin.nextInt();
				mCurrentTroops[player] = fin.nextInt();
				for (int type = 0; type < mTypesTroops[player].length; type++)
					mTypesTroops[player][type] = fin.nextInt();
			}
		} catch (Exception ex) {
			return false;
		} finally {
			if (fin != null)
				fin.close();
		}
		return true;
	}

	/**
	 * Checks only the leading marker, not whether the remaining fields parse.
	 */
	public static boolean canLoad(Context context, int typeGame) {
		Scanner fin = null;
		try {
			fin = new Scanner(new SFileInputStream(context.openFileInput(Const.fileSaveGame + "_" + typeGame).getFD()));
			fin.useLocale(Locale.US);
			if (!fin.hasNextInt())
				return false;
			if (fin.nextInt() == 123)
				return true;
			else
				return false;
		} catch (Exception ex) {
			return false;
		} finally {
			if (fin != null)
				fin.close();
		}
	}

	private void clearSave() {
		PrintStream fout = null;
		try {
			fout = new SPrintStream(mScene.getInfoGame().getContext().openFileOutput(Const.fileSaveGame + "_" + mTypeGame, Context.MODE_PRIVATE));
			fout.print(1);
		} catch (Exception ex) {
		} finally {
			if (fout != null)
				fout.close();
		}
	}

	/**
	 * Once the status is END, only STATUS_BEGIN gets past the early return.
	 */
	public synchronized void setStatus(int pStatus) {
		if (pStatus == STATUS_BEGIN)
			mCurrentStatus = pStatus;
		if (mCurrentStatus == STATUS_END)
			return;
		if (pStatus == STATUS_MOVING)
			mLastCountCheckers = mScene.getCountCheckers();
		if (pStatus == STATUS_WAIT) {
			int[] current = mScene.getCountCheckers();
			if (mLastCountCheckers[0] != -1) {
				// Scores 3 to the power of opposing checkers lost, minus half of 2 to the power of
				// own checkers lost. Example: the opponent loses 2 and the mover loses 1, giving 9
				// - 2/2 = 8 points; with no losses on either side it gives 1 - 0 = 1.
				int kAdd = mLastCountCheckers[(mCurrentPlayer + 1) % 2]
						- current[(mCurrentPlayer + 1) % 2];
				int kSub = mLastCountCheckers[mCurrentPlayer]
						- current[mCurrentPlayer];
				kAdd = (int) Math.pow(3, kAdd);
				kSub = (int) Math.pow(2, kSub);
				mScores[mCurrentPlayer] += Math.max(kAdd - kSub / 2, 0);
			}
			mScene.getStatusTroops(mCurrentPlayer).refreshScore();
			if (current[0] == 0 && current[1] == 0) {
				nextRound(-1);
				return;
			}
			// If one side is empty, nextRound records the winner and the return below skips the
			// turn change.
			if (current[0] == 0)
				nextRound(1);
			if (current[1] == 0)
				nextRound(0);
			if (current[0] * current[1] == 0)
				return;
			// The turn passes unless the mover took at least one opposing checker and lost none of
			// its own, so a capture lets the same player move again.
			if (mLastCountCheckers[mCurrentPlayer] > current[mCurrentPlayer]
					|| mLastCountCheckers[(mCurrentPlayer + 1) % 2] == current[(mCurrentPlayer + 1) % 2])
				mCurrentPlayer = (mCurrentPlayer + 1) % 2;
			Runnable run = null;
			if (mTypePlayers[mCurrentPlayer] == PLAYER_ANDROID) {
				run = new MegaBrain(mScene, mCurrentComplexity[mCurrentPlayer]);
				// A device turn goes straight to PLAY with a MegaBrain runnable; for a user, run
				// stays null.
				pStatus = STATUS_PLAY;
			}
			mScene.showMessageWhoPlay(run);
		}
		mCurrentStatus = pStatus;
	}

	/**
	 * A whoWin of -1 means a draw: the snapshot is reset, the score is sent and the round ends
	 * with no counter changes.
	 */
	private void nextRound(int whoWin) {
		mCurrentStatus = STATUS_END;
		mLastCountCheckers = new int[] { -1, -1 };
		if (whoWin >= 0) {
			mCurrentPlayer = whoWin;
			int whoLose = (whoWin + 1) % 2;
			// Example: both at 0.5 become 0.4 for the winner and 0.6 for the loser.
			mCurrentComplexity[whoWin] = Math.max(0,
					mCurrentComplexity[whoWin] - 0.1f);
			mCurrentComplexity[whoLose] = Math.min(1,
					mCurrentComplexity[whoLose] + 0.1f);
			mCurrentLine[whoWin]++;
			// Example: current troop values 1 and 2 give k = 6; once the two lines sum to 6 or
			// more, the loser's line drops by one.
			int k = 9 - mTypesTroops[whoWin][mCurrentTroops[whoWin]]
					- mTypesTroops[whoLose][mCurrentTroops[whoLose]];
			if (mCurrentLine[whoWin] + mCurrentLine[whoLose] >= k)
				mCurrentLine[whoLose]--;
			// A line below zero costs the loser its current troop, and the index moves to the next
			// troop with a value above zero.
			if (mCurrentLine[whoLose] < 0) {
				mTypesTroops[whoLose][mCurrentTroops[whoLose]] = 0;
				while ((++mCurrentTroops[whoLose]) < mTypesTroops[whoLose].length
						&& mTypesTroops[whoLose][mCurrentTroops[whoLose]] <= 0)
					;
				// Running past the last troop ends the game, so the save is invalidated instead of
				// written.
				if (mCurrentTroops[whoLose] == mTypesTroops[whoLose].length) {
					sendScore();
					clearSave();
					mScene.onWin(whoWin);
					return;
				}
				mCurrentLine[whoLose] = 0;
				mCurrentLine[whoWin] = 0;
				sendScore();
				save();
				mScene.onWinLevel(whoWin);
				return;
			}
		}
		sendScore();
		// In U_vs_A mode a plain round end is not saved; only level changes are.
		if (mTypeGame != GameScene.GAME_U_vs_A)
			save();
		mScene.onWinRound(whoWin);
	}

	private void sendScore() {
		// A sum of 1 means one user and one device, and the score sent is the user's.
		if (mTypePlayers[0] + mTypePlayers[1] == 1) {
			int score = mScores[PLAYER_USER];
			if (mTypePlayers[PLAYER_ANDROID] == PLAYER_USER)
				score = mScores[PLAYER_ANDROID];
			mScene.getInfoGame().setScore4Send(score);
			mScene.getInfoGame().save();
		}

	}

	public int getCurrentPlayer() {
		return mCurrentPlayer;
	}

	public int getCurrentStatus() {
		return mCurrentStatus;
	}

	public int getCurrentTroops(int pPlayer) {
		return mCurrentTroops[pPlayer];
	}

	public int getCurrentLine(int pPlayer) {
		return mCurrentLine[pPlayer];
	}

	public int[] getTypePlayers() {
		return mTypePlayers;
	}

	public int getScore(int pPlayer) {
		return mScores[pPlayer];
	}
}
