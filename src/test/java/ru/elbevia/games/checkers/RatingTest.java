/*
 * Covers the nickname dialog, InfoGame's pending and kept scores, and the list in RatingActivity.
 * Each rating test starts a RatingServer on the port of the ratingUrl resource. It fills the
 * server through plain URL requests and saves a nickname and pending score with InfoGame. It then
 * builds RatingActivity and polls the main looper until the status leaves the please-wait text.
 * With no server started, the activity shows the unreachable message.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ratingserver.RatingServer;
import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.activity.MenuActivity;
import ru.elbevia.games.checkers.activity.RatingActivity;
import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StartMenuScene;
import ru.elbevia.games.checkers.view.AdViewSingle;

/** Nickname, kept scores and the rating screen, with the rating server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	private Activity app;
	private RatingServer server;

	@Before
	public void setUp() {
		AdViewSingle.onDestroy();
		app = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		// Only tests that started a server have one to stop.
		if (server != null)
			server.stop();
	}

	private String ratingUrl() {
		return app.getString(R.string.ratingUrl);
	}

	private void startServer() throws Exception {
		// Listens on the port parsed from the rating URL, so that the activity's requests reach
		// it.
		server = new RatingServer(Uri.parse(ratingUrl()).getPort());
	}

	private void send(String nick, int score) throws Exception {
		// Opening and closing the stream is enough to post the score; the answer is not read.
		InputStream in = new URL(ratingUrl() + "?game=13&top=true&nick=" + nick + "&score=" + score).openStream();
		in.close();
	}

	private void nickname(String nick, int score4Send) {
		InfoGame info = new InfoGame(app);
		info.setNickName(nick);
		info.setScore4Send(score4Send);
		info.save();
	}

	/** The rows RatingActivity lists once the server's answer has come. */
	private ArrayList<String> rows(Intent intent) throws Exception {
		RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
		TextView status = rating.findViewById(R.id.ratingStatus);
		// Polls up to 250 times at 20 ms, about 5 s. The activity fetches on its own thread and
		// posts the result to the main looper, so the looper must be idled between sleeps.
		for (int i = 0; i < 250 && status.getText().equals(rating.getString(R.string.dialogPleaseWait)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = rating.findViewById(R.id.ratingList);
		ArrayList<String> res = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			res.add((String) list.getAdapter().getItem(i));
		// An empty list means the status text, such as the unreachable message, is the answer.
		if (res.isEmpty())
			res.add(status.getText().toString());
		return res;
	}

	private MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private void tapItem(MenuActivity menu, int index) {
		IMenuItem item = Play.shapes(((StartMenuScene) menu.getEngine().getScene()).getTopLayer(), IMenuItem.class).get(index);
		Play.touch(menu, MotionEvent.ACTION_DOWN, item.getX() + 10, item.getY() + 10);
		Play.touch(menu, MotionEvent.ACTION_UP, item.getX() + 10, item.getY() + 10);
	}

	private AlertDialog answerNickname(String text) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.run(0.01);
		return dialog;
	}

	@Test
	public void changeNicknameKeepsANameAndRefusesABlankOne() {
		MenuActivity menu = menu();
		tapItem(menu, 4);
		// Blank input trims to an empty name: a toast appears, the dialog stays open, and no
		// nickname is saved.
		AlertDialog dialog = answerNickname("  ");
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.messageEmptyNickName), ShadowToast.getTextOfLatestToast());
		assertTrue(new InfoGame(app).isNickNoname());

		// A real name closes the dialog, is saved, and fills the field the next time the dialog
		// opens.
		assertFalse(answerNickname("Bob").isShowing());
		assertEquals("Bob", new InfoGame(app).getNickName());
		tapItem(menu, 4);
		assertEquals("Bob", ((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).getText().toString());
	}

	@Test
	public void aGameAsksTheNicknameFirst() {
		MenuActivity menu = menu();
		// With no nickname saved, the first game item starts nothing until a name is given; then
		// it starts User vs Android.
		tapItem(menu, 0);
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		answerNickname("Ann");
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(GameScene.GAME_U_vs_A, game.getIntExtra("type", -1));
	}

	@Test
	public void scoresFromTheMenuShowTheTopPlaces() throws Exception {
		startServer();
		// Bob's 500 ranks first. Ann's pending 120 is sent by RatingActivity itself and ranks
		// second.
		send("Bob", 500);
		nickname("Ann", 120);
		ArrayList<String> rows = rows(new Intent(app, RatingActivity.class).putExtra("top", true));
		assertEquals("1. Bob — 500", rows.get(0));
		assertEquals("2. Ann — 120", rows.get(1));
	}

	@Test
	public void scoresAfterAGameShowThePlayersOwnPlace() throws Exception {
		startServer();
		// Twelve players, each above a million, push Ann down to place 13.
		for (int i = 0; i < 12; i++)
			send("P" + i, 1000000 + i);
		nickname("Ann", 0);
		// The same save as in the game-ending test, so one wipe-out of side 0 ends the game.
		Play.save(app, 0, 1, "1 5 0.5 0 11", "0 40 0 6 0");
		GameActivity game = Play.game(GameScene.GAME_U_vs_A, true);
		GameScene scene = Play.scene(game);
		Play.wipeOut(scene, 0);
		Play.run(1);
		// Taps the 400-wide sprite on the message layer; that finishes the game and opens the
		// rating with top set to false.
		for (Sprite s : Play.shapes(scene.getMessageLayer(), Sprite.class))
			if (s.getWidth() == 400) {
				Play.touch(game, MotionEvent.ACTION_DOWN, s.getX() + 20, s.getY() + 20);
				Play.touch(game, MotionEvent.ACTION_UP, s.getX() + 20, s.getY() + 20);
			}
		Play.run(0.01);
		assertTrue(game.isFinishing());
		Intent rating = shadowOf(game).getNextStartedActivity();
		assertFalse(rating.getBooleanExtra("top", true));
		ArrayList<String> rows = rows(rating);
		// Around her own place, the list ends with Ann at 13 and her final score, and it starts at
		// place 8.
		assertEquals("13. Ann — " + scene.getStatus().getScore(1), rows.get(rows.size() - 1));
		assertTrue(rows.get(0).startsWith("8. "));
	}

	@Test
	public void theServerDownIsSaidOnScreen() throws Exception {
		// No server is started, so the connection fails and the status shows the unreachable
		// message.
		assertEquals(app.getString(R.string.messageRatingUnreachable), rows(new Intent(app, RatingActivity.class)).get(0));
	}

	@Test
	public void keptScores() {
		InfoGame info = new InfoGame(app);
		// Adding -5 to 0 keeps the score at 0, and adding 3,000,000,000 yields 2,000,000,000, the
		// highest score kept.
		info.addScore(-5);
		assertEquals(0, info.getScore());
		info.addScore(3000000000L);
		assertEquals(2000000000L, info.getScore());
		// reset sets the score, lives and blocks to 0, 3 and 0 but keeps the best score, which
		// save writes so that a new InfoGame reads it back.
		info.reset();
		info.addScore(7);
		info.addLives(1);
		info.incCountBlocks();
		assertEquals(2000000000L, info.getBestScore());
		info.save();
		info.reset();
		assertEquals(0, info.getScore());
		assertEquals(3, info.getLives());
		assertEquals(0, info.getCountBlocks());
		assertEquals(2000000000L, new InfoGame(app).getBestScore());
	}
}
