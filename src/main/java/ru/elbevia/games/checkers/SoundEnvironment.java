/*
 * Loads the single impact sound for an engine; each getInstance call builds a new instance rather
 * than reusing one.
 */
package ru.elbevia.games.checkers;

import android.content.Context;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class SoundEnvironment
{
	public Sound mBamSound;
	
	public static SoundEnvironment getInstance(Context context, Engine pEngine)
	{
		SoundEnvironment env = new SoundEnvironment();
		
		env.onLoadResources(context, pEngine);
		
		return env;
	}
	
	private void onLoadResources(Context context, Engine pEngine)
	{
		// Any loading failure leaves mBamSound null, so users must check it before playing.
		try {
			this.mBamSound = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), context, "mfx/bam.ogg");
		} catch (final Exception e) {
			this.mBamSound = null;
		}
	}
}
