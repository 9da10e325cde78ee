/*
 * Plays whole games as a user would, through Play: touches go to the render view and the main
 * looper's clock advances the scene. The tests then read the scene's StatusGame, layers and
 * checkers. They cover User vs Android turns, the turn rules of User vs User, message callbacks,
 * rounds between two Android players, round and level changes from a save, the end of the game,
 * and continuing a save from the menu. A save is written with Play.save before a game is built
 * with resume set to true.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.activity.MenuActivity;
import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StartMenuScene;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.games.checkers.shape.Checker;
import ru.elbevia.games.checkers.shape.DitherSprite;
import ru.elbevia.games.checkers.shape.StatusTroops;
import ru.elbevia.games.checkers.view.AdViewSingle;

/** The three game modes, rounds to the end, and continuing a saved game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void dropBanner() {
		AdViewSingle.onDestroy();
	}

	@Test
	public void userVsAndroid() {
		GameActivity game = Play.game(GameScene.GAME_U_vs_A, false);
		GameScene scene = Play.scene(game);
		StatusGame status = scene.getStatus();
		// Each side starts with eight checkers, and every checker's center lies inside the board.
		assertEquals(8, Play.side(scene, 0).size());
		assertEquals(8, Play.side(scene, 1).size());
		for (Checker c : scene.getListCheckers())
			assertTrue(scene.getBoard().inBoard(Play.centerX(c), Play.centerY(c)));
		// After 0.6 s the who-plays message is fully shown and side 1, the user, is on turn.
		Play.run(0.6);
		assertTrue(Play.shows(scene.getMessageLayer(), "play"));
		assertEquals(1, status.getCurrentPlayer());

		Checker mine = Play.side(scene, 1).get(2);
		// A 30-unit drag shoots nothing, and a tap without a drag leaves the status at WAIT.
		Play.drag(game, mine, 0, -30);
		assertEquals(0, Play.speed(mine), 0);
		Play.touch(game, MotionEvent.ACTION_DOWN, Play.centerX(mine), Play.centerY(mine));
		Play.touch(game, MotionEvent.ACTION_UP, Play.centerX(mine), Play.centerY(mine));
		assertEquals(StatusGame.STATUS_WAIT, status.getCurrentStatus());

		Play.touch(game, MotionEvent.ACTION_DOWN, Play.centerX(mine), Play.centerY(mine));
		// With a 300-unit pull the aim arrow is visible at scale 1; releasing hides it and shoots
		// the checker.
		Play.touch(game, MotionEvent.ACTION_MOVE, Play.centerX(mine), Play.centerY(mine) - 300);
		DitherSprite arrow = Play.shapes(scene.getArrowLayer(), DitherSprite.class).get(0);
		assertTrue(arrow.isVisible());
		assertEquals(1f, arrow.getScale(), 0.001f);
		Play.touch(game, MotionEvent.ACTION_UP, Play.centerX(mine), Play.centerY(mine) - 300);
		assertFalse(arrow.isVisible());
		assertTrue(Play.speed(mine) > 0);

		boolean androidShot = false;
		// Up to 400 steps of 0.1 s, or 40 s of looper time, waiting for side 0, the Android
		// player, to be on turn with a shot moving.
		for (int i = 0; i < 400 && !androidShot; i++) {
			Play.run(0.1);
			androidShot = status.getCurrentPlayer() == 0 && status.getCurrentStatus() == StatusGame.STATUS_MOVING;
		}
		assertTrue(androidShot);
		// The user's shot scored, and the score appears as a fully shown text.
		assertTrue(status.getScore(1) > 0);
		assertTrue(Play.shows(scene.getMessageLayer(), String.valueOf(status.getScore(1))));
	}

	@Test
	public void userVsUserTakeTurnsByTouch() {
		GameActivity game = Play.game(GameScene.GAME_U_vs_U, false);
		GameScene scene = Play.scene(game);
		// Side 0 is not on turn first, so dragging its checker leaves it still and the status
		// stays WAIT.
		Checker notOnTurn = Play.side(scene, 0).get(3);
		Play.drag(game, notOnTurn, 0, 100);
		assertEquals(0, Play.speed(notOnTurn), 0);
		assertEquals(StatusGame.STATUS_WAIT, scene.getStatus().getCurrentStatus());

		Play.drag(game, Play.side(scene, 1).get(3), 0, -60);
		// Ten seconds let the first shot stop and pass the turn to side 0. Even then, a tap
		// without a drag does not shoot.
		Play.run(10);
		assertEquals(0, scene.getStatus().getCurrentPlayer());
		Play.touch(game, MotionEvent.ACTION_DOWN, Play.centerX(notOnTurn), Play.centerY(notOnTurn));
		Play.touch(game, MotionEvent.ACTION_UP, Play.centerX(notOnTurn), Play.centerY(notOnTurn));
		assertEquals(0, Play.speed(notOnTurn), 0);
		Play.drag(game, notOnTurn, 0, 60);
		assertTrue(Play.speed(notOnTurn) > 0);
	}

	@Test
	public void aMessageShownFromTheLastOnesCallbackShowsOnce() {
		final GameScene scene = Play.scene(Play.game(GameScene.GAME_U_vs_U, false));
		// A one-element array, so that the anonymous callback can count its runs.
		final int[] runs = { 0 };
		scene.showMessageWhoPlay(new Runnable() {
			@Override
			public void run() {
				runs[0]++;
				// A message shown from inside the callback: the test requires that the callback
				// ran once and that the new message is visible after 2.4 s.
				scene.showMessageWhoPlay(null);
			}
		});
		Play.run(2.4);
		assertEquals(1, runs[0]);
		assertTrue(Play.shows(scene.getMessageLayer(), "play"));
	}

	@Test
	public void androidVsAndroidPlaysRoundAfterRound() {
		GameScene scene = Play.scene(Play.game(GameScene.GAME_A_vs_A, false));
		StatusGame status = scene.getStatus();
		int rounds = 0;
		boolean wasOver = false;
		// At most 3000 steps of 0.2 s. A round is counted only when the status changes into
		// STATUS_END, not for every step spent there.
		for (int i = 0; i < 3000 && rounds < 2; i++) {
			Play.run(0.2);
			boolean over = status.getCurrentStatus() == StatusGame.STATUS_END;
			if (over && !wasOver)
				rounds++;
			wasOver = over;
		}
		assertEquals(2, rounds);
		assertTrue(status.getScore(0) + status.getScore(1) > 0);
	}

	@Test
	public void roundsThenALevel() throws Exception {
		Play.save(RuntimeEnvironment.getApplication(), 1, 1, "0 0 0 0 0", "0 0 0 5 0");
		GameScene scene = Play.scene(Play.game(GameScene.GAME_U_vs_U, true));
		StatusGame status = scene.getStatus();
		StatusTroops troops = scene.getStatusTroops(0);
		// DitherSprites on the message layer before any level change; one fewer is expected after
		// the level changes.
		int troopSprites = Play.shapes(scene.getMessageLayer(), DitherSprite.class).size();

		// The first wipe-out of side 0 gives a next-round message. After 1.5 s all 16 checkers are
		// back, side 1 is on turn, and its line has gone from 5 to 6.
		Play.wipeOut(scene, 0);
		Play.run(0.6);
		assertTrue(Play.shows(scene.getMessageLayer(), "next round"));
		Play.run(1.5);
		assertEquals(16, scene.getListCheckers().size());
		assertEquals(1, status.getCurrentPlayer());
		assertEquals(6, status.getCurrentLine(1));
		assertEquals(StatusGame.STATUS_WAIT, status.getCurrentStatus());

		// A second wipe-out changes the level instead: side 0's troop goes from 0 to 1, both lines
		// reset to zero, side 0 is refilled to eight, and a save of type 1 can still be loaded.
		Play.wipeOut(scene, 0);
		Play.run(2.5);
		assertEquals(1, status.getCurrentTroops(0));
		assertEquals(0, status.getCurrentLine(0) + status.getCurrentLine(1));
		assertEquals(8, Play.side(scene, 0).size());
		assertEquals(troopSprites - 1, Play.shapes(scene.getMessageLayer(), DitherSprite.class).size());
		assertTrue(troops != null && StatusGame.canLoad(RuntimeEnvironment.getApplication(), 1));
	}

	@Test
	public void theLastTroopLostEndsTheGame() throws Exception {
		// Save for type 0 with side 0's troop value 11 and side 1's score 40; one wipe-out of side
		// 0 ends the game.
		Play.save(RuntimeEnvironment.getApplication(), 0, 1, "1 5 0.5 0 11", "0 40 0 6 0");
		GameActivity game = Play.game(GameScene.GAME_U_vs_A, true);
		GameScene scene = Play.scene(game);
		Play.wipeOut(scene, 0);
		Play.run(1);
		assertEquals(StatusGame.STATUS_END, scene.getStatus().getCurrentStatus());
		int score = scene.getStatus().getScore(1);
		// The final score is side 1's saved 40 plus the 531441 added when the game ends.
		assertEquals(40 + 531441, score);
		assertTrue(Play.shows(scene.getMessageLayer(), "Your score: " + score));
		assertTrue(Play.shows(scene.getMessageLayer(), "win"));
		// The final score becomes InfoGame's pending score to send, and the save of type 0 can no
		// longer be loaded.
		assertEquals(score, new InfoGame(game).getScore4Send());
		assertFalse(StatusGame.canLoad(game, 0));
		Play.run(5);
		// Five seconds later side 0 has no living checkers left.
		assertEquals(0, Play.side(scene, 0).size());
	}

	@Test
	public void continueAsksThenResumesTheSave() throws Exception {
		Play.save(RuntimeEnvironment.getApplication(), 1, 0, "0 7 0.2 1 2", "0 3 0 0 1");
		InfoGame info = new InfoGame(RuntimeEnvironment.getApplication());
		// A nickname is saved first, because without one the menu asks for it before starting a
		// game.
		info.setNickName("Ann");
		info.save();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		IMenuItem uVsU = Play.shapes(((StartMenuScene) menu.getEngine().getScene()).getTopLayer(), IMenuItem.class).get(1);
		// The positive answer and then the negative one; only the positive answer sets the
		// continue extra.
		for (int answer : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			Play.touch(menu, MotionEvent.ACTION_DOWN, uVsU.getX() + 10, uVsU.getY() + 10);
			Play.touch(menu, MotionEvent.ACTION_UP, uVsU.getX() + 10, uVsU.getY() + 10);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(menu.getString(R.string.dialogContinueGame), shadowOf(dialog).getMessage().toString());
			dialog.getButton(answer).performClick();
			// A tick of the looper lets the click start the activity.
			Play.run(0.01);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(answer == DialogInterface.BUTTON_POSITIVE, started.getBooleanExtra("continue", false));
		}

		StatusGame status = Play.scene(Play.game(GameScene.GAME_U_vs_U, true)).getStatus();
		assertEquals(0, status.getCurrentPlayer());
		assertEquals(7, status.getScore(0));
		assertEquals(3, status.getScore(1));
		assertEquals(1, status.getCurrentLine(0));
		assertEquals(2, status.getCurrentTroops(0));
		assertEquals(1, status.getCurrentTroops(1));
		// A game built without resume starts from score 0 even though the save still exists.
		assertEquals(0, Play.scene(Play.game(GameScene.GAME_U_vs_U, false)).getStatus().getScore(0));
	}
}
