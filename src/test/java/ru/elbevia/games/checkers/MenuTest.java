/*
 * Checks the start menu scene: five items laid out under the logo on the 480x640 camera, the pulse
 * of each item, what each tap starts, and a press moved off an item. The setup saves a nickname,
 * so tapping a game item starts the game at once instead of asking for a name. It then collects
 * the top layer's menu items in order, and its logo.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.activity.MenuActivity;
import ru.elbevia.games.checkers.activity.RatingActivity;
import ru.elbevia.games.checkers.scene.StartMenuScene;
import ru.elbevia.games.checkers.shape.DitherSprite;
import ru.elbevia.games.checkers.view.AdViewSingle;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MenuActivity menu;
	private ArrayList<IMenuItem> items;
	private Sprite logo;

	@Before
	public void openMenu() {
		AdViewSingle.onDestroy();
		InfoGame info = new InfoGame(org.robolectric.RuntimeEnvironment.getApplication());
		info.setNickName("Ann");
		info.save();
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ILayer layer = ((StartMenuScene) menu.getEngine().getScene()).getTopLayer();
		items = Play.shapes(layer, IMenuItem.class);
		// The logo is the last Sprite on the top layer that is not a DitherSprite.
		for (Sprite s : Play.shapes(layer, Sprite.class))
			if (!(s instanceof DitherSprite))
				logo = s;
	}

	@Test
	public void fiveItemsBelowTheLogoEachWithItsPulse() {
		// The bottom layer holds exactly one DitherSprite.
		assertEquals(1, Play.shapes(((StartMenuScene) menu.getEngine().getScene()).getBottomLayer(), DitherSprite.class).size());
		assertEquals(5, items.size());
		float bottom = logo.getY() + logo.getHeight();
		// Each item starts at or below the bottom of the logo or of the item before it, ends
		// within the 640-unit height, and is centered on x 240 within half a unit.
		for (IMenuItem item : items) {
			assertTrue(item.getY() >= bottom);
			assertTrue(item.getY() + item.getHeight() <= 640);
			assertEquals(240, item.getX() + item.getWidth() / 2, 0.5);
			bottom = item.getY() + item.getHeight();
		}
		// At 0.15 s the first item is scaled to about 1.1; by 0.65 s the fifth has settled back to
		// scale 1.
		Play.run(0.15);
		assertEquals(1.1f, items.get(0).getWidthScaled() / items.get(0).getWidth(), 0.03f);
		Play.run(0.5);
		assertEquals(1f, items.get(4).getWidthScaled() / items.get(4).getWidth(), 0.001f);
	}

	private Intent tap(int index) {
		IMenuItem item = items.get(index);
		// Taps the item's center in camera units, which Play.touch scales to the view's pixels.
		float x = item.getX() + item.getWidth() / 2, y = item.getY() + item.getHeight() / 2;
		Play.touch(menu, MotionEvent.ACTION_DOWN, x, y);
		Play.touch(menu, MotionEvent.ACTION_UP, x, y);
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachItemDoesItsJob() {
		// Items 0 to 2 start GameActivity with type equal to their index and continue set to
		// false.
		for (int type = 0; type < 3; type++) {
			Intent game = tap(type);
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(type, game.getIntExtra("type", -1));
			assertFalse(game.getBooleanExtra("continue", true));
		}
		// Item 3 opens the rating with top set to true.
		Intent rating = tap(3);
		assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
		assertTrue(rating.getBooleanExtra("top", false));

		// Item 4 starts no activity; it opens the nickname dialog instead.
		assertNull(tap(4));
		AlertDialog nickDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(nickDialog.isShowing());
	}

	@Test
	public void aPressMovedOffAnItemStartsNothing() {
		IMenuItem item = items.get(0);
		// Pressing an item scales it up. Moving the finger off and lifting there starts nothing
		// and restores its width.
		Play.touch(menu, MotionEvent.ACTION_DOWN, item.getX() + 5, item.getY() + 5);
		assertTrue(item.getWidthScaled() > item.getWidth());
		Play.touch(menu, MotionEvent.ACTION_MOVE, 5, 5);
		Play.touch(menu, MotionEvent.ACTION_UP, 5, 5);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(item.getWidth(), item.getWidthScaled(), 0.001);
	}
}
