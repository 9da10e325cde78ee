package ru.elbevia.games.checkers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;

import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.games.checkers.shape.Checker;

/** Plays as a user does: touches on the render view, and the engine run by the main looper's clock. */
final class Play {

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A game as ActivityController.openGame starts it. */
	static GameActivity game(int type, boolean resume) {
		Intent intent = new Intent().putExtra("type", type).putExtra("continue", resume);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	static GameScene scene(GameActivity game) {
		return (GameScene) game.getEngine().getScene();
	}

	/** A touch at a point of the 480x640 camera. */
	static void touch(Activity activity, int action, float x, float y) {
		View view = activity.findViewById(R.id.gameRenderSurfaceView);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f, y * view.getHeight() / 640f, 0));
	}

	static void drag(Activity activity, Checker from, float dx, float dy) {
		touch(activity, MotionEvent.ACTION_DOWN, centerX(from), centerY(from));
		touch(activity, MotionEvent.ACTION_MOVE, centerX(from) + dx, centerY(from) + dy);
		touch(activity, MotionEvent.ACTION_UP, centerX(from) + dx, centerY(from) + dy);
	}

	static float centerX(Checker c) {
		return c.getX() + c.getWidth() / 2;
	}

	static float centerY(Checker c) {
		return c.getY() + c.getHeight() / 2;
	}

	/** The living checkers of a side, in the order Generator placed them. */
	static ArrayList<Checker> side(GameScene scene, int color) {
		ArrayList<Checker> res = new ArrayList<Checker>();
		for (Checker c : scene.getListCheckers())
			if (c.getColor() == color && !c.isDied())
				res.add(c);
		return res;
	}

	static boolean shows(ILayer layer, String text) {
		for (ChangeableText t : shapes(layer, ChangeableText.class))
			if (t.getText().equals(text) && t.getAlpha() > 0.9f)
				return true;
		return false;
	}

	static <T extends IShape> ArrayList<T> shapes(ILayer layer, Class<T> type) {
		ArrayList<T> res = new ArrayList<T>();
		for (int i = 0; i < layer.getEntityCount(); i++)
			if (type.isInstance(layer.getEntity(i)))
				res.add(type.cast(layer.getEntity(i)));
		return res;
	}

	/**
	 * Writes a save of StatusGame's format: the player on turn, then each side's player type,
	 * score, complexity, line and troop, with the standard troops.
	 */
	static void save(Context context, int type, int player, String side0, String side1) throws Exception {
		PrintStream out = new PrintStream(context.openFileOutput("savefileforcheckersgame_" + type, Context.MODE_PRIVATE));
		out.println("123 " + player);
		out.println(side0 + " 1 2 1 2 1 2 1 2 1 3 4 4");
		out.println(side1 + " 1 2 1 2 1 2 1 2 1 3 4 4");
		out.close();
	}

	/** Takes a side's checkers off the board, as they go when knocked off, and lets the turn end. */
	static void wipeOut(GameScene scene, int color) {
		scene.getStatus().setStatus(StatusGame.STATUS_MOVING);
		for (Checker c : side(scene, color))
			c.kill();
		scene.onMovingStopped();
	}

	static float speed(Checker c) {
		return c.getBody().getLinearVelocity().len();
	}
}
