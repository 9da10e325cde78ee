/*
 * Draws one player's status strip: the row of remaining troop sprites, a player icon, a small ball
 * marker and optional score text. The constructor lays the row out from one screen edge inward and
 * fixes the text area between the row and the icon. addToLayer must run before popAndActivate,
 * because the fade-out callback removes the sprite through the stored layer. Each popAndActivate
 * fades out the top sprite, then flips the zigzag of the rest and brightens the new top.
 */
package ru.elbevia.games.checkers.shape;

import java.util.Iterator;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveYModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;

public class StatusTroops implements ICombinationShapes {
	private float mY;
	private float mLeftBorderText;
	private float mRightBorderText;
	private float mCenterText;
	private int mPlayer;
	private Sprite mIcon;
	private Sprite mSmallIcon;
	private ChangeableText mScore;
	private Stack<DitherSprite> mTroops;
	private ILayer mLayer = null;
	private GameScene mScene;

	/**
	 * 
	 * @param pScene
	 * @param pY
	 * @param left
	 *            - считать идет расчет от левого края экрана
	 * @param pPlayer
	 * @param showScore
	 */
	public StatusTroops(GameScene pScene, float pY, boolean left, int pPlayer,
			boolean showScore) {
		mTroops = new Stack<DitherSprite>();
		mScene = pScene;
		mY = pY;
		mPlayer = pPlayer;

		float x = mScene.getCamera().getMaxX();
		if (left)
			x = mScene.getCamera().getMinX();
		TextureRegion[] types = mScene.getTEnv().mTypesTextureRegion;
		int currentTroops = mScene.getStatus().getCurrentTroops(mPlayer);
		DitherSprite current;
		// Pushed from the highest type index down, so the stack top is index currentTroops. With 5
		// types and currentTroops 2, indices 4, 3 and 2 are drawn and 2 is popped first. Odd or
		// even i + currentTroops alternates the offset between -5 and +5.
		for (int i = types.length - 1; i >= currentTroops; --i) {
			current = new DitherSprite(x, pY - types[i].getHeight() / 2
					+ ((i + currentTroops) % 2 == 0 ? -1 : 1) * 5, types[i]);
			if (!left)
				current.setPosition(x - current.getWidth(), current.getY());
			current.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			current.setAlpha(0.77f);
			mTroops.push(current);
			// Each next sprite overlaps the previous one, shifted by two thirds of its width.
			x += (left ? 1 : -1) * current.getWidth() / 1.5f;
		}

		// Reserves room as if the currentTroops missing sprites were still drawn, each counted at
		// types[0] width divided by 1.5.
		x += (left ? 1 : -1) * currentTroops * types[0].getWidth() / 1.5f;
		mRightBorderText = x;
		mLeftBorderText = x;
		x = 0;

		// player type 1 is the computer player
		mIcon = new Sprite(x, mY, mScene.getStatus().getTypePlayers()[mPlayer] == StatusGame.PLAYER_ANDROID ? mScene
				.getTEnv().mIconAndroidTextureRegion
				: mScene.getTEnv().mIconUserTextureRegion);
		if (left)
			x = mScene.getCamera().getMaxX() - mIcon.getWidth();
		mIcon.setPosition(x, mY - mIcon.getHeight() / 2);

		mSmallIcon = new Sprite(x, mY, mPlayer == 0 ? mScene.getTEnv().mBallTextureRegion : mScene.getTEnv().mBall2TextureRegion);
		mSmallIcon.setSize(mIcon.getWidth() / 3, mIcon.getHeight() / 3);
		if (left)
			mSmallIcon.setPosition(mIcon.getX(),
					mIcon.getY() + mIcon.getHeight() - mSmallIcon.getHeight());
		else
			mSmallIcon.setPosition(mIcon.getX() + mIcon.getWidth()
					- mSmallIcon.getWidth(), mIcon.getY() + mIcon.getHeight()
					- mSmallIcon.getHeight());

		// The text area spans from the row's end to the icon's inner edge.
		if (left)
			mRightBorderText = mIcon.getX();
		else
			mLeftBorderText = mIcon.getX() + mIcon.getWidth();
		mCenterText = (mLeftBorderText + mRightBorderText) / 2;

		if (showScore)
			mScore = new ChangeableText(x, mY - mScene.getTEnv().mMessageFont.getLineHeight() / 2, mScene.getTEnv().mMessageFont, "", 40);
	}

	/**
	 * Уменьшить счетчик и добавить анимацию принадлежности ударить
	 */
	public void popAndActivate() {
		DitherSprite popd = mTroops.pop();
		// The alpha goes from 1 to 0 over one second.
		popd.addShapeModifier(new AlphaModifier(1, 1, 0, new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> iModifier, final IShape iShape) {
				reverse();
				activateElement();
				// Removal of the faded sprite is queued on the scene instead of being done inside
				// the modifier callback.
				mScene.postRunnable(new Runnable() {
					@Override
					public void run() {
						mLayer.removeEntity(iShape);
					}
				});
			}
		}));
	}

	public void activateElement() {
		// After the last pop the stack is empty, so nothing is brightened.
		if (!mTroops.isEmpty())
			mTroops.peek().addShapeModifier(new AlphaModifier(1, 0.77f, 1));
	}

	public void refreshScore() {
		if (mScore != null) {
			int score = mScene.getStatus().getScore(mPlayer);
			mScore.setText(String.valueOf(score));
			// Re-centred after every text change, because the width grows with the number of
			// digits.
			mScore.setPosition(mCenterText - mScore.getWidth() / 2, mScore.getY());
		}
	}

	@Override
	public void addToLayer(ILayer layer) {
		mLayer = layer;
		Iterator<DitherSprite> iterator = mTroops.iterator();
		while (iterator.hasNext()) {
			Sprite s = iterator.next();
			mLayer.addEntity(s);
		}
		if (mScore != null)
			mLayer.addEntity(mScore);
		mLayer.addEntity(mIcon);
		mLayer.addEntity(mSmallIcon);
		activateElement();
	}

	private void reverse() {
		float yStart, yFinish;
		for (final Sprite s : mTroops) {
			// A sprite centred above mY (offset -5) moves to +5, and one below moves to -5, so the
			// zigzag flips after each pop.
			if (s.getY() + s.getHeight() / 2 < mY) {
				yStart = mY - s.getHeight() / 2 - 5f;
				yFinish = mY - s.getHeight() / 2 + 5f;
			} else {
				yStart = mY - s.getHeight() / 2 + 5f;
				yFinish = mY - s.getHeight() / 2 - 5f;
			}
			s.addShapeModifier(new MoveYModifier(1, yStart, yFinish));
		}
	}
}
