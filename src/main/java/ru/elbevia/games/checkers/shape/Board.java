/*
 * Lays out an 8 by 8 checkerboard centred on a given point and turns cell indices into screen
 * coordinates. The constructor derives a border one thirty-second of the board side and square
 * cells that fill the rest. addToLayer adds sprites for the cells, the edge strips and the four
 * corners, and the getters let pieces be placed at cell centres.
 */
package ru.elbevia.games.checkers.shape;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.PointF;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.sprite.Sprite;

import ru.elbevia.games.checkers.scene.GameScene;

public class Board implements ICombinationShapes {
	private int size = 8;
	private GameScene mScene;
	private float mBorderSize;
	private PointF mPosition;
	private float mBoardSize;
	private float mBlockSize;

	public Board(float pCenterX, float pCenterY, float pBoardSize,
			GameScene pScene) {
		// Example: a board side of 320 gives a border of 10 and cells of (320 - 20) / 8 = 37.5.
		mBorderSize = 1 * pBoardSize / 32;
		mPosition = new PointF(pCenterX - pBoardSize / 2, pCenterY
				- pBoardSize / 2);
		mBoardSize = pBoardSize;
		mBlockSize = (mBoardSize - 2 * mBorderSize) / size;
		mScene = pScene;
	}

	public void addToLayer(ILayer layer) {
		float x = mPosition.x + mBorderSize, y;
		for (int i = 0; i < size; i++, x += mBlockSize) {
			y = mPosition.y + mBorderSize;
			for (int j = 0; j < size; j++, y += mBlockSize) {
				// Cells whose index sum is even use the white texture, so the corner cell (0, 0)
				// is white.
				Sprite sr = new Sprite(
						x,
						y,
						((i + j) % 2 == 0) ? mScene.getTEnv().mSquareWhiteTextureRegion
								: mScene.getTEnv().mSquareBlackTextureRegion);
				// Each tile is one unit larger than the step between tiles, so neighbours overlap
				// instead of leaving gaps.
				sr.setWidth(mBlockSize + 1);
				sr.setHeight(mBlockSize + 1);
				layer.addEntity(sr);
				sr.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);
				// Each cell gets a random alpha from 0.7 to 1.0, so the squares vary slightly in
				// shade.
				sr.setAlpha((float) (0.7f + Math.random() * 0.3f));
			}
		}
		// One strip per column along the top edge and one along the bottom, the bottom one turned
		// 180 degrees about its centre.
		x = mPosition.x + mBorderSize;
		for (int i = 0; i < size; i++, x += mBlockSize) {
			DitherSprite b = new DitherSprite(x, mPosition.y,
					mScene.getTEnv().mBorderBoardTextureRegion);
			b.setWidth(mBlockSize + 1);
			b.setHeight(mBorderSize);
			layer.addEntity(b);
			y = mPosition.y + mBorderSize + size * mBlockSize;
			b = new DitherSprite(x, y, mScene.getTEnv().mBorderBoardTextureRegion);
			b.setWidth(mBlockSize + 1);
			b.setHeight(mBorderSize);
			b.setRotationCenter(mBlockSize / 2, mBorderSize / 2);
			b.setRotation(180f);
			layer.addEntity(b);
		}
		y = mPosition.y + mBorderSize;
		// One strip per row on each side, each turned by 90 degrees about a corner so that it runs
		// vertically beside its row.
		for (int i = 0; i < size; i++, y += mBlockSize) {
			DitherSprite b = new DitherSprite(mPosition.x - mBlockSize, y,
					mScene.getTEnv().mBorderBoardTextureRegion);
			b.setWidth(mBlockSize + 1);
			b.setHeight(mBorderSize);
			b.setRotationCenter(mBlockSize, 0);
			b.setRotation(-90f);
			layer.addEntity(b);
			b = new DitherSprite(mPosition.x + mBorderSize + size * mBlockSize,
					y - mBorderSize, mScene.getTEnv().mBorderBoardTextureRegion);
			b.setWidth(mBlockSize + 1);
			b.setHeight(mBorderSize);
			b.setRotationCenter(0, mBorderSize);
			b.setRotation(90f);
			layer.addEntity(b);
		}
		// The four corner squares, each the size of the border, are turned in steps of 90 degrees
		// to face their own corner.
		DitherSprite b = new DitherSprite(mPosition.x, mPosition.y,
				mScene.getTEnv().mBorderSBoardTextureRegion);
		b.setWidth(mBorderSize);
		b.setHeight(mBorderSize);
		b.setRotationCenter(mBorderSize / 2, mBorderSize / 2);
		b.setRotation(-90f);
		layer.addEntity(b);
		b = new DitherSprite(mPosition.x + mBoardSize - mBorderSize,
				mPosition.y, mScene.getTEnv().mBorderSBoardTextureRegion);
		b.setWidth(mBorderSize);
		b.setHeight(mBorderSize);
		b.setRotationCenter(mBorderSize / 2, mBorderSize / 2);
		layer.addEntity(b);
		b = new DitherSprite(mPosition.x, mPosition.y + mBoardSize
				- mBorderSize, mScene.getTEnv().mBorderSBoardTextureRegion);
		b.setWidth(mBorderSize);
		b.setHeight(mBorderSize);
		b.setRotationCenter(mBorderSize / 2, mBorderSize / 2);
		b.setRotation(180f);
		layer.addEntity(b);
		b = new DitherSprite(mPosition.x + mBoardSize - mBorderSize,
				mPosition.y + mBoardSize - mBorderSize,
				mScene.getTEnv().mBorderSBoardTextureRegion);
		b.setWidth(mBorderSize);
		b.setHeight(mBorderSize);
		b.setRotationCenter(mBorderSize / 2, mBorderSize / 2);
		b.setRotation(90f);
		layer.addEntity(b);

	}

	/**
	 * Only x is used here and only y in getCenterYBlock. Example: with the numbers above, column 0
	 * is centred at position.x + 18.75 + 10.
	 */
	public float getCenterXBlock(int x, int y) {
		return mPosition.x + x * mBlockSize + mBlockSize / 2 + mBorderSize;
	}

	public float getCenterYBlock(int x, int y) {
		return mPosition.y + y * mBlockSize + mBlockSize / 2 + mBorderSize;
	}

	public float getBlockSize() {
		return mBlockSize;
	}

	public float getBoardSize() {
		return mBoardSize;
	}

	/**
	 * The test covers the whole board, border included, with edges counted as inside.
	 */
	public boolean inBoard(float pX, float pY) {
		return pX >= mPosition.x && pY >= mPosition.y
				&& pX <= mPosition.x + mBoardSize
				&& pY <= mPosition.y + mBoardSize;
	}

	public PointF getPosition() {
		return mPosition;
	}

}
