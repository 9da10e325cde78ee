/*
 * Starts the launcher activity under Robolectric and checks its splash screen and its hand-off to
 * the menu. It then loads the shared TextureEnvironment and checks the size of every texture
 * region it exposes.
 */
package ru.elbevia.games.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.elbevia.games.checkers.activity.LoadingActivity;
import ru.elbevia.games.checkers.activity.MenuActivity;

/** The app's start, as the README's start command runs it: the launcher activity, LoadingActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingOpensTheMenuAndFinishes() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		IShape logo = loading.getEngine().getScene().getTopLayer().getEntity(0);
		assertEquals(240, logo.getX() + logo.getWidth() / 2, 0.01);
		assertEquals(320, logo.getY() + logo.getHeight() / 2, 0.01);
		// Each pass sleeps 10 ms of real time, giving other threads time to work, and advances the
		// main looper by 100 ms so that posted and delayed messages run, the engine's 33 ms ticks
		// among them. 200 passes cap the wait.
		for (int i = 0; i < 200 && !loading.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(loading.isFinishing());
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void everyTextureRegionHasItsAssetsSize() throws Exception {
		TextureEnvironment env = TextureEnvironment.getInstance(RuntimeEnvironment.getApplication(), null);
		List<TextureRegion> regions = new ArrayList<TextureRegion>(Arrays.asList(env.mTypesTextureRegion));
		// getFields() returns only public fields, inherited ones included; each field of type
		// TextureRegion joins the regions of the type array.
		for (Field f : TextureEnvironment.class.getFields())
			if (f.getType() == TextureRegion.class)
				regions.add((TextureRegion) f.get(env));
		// The type array plus the public TextureRegion fields must come to 29 regions, and none of
		// them may have a zero or negative size.
		assertEquals(12 + 17, regions.size());
		for (TextureRegion r : regions)
			assertTrue(r.getWidth() > 0 && r.getHeight() > 0);
		assertEquals(64, env.mBallTextureRegion.getWidth());
		assertEquals(200, env.mArrowLineTextureRegion.getHeight());
		assertEquals(32, env.mTypesTextureRegion[11].getWidth());
	}
}
