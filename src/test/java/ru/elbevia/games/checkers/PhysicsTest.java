/*
 * Checks the game physics through touches in a fresh User vs User game. A shot follows the drag,
 * and a longer drag shoots faster. A hit moves the other checker, flashes both and plays a sound.
 * A checker knocked off the board fades, then leaves the layer and the physics world. Each test
 * drops the banner first.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.jbox2d.dynamics.World;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.games.checkers.shape.Checker;
import ru.elbevia.games.checkers.shape.DitherSprite;
import ru.elbevia.games.checkers.view.AdViewSingle;

/** Shots by touch in a running User vs User game; the side on turn first is 1, at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {
	private GameActivity game;
	private GameScene scene;

	@Before
	public void startGame() {
		AdViewSingle.onDestroy();
		game = Play.game(GameScene.GAME_U_vs_U, false);
		scene = Play.scene(game);
	}

	@Test
	public void aShotFollowsTheArrowFasterForALongerOneAndStops() {
		// Side 1 shoots first. An upward drag gives a velocity with negative y, x near zero, and
		// the status MOVING.
		Checker first = Play.side(scene, 1).get(3);
		float startY = first.getY();
		Play.drag(game, first, 0, -60);
		float slow = Play.speed(first);
		assertTrue(first.getBody().getLinearVelocity().y < 0);
		assertEquals(0, first.getBody().getLinearVelocity().x, 0.01);
		assertEquals(StatusGame.STATUS_MOVING, scene.getStatus().getCurrentStatus());

		// After 10 s the checker is at rest more than 60 units above its start, the status is
		// WAIT, and side 0 is on turn.
		Play.run(10);
		assertEquals(0, Play.speed(first), 0);
		assertTrue(first.getY() < startY - 60);
		assertEquals(StatusGame.STATUS_WAIT, scene.getStatus().getCurrentStatus());
		assertEquals(0, scene.getStatus().getCurrentPlayer());

		// A 150-unit drag must give more than twice the speed of the 60-unit one.
		Play.drag(game, Play.side(scene, 0).get(0), 0, 150);
		assertTrue(Play.speed(Play.side(scene, 0).get(0)) > 2 * slow);
	}

	@Test
	public void aHitMovesTheOtherFlashesBothAndPlaysTheBam() {
		Checker shot = Play.side(scene, 1).get(4);
		// The target is side 0's checker whose center is within one unit of the shot's column.
		Checker target = null;
		for (Checker c : Play.side(scene, 0))
			if (Math.abs(Play.centerX(c) - Play.centerX(shot)) < 1)
				target = c;
		Play.drag(game, shot, 0, -200);
		// Steps of 0.05 s, at most 60 of them or 3 s, until the target starts moving.
		for (int i = 0; i < 60 && Play.speed(target) == 0; i++)
			Play.run(0.05);
		assertTrue(Play.speed(target) > 0);

		Play.run(0.2);
		int flashing = 0;
		// Flashes are the DitherSprites on the checkers layer that are not checkers; at least two
		// must be visible.
		for (DitherSprite s : Play.shapes(scene.getCheckersLayer(), DitherSprite.class))
			if (!(s instanceof Checker) && s.getAlpha() > 0)
				flashing++;
		assertTrue(flashing >= 2);
		// Reads the Robolectric sound pool's private list of played sounds.
		List<?> played = ReflectionHelpers.getField(shadowOf(game.getEngine().getSoundManager().getSoundPool()), "playedSounds");
		assertFalse(played.isEmpty());
	}

	@Test
	public void aCheckerOffTheBoardFadesAndIsKilled() {
		Checker lost = Play.side(scene, 1).get(0);
		// Drags a bottom-row checker of side 1 downward, off the board.
		Play.drag(game, lost, 0, 120);
		Play.run(0.5);
		// Half a second later the checker is marked dead, side 1 counts 7, and the checker is
		// fading.
		assertTrue(lost.isDied());
		assertEquals(7, scene.getCountCheckers()[1]);
		assertTrue(lost.getAlpha() < 1);

		Play.run(2);
		// After 2 s more the checker is gone from the layer and the physics world holds 15 bodies.
		assertFalse(Play.shapes(scene.getCheckersLayer(), Checker.class).contains(lost));
		World world = ReflectionHelpers.getField(scene.getPhysicsWorld(), "mWorld");
		assertEquals(15, world.getBodyCount());
	}
}
