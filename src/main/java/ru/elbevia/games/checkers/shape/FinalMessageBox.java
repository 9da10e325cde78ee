/*
 * End-of-game panel: a half-transparent rectangle with a white border, one of two ball icons and a
 * message. When built with scores it also has a score line and a button that closes the activity
 * and opens the rating screen. The constructor lays everything out around the camera centre, makes
 * it fully transparent and registers itself as an update handler. addToLayer must be called to put
 * the parts on screen, and show() then fades them in over TIME seconds through onUpdate. After the
 * fade it stays shown until reset().
 */
package ru.elbevia.games.checkers.shape;

import android.app.Activity;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

import ru.elbevia.games.checkers.activity.ActivityController;
import ru.elbevia.games.checkers.scene.GameScene;

public class FinalMessageBox implements ICombinationShapes, IUpdateHandler {
    private GameScene mScene;
    /**
     * Side of each icon in units, also used to place the message and score lines.
     */
    private final int ICON_SIZE = 64;
    private Rectangle mRectangle;
    private Line[] mBorder = new Line[4];
    private Sprite[] mIcon = new Sprite[2];
    private ChangeableText mMessage;
    private Sprite mScoreSprite;
    private ChangeableText mScoreText;
    private Sprite mCurrentIcon = null;

    /** Управление сразу всем */
    private int mCurrentStatus = STATUS_HIDE;
    /**
     * Seconds left in the current phase; onUpdate counts it down to 0.
     */
    private float mTime = 0;
    private static final float TIME = 0.55f;

    private EaseLinear mFunction =  EaseLinear.getInstance();
    private Runnable mRunAfterHide = null;

    /**
     * Phases of onUpdate; only HIDE_TO_SHOW animates, and SHOW is final until reset().
     */
    private static final int STATUS_HIDE = 0x00;
    private static final int STATUS_HIDE_TO_SHOW = 0x01;
    private static final int STATUS_SHOW = 0x02;

    public FinalMessageBox(GameScene pScene, boolean withScores) {
        mScene = pScene;

        // The box is 250 by 78, or 350 by 182 with scores, centred on the camera.
        float width = 250;
        float height = 78;
        if (withScores) {
            width += 100;
            height += 104;
        }
        mRectangle = new Rectangle(
            mScene.getCamera().getCenterX() - width/2,
            mScene.getCamera().getCenterY() - height/2,
            width, height
        );

        mRectangle.setColor(0, 0, 0, 0.5f);

        //Верхняя линия
        mBorder[0] = new Line(mRectangle.getX(), mRectangle.getY(),
            mRectangle.getX() + mRectangle.getWidth(), mRectangle.getY());

        //right line
        mBorder[1] = new Line(mRectangle.getX() + mRectangle.getWidth(), mRectangle.getY(),
            mRectangle.getX() + mRectangle.getWidth(), mRectangle.getY() + mRectangle.getHeight());

        //botton line
        mBorder[2] = new Line(mRectangle.getX() + mRectangle.getWidth(), mRectangle.getY() + mRectangle.getHeight(),
            mRectangle.getX(), mRectangle.getY() + mRectangle.getHeight());

        //left line
        mBorder[3] = new Line(mRectangle.getX(), mRectangle.getY() + mRectangle.getHeight(),
            mRectangle.getX(), mRectangle.getY());

        // Top-left icon with a 7-unit margin; both icons share this spot and only one is visible.
        mIcon[0] = new Sprite(mRectangle.getX() + 7,
            mRectangle.getY() + 7,
            mScene.getTEnv().mBallTextureRegion);

        mIcon[1] = new Sprite(mIcon[0].getX(),
            mIcon[0].getY(),
            mScene.getTEnv().mBall2TextureRegion);


        for (Sprite s : mIcon) {
            if (s != null) {
                s.setWidth(ICON_SIZE);
                s.setHeight(ICON_SIZE);
                s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            }
        }

        // Hides both icons until show or setMessage picks one.
        setVisibleIcon(-1);

        mMessage = new ChangeableText(mRectangle.getX() + mRectangle.getScaleCenterX(), mRectangle.getY() + mRectangle.getScaleCenterY(),
            mScene.getTEnv().mMessageFont, "", 40);

        mMessage.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);



