/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(GL10.GL_NEAREST, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, true);

	public final int mFilter;
	public final boolean mPreMultipyAlpha;

	private TextureOptions(final int pFilter, final boolean pPreMultipyAlpha) {
		this.mFilter = pFilter;
		this.mPreMultipyAlpha = pPreMultipyAlpha;
	}
}
