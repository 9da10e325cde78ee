/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final int soundID = pSoundManager.getSoundPool().load(pContext.getAssets().openFd(pAssetPath), 1);
		return new Sound(pSoundManager, soundID);
	}
}