        if (withScores) {
            mScoreText = new ChangeableText(0, 0, mScene.getTEnv().mMessageFont, "", 40);
            mScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Score button: grows to 1.05 on touch-down, shrinks back on an outside event, and
            // acts on touch-up.
            mScoreSprite = new Sprite(0,0, mScene.getTEnv().mMenuScoresTextureRegion) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        setScale(1.05f);
                    }
                    if (MotionEvent.ACTION_OUTSIDE == pSceneTouchEvent.getAction()) {
                        setScale(1f);
                    }
                    if (MotionEvent.ACTION_UP == pSceneTouchEvent.getAction()) {
                        //Обработчик кнопки
                        final Activity context = (Activity) mScene.getInfoGame().getContext();
                        // Finishing the activity and opening the rating screen go through the
                        // Android UI thread, not the thread delivering the touch.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                context.finish();
                                ActivityController.openRating(mScene.getInfoGame().getContext(), false);
                            }
                        });
                    }
                    return false;
                }
            };
            // Centred horizontally and placed 5 units above the bottom edge.
            mScoreSprite.setPosition(mRectangle.getX() + mRectangle.getScaleCenterX() - mScoreSprite.getWidth()/2,
                mRectangle.getY() + mRectangle.getHeight() - mScoreSprite.getHeight() - 5);
            mScoreSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        // Sets a default text so the message has a size and position before the first show.
        setMessage(0, "win");

        for (Line l : mBorder)
            l.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Everything starts invisible; only show() brings it up.
        setAlpha(0);

        // Registered at once, so onUpdate runs every frame but does nothing while hidden.
        mScene.registerUpdateHandler(this);
    }

    public void show(int pIcon, int pScore) {
        // Resets the phase first, so a second call restarts the fade from alpha 0.
        reset();
        // Picking the icon also sets its alpha to 0 so it fades in with the rest; the message text
        // stays as setMessage left it.
        setVisibleIcon(pIcon);

        setScore(pScore);

        mCurrentStatus = STATUS_HIDE_TO_SHOW;
        mTime = TIME;
    }

    public void setAlpha(float pAlpha) {
        mRectangle.setAlpha(pAlpha);
        // Only the chosen icon is faded; the other stays hidden through its visible flag.
        if (mCurrentIcon != null) {
            mCurrentIcon.setAlpha(pAlpha);
        }

        mMessage.setAlpha(pAlpha);
        // The score parts exist only when built with scores.
        if (mScoreText != null && mScoreSprite != null) {
            mScoreText.setAlpha(pAlpha);
            mScoreSprite.setAlpha(pAlpha);
        }

        for (Line l : mBorder) {
            l.setAlpha(pAlpha);
        }
    }

    @Override
    public void addToLayer(ILayer pLayer) {
        pLayer.addEntity(mRectangle);
        for (Line l : mBorder) pLayer.addEntity(l);
        pLayer.addEntity(mMessage);
        for (Sprite s : mIcon) {
            if (s != null)
                pLayer.addEntity(s);
        }
        // The score button becomes touchable only once added to a layer.
        if (mScoreText != null && mScoreSprite != null) {
            pLayer.addEntity(mScoreText);
            pLayer.addEntity(mScoreSprite);
            mScene.registerTouchArea(mScoreSprite);
        }
    }

    public void setMessage(int pIcon, String pText) {
        setVisibleIcon(pIcon);

        mMessage.setText(pText);
        float newX, newY;

        newX = mRectangle.getX() + mRectangle.getWidth()/2;
        // The text centres on the icon row, 7 + 32 = 39 units below the box top, which is the
        // middle of the 78-unit box without scores.
        newY = (mCurrentIcon != null ? mCurrentIcon.getY() : mIcon[0].getY()) + ICON_SIZE/2;
        if (mCurrentIcon != null) {
            // With an icon, the centre moves right by half the span up to the icon's right edge:
            // (7 + 64) / 2 = 35.5 units.
            newX += ((mCurrentIcon.getX() + mCurrentIcon.getWidth() - mRectangle.getX()) / 2);
        }
        mMessage.setPosition(newX - mMessage.getWidth()/2, newY - mMessage.getHeight()/2);
    }

    public void setScore(int pScore) {
        if (mScoreText != null) {
            mScoreText.setText("Your score: " + pScore);
            float newX, newY;

            newX = mRectangle.getX() + mRectangle.getWidth()/2;
            // The score line sits 64 + 32 = 96 units below the box top, under the icon row.
            newY = mRectangle.getY() + ICON_SIZE + 32;

            mScoreText.setPosition(newX - mScoreText.getWidth()/2, newY - mMessage.getHeight()/2);
        }
    }

    /**
     * Stops at the first empty slot; -1 or an index out of range hides all icons and leaves
     * mCurrentIcon null.
     */
    private void setVisibleIcon(int pIcon) {
        mCurrentIcon = null;
        for (int i = 0; i < mIcon.length; i++) {
            if (mIcon[i] == null) break;

            mIcon[i].setVisible(pIcon == i);
            if (pIcon == i) {
                mCurrentIcon = mIcon[i];
                mCurrentIcon.setAlpha(0);
            }
        }
    }

    @Override
    public void onUpdate(float pSeconds) {
        if (mCurrentStatus != STATUS_HIDE) {
            // Clamped at 0 so the last frame of the fade sets alpha to exactly 1.
            mTime = Math.max(mTime - pSeconds, 0);

            switch (mCurrentStatus){
                case STATUS_HIDE_TO_SHOW:
                    // For a linear ease this is mTime / TIME, so alpha rises from 0 to 1; e.g.
                    // 0.33 s left gives 1 - 0.6 = 0.4.
                    setAlpha(1 - mFunction.getPercentageDone(mTime, TIME, 0, 1));
                    break;
            }

            // HIDE_TO_SHOW becomes SHOW after TIME seconds; SHOW is never advanced, so mTime just
            // falls to 0 and the box stays up.
            if (mTime <= 0 && mCurrentStatus != STATUS_SHOW) {
                mTime = TIME;
                mCurrentStatus = (mCurrentStatus + 1) % 4;
            }
        }
    }

    @Override
    public void reset() {
        // Stops the fade where it is; the parts keep their current alpha.
        mCurrentStatus = STATUS_HIDE;
        mTime = 0;
    }
}
