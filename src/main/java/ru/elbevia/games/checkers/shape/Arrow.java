/*
 * Draws a drag arrow as one sprite whose top middle sits on the start point, rotated toward the
 * finish point and scaled by the drag distance up to MAX_LENGTH. setStart fixes the anchor,
 * setFinish updates rotation, scale and alpha, and getVector2 reports the drag scaled so that full
 * length is 1.
 */
package ru.elbevia.games.checkers.shape;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.layer.ILayer;

import ru.elbevia.games.checkers.scene.GameScene;

public class Arrow implements ICombinationShapes {
	private static final int MAX_LENGTH = 200;
	private DitherSprite mLineSprite;
	private Vector2 mStart;
	private Vector2 mFinish;
	private GameScene mScene;

	public Arrow(GameScene pScene) {
		mLineSprite = null;
		mStart = new Vector2(0, 0);
		mFinish = new Vector2(0, 0);
		mScene = pScene;
		mLineSprite = new DitherSprite(0, 0,
				mScene.getTEnv().mArrowLineTextureRegion);
		mLineSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLineSprite.setRotationCenter(mLineSprite.getWidth() / 2, 0);
		mLineSprite.setScaleCenter(mLineSprite.getWidth() / 2, 0);
		setVisible(false);
	}

	@Override
	public void addToLayer(ILayer layer) {
		layer.addEntity(mLineSprite);
	}

	public void setStart(float x, float y) {
		mStart.set(x, y);
		// A new arrow has no length until setFinish, so a tap without a drag shoots nothing.
		mFinish.set(x, y);
		mLineSprite.setPosition(x - mLineSprite.getWidth() / 2, y);
	}

	public void setFinish(float x, float y) {
		float px = x - mStart.x, py = y - mStart.y;
		float len = (float) Math.sqrt(px * px + py * py);
		// Drags longer than MAX_LENGTH are cut back along the same direction. Example: a drag of
		// (300, 0) ends at start + (200, 0) with scale 1.
		if (len > MAX_LENGTH) {
			x = mStart.x + px / len * MAX_LENGTH;
			y = mStart.y + py / len * MAX_LENGTH;
			len = MAX_LENGTH;
		}
		mLineSprite
				.setRotation((float) (Math.atan2(py, px) / Math.PI * 180 - 90));
		mLineSprite.setScale(len / MAX_LENGTH);
		mFinish.set(x, y);
		// 0.22 of MAX_LENGTH is 44 units; shorter drags are drawn at half alpha.
		if (getVector2().len() > 0.22f)
			setAlpha(1f);
		else
			setAlpha(0.5f);
	}

	public void setVisible(boolean pVisible) {
		mLineSprite.setVisible(pVisible);
	}

	public void setAlpha(float pAlpha) {
		mLineSprite.setAlpha(pAlpha);
	}

	public Vector2 getVector2() {
		return new Vector2(mFinish).sub(mStart).mul(1f / MAX_LENGTH);
	}
}
