/*
 * Checks with Robolectric that the menu and game screens share one banner. On the menu it is
 * placed at the bottom, sized to the width, and shows its placeholder. After a short run of the
 * main looper it also holds an AdMob view. A game's slot takes it from the menu's slot. Each test
 * first calls AdViewSingle.onDestroy(), so no banner is carried over from an earlier test.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.elbevia.games.checkers.activity.GameActivity;
import ru.elbevia.games.checkers.activity.MenuActivity;
import ru.elbevia.games.checkers.view.AAdView;
import ru.elbevia.games.checkers.view.AdViewSingle;
import ru.elbevia.utils.ad.EmptyAdvertising;

/** The one ad banner on the menu and game screens. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

	@Before
	public void dropBanner() {
		AdViewSingle.onDestroy();
	}

	private static AAdView slot(Activity activity) {
		// The content frame's first child is the inflated layout root. Only that root's direct
		// children are searched, so a slot nested deeper gives null.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof AAdView)
				return (AAdView) root.getChildAt(i);
		return null;
	}

	@Test
	public void theMenuShowsThePlaceholderAndFallsBackToAdMob() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		AAdView slot = slot(menu);
		View root = menu.findViewById(android.R.id.content);
		AdViewSingle banner = (AdViewSingle) slot.getChildAt(0);
		// The banner is a sixth of the content width tall, within one pixel, and the slot's bottom
		// is the content's bottom edge.
		assertEquals(root.getWidth() / 6, banner.getHeight(), 1);
		assertEquals(root.getHeight(), slot.getBottom());
		assertTrue(banner.getCurrentView() instanceof EmptyAdvertising);

		// A tenth of a second of looper time adds the AdMob view as the second child, while the
		// placeholder stays the one shown.
		Play.run(0.1);
		assertEquals(2, banner.getChildCount());
		assertTrue(banner.getChildAt(1) instanceof AdView);
		assertTrue(banner.getCurrentView() instanceof EmptyAdvertising);
	}

	@Test
	public void aGameTakesTheBannerAndTheMenuDropsIt() {
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		AAdView menuSlot = slot(menu.get());
		AdViewSingle banner = (AdViewSingle) menuSlot.getChildAt(0);
		// Building a game inflates the game's own slot, and that slot pulls the same banner out of
		// the menu's slot.
		GameActivity game = Play.game(0, false);
		assertEquals(0, menuSlot.getChildCount());
		assertSame(banner, slot(game).getChildAt(0));

		menu.pause().stop().destroy();
		// Once the menu is destroyed, getInstance hands out a new banner, not the one the game
		// holds.
		assertNotSame(banner, AdViewSingle.getInstance(game));
	}
}
