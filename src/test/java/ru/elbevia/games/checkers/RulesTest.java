/*
 * Plays a User vs User game under Robolectric and checks its rules through the scene and its
 * StatusGame, both rebuilt before each test. The helper turn() closes a turn without a shot: it
 * kills checkers directly and then calls onMovingStopped(), so scores and turn order follow from
 * the losses alone. The other tests cover a draw, the save file, the Generator's formations and
 * the MegaBrain's aim.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.elbevia.games.checkers.AI.MegaBrain;
import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.level.Generator;
import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.games.checkers.shape.Checker;
import ru.elbevia.games.checkers.view.AdViewSingle;

/** The rules the game rests on, in a running User vs User game where side 1 moves first. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private GameActivity game;
	private GameScene scene;
	private StatusGame status;

	@Before
	public void startGame() {
		AdViewSingle.onDestroy();
		game = Play.game(GameScene.GAME_U_vs_U, false);
		scene = Play.scene(game);
		status = scene.getStatus();
	}

	/** One turn of the side on turn that costs each side the given number of checkers. */
	private void turn(int lostBy0, int lostBy1) {
		status.setStatus(StatusGame.STATUS_MOVING);
		for (int i = 0; i < lostBy0; i++)
			Play.side(scene, 0).get(0).kill();
		for (int i = 0; i < lostBy1; i++)
			Play.side(scene, 1).get(0).kill();
		scene.onMovingStopped();
	}

	@Test
	public void scoresAndWhoMovesNext() {
		// Side 1 takes two of side 0's checkers, so its score must be 9 and it keeps the turn.
		turn(2, 0);
		assertEquals(9, status.getScore(1));
		assertEquals(1, status.getCurrentPlayer());
		// Side 1 takes one checker and loses one of its own: 9 + 3 - 1 = 11, and the turn passes
		// to side 0.
		turn(1, 1);
		assertEquals(9 + 3 - 1, status.getScore(1));
		assertEquals(0, status.getCurrentPlayer());
		// Side 0 takes and loses nothing, so it scores 1 and side 1 gets the turn.
		turn(0, 0);
		assertEquals(1, status.getScore(0));
		assertEquals(1, status.getCurrentPlayer());
		// Side 1 loses three of its own checkers, so its score stays at 11 and the turn passes.
		turn(0, 3);
		assertEquals(0, status.getScore(1) - 11);
		assertEquals(0, status.getCurrentPlayer());
	}

	@Test
	public void bothSidesWipedOutIsADraw() {
		status.setStatus(StatusGame.STATUS_MOVING);
		for (Checker c : new ArrayList<Checker>(scene.getListCheckers()))
			c.kill();
		scene.onMovingStopped();
		assertEquals(StatusGame.STATUS_END, status.getCurrentStatus());
		// After 2.5 seconds run through Play, a fresh round must stand: 16 checkers, side 1 to
		// move and both line counters at 0.
		Play.run(2.5);
		assertEquals(16, scene.getListCheckers().size());
		assertEquals(1, status.getCurrentPlayer());
		assertEquals(0, status.getCurrentLine(0) + status.getCurrentLine(1));
	}

	@Test
	public void aRoundWonMovesLinesAndComplexityAndIsSaved() throws Exception {
		Play.wipeOut(scene, 1);
		Scanner save = new Scanner(game.openFileInput("savefileforcheckersgame_1"));
		List<String> side0 = new ArrayList<String>(), side1 = new ArrayList<String>();
		// The first number is skipped and the second must be 0. Each side then has 17 tokens, side
		// 0 first, and only the first five of each are compared.
		save.nextInt();
		assertEquals(0, save.nextInt());
		for (int i = 0; i < 17; i++)
			side0.add(save.next());
		for (int i = 0; i < 17; i++)
			side1.add(save.next());
		assertEquals("[0, 0, 0.0, 1, 0]", side0.subList(0, 5).toString());
		assertEquals("[0, 0, 0.1, 0, 0]", side1.subList(0, 5).toString());
	}

	@Test
	public void generatorPlacesEachFormation() throws Exception {
		// Checkers per side for formation types 0 to 11; type 9, for example, must give 24
		// checkers on the board.
		int[] counts = { 8, 8, 7, 9, 6, 8, 5, 9, 4, 12, 8, 12 };
		float least = scene.getBoard().getBlockSize() - 9;
		for (int type = 0; type < 12; type++) {
			Play.save(game, 1, 1, "0 0 0 0 " + type, "0 0 0 0 " + type);
			new Generator(scene, new StatusGame(scene, 1, true)).generate();
			assertEquals(2 * counts[type], scene.getListCheckers().size());
			for (Checker a : scene.getListCheckers()) {
				assertTrue(scene.getBoard().inBoard(Play.centerX(a), Play.centerY(a)));
				// Color 0 may sit only where the centre's y is under 320, and any other colour
				// only at 320 or past it.
				assertEquals(a.getColor() == 0, Play.centerY(a) < 320);
				for (Checker b : scene.getListCheckers())
					assertTrue(a == b || new Vector2(Play.centerX(a), Play.centerY(a)).dst(Play.centerX(b), Play.centerY(b)) > least);
			}
		}
	}

	@Test
	public void megaBrainAimsAtAnEnemy() {
		List<Checker> mine = Play.side(scene, 1), enemies = Play.side(scene, 0);
		// Leaves side 1's checker 0 as shooter and side 0's checker 7 as target, because i == 7
		// kills enemy 0 in its place.
		for (int i = 1; i < 8; i++) {
			mine.get(i).kill();
			enemies.get(i == 7 ? 0 : i).kill();
		}
		Checker shooter = mine.get(0), target = enemies.get(7);
		new MegaBrain(scene, 1f).run();
		Vector2 aim = new Vector2(Play.centerX(target) - Play.centerX(shooter), Play.centerY(target) - Play.centerY(shooter)).nor();
		Vector2 shot = shooter.getBody().getLinearVelocity().nor();
		// Unit vectors with a dot product above 0.999 lie within about 2.6 degrees of each other.
		assertTrue(aim.dot(shot) > 0.999f);
	}
}
