package ru.elbevia.games.checkers.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite drawn with GL dithering turned on, so that smooth gradients show no bands.
 */
public class DitherSprite extends Sprite {

	public DitherSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	protected void onInitDraw(GL10 pGL) {
		super.onInitDraw(pGL);
		pGL.glEnable(GL10.GL_DITHER);
	}
}
