/*
 * Short-lived notice in the middle of the camera view: a half-transparent box with a white border,
 * one of four icons and a text line. showAndHide() starts a cycle driven by onUpdate: a fade in
 * over TIME seconds, a hold for TIME and a fade out over TIME, about 1.65 s in all. When the cycle
 * ends, or when reset() cuts it short, the callback given to showAndHide runs once through
 * setRunAfterHide. addToLayer must be called to put the parts on screen.
 */
package ru.elbevia.games.checkers.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

import ru.elbevia.games.checkers.scene.GameScene;

public class MessageBox implements ICombinationShapes, IUpdateHandler {
    private GameScene mScene;
    private final int ICON_SIZE = 64;
    private Rectangle mRectangle;
    private Line[] mBorder = new Line[4];
    /**
     * Slots 0 and 1 use the two ball textures and slots 2 and 3 two more icon textures; all four
     * sit at the same spot.
     */
    private Sprite[] mIcon = new Sprite[4];
    private ChangeableText mMessage;
    private Sprite mCurrentIcon = null;

    /** Управление сразу всем */
    private int mCurrentStatus = STATUS_HIDE;
    private float mTime = 0;
    private static final float TIME = 0.55f;

    private EaseLinear mFunction =  EaseLinear.getInstance();
    private Runnable mRunAfterHide = null;

    /**
     * Phases in cycle order; onUpdate steps through them with (status + 1) % 4, so after
     * SHOW_TO_HIDE it wraps back to HIDE.
     */
    private static final int STATUS_HIDE = 0x00;
    private static final int STATUS_HIDE_TO_SHOW = 0x01;
    private static final int STATUS_SHOW = 0x02;
    private static final int STATUS_SHOW_TO_HIDE = 0x03;

    public MessageBox(GameScene pScene) {
        mScene = pScene;

        // A fixed 200 by 100 box centred on the camera.
        float width = 200;
        float height = 100;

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

        // The icon sits 7 units from the left and centred vertically, 50 - 32 = 18 units below the
        // top.
        mIcon[0] = new Sprite(mRectangle.getX() + 7,
            mRectangle.getY() + mRectangle.getHeight()/2 - ICON_SIZE/2,
            mScene.getTEnv().mBallTextureRegion);

        mIcon[1] = new Sprite(mIcon[0].getX(),
            mIcon[0].getY(),
            mScene.getTEnv().mBall2TextureRegion);

        mIcon[2] = new Sprite(mIcon[0].getX(),
            mIcon[0].getY(),
            mScene.getTEnv().mIconUserTextureRegion);

        mIcon[3] = new Sprite(mIcon[0].getX(),
            mIcon[0].getY(),
            mScene.getTEnv().mIconAndroidTextureRegion);

        for (Sprite s : mIcon) {
            if (s != null) {
                s.setWidth(ICON_SIZE);
                s.setHeight(ICON_SIZE);
                s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            }
        }

        // No icon until setMessage picks one.
        setVisibleIcon(-1);

        mMessage = new ChangeableText(mRectangle.getX() + mRectangle.getScaleCenterX(), mRectangle.getY() + mRectangle.getScaleCenterY(),
            mScene.getTEnv().mMessageFont, "", 40);

        mMessage.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Default text and icon; callers replace them with setMessage.
        setMessage(0, "play");

        for (Line l : mBorder)
            l.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        setAlpha(0);

        // Registered at once, so onUpdate runs every frame but does nothing while hidden.
        mScene.registerUpdateHandler(this);
    }

    public void showAndHide(Runnable run) {
        // Any callback still pending from an earlier cycle is run by reset() here before the new
        // one is stored.
        reset();
        mCurrentStatus = STATUS_HIDE_TO_SHOW;
        mTime = TIME;
        setRunAfterHide(run);
    }

    public void setAlpha(float pAlpha) {
        mRectangle.setAlpha(pAlpha);
        // Only the chosen icon fades; the others stay hidden.
        if (mCurrentIcon != null) {
            mCurrentIcon.setAlpha(pAlpha);
        }

        mMessage.setAlpha(pAlpha);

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
    }

    public void setMessage(int pIcon, String pText) {
        setVisibleIcon(pIcon);

        mMessage.setText(pText);
        float newX, newY;

        newX = mRectangle.getX() + mRectangle.getWidth()/2;
        // The text is centred on the box's middle row; with an icon it also shifts right by (7 +
        // 64) / 2 = 35.5 units to clear it.
        newY = mRectangle.getY() + mRectangle.getHeight()/2;
        if (mCurrentIcon != null) {
            newX += ((mCurrentIcon.getX() + mCurrentIcon.getWidth() - mRectangle.getX()) / 2);
        }
        mMessage.setPosition(newX - mMessage.getWidth()/2, newY - mMessage.getHeight()/2);
    }

    private void setVisibleIcon(int pIcon) {
        mCurrentIcon = null;
        for (int i = 0; i < mIcon.length; i++) {
            // Stops at the first empty slot; -1 or an index out of range hides every icon and
            // leaves mCurrentIcon null.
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
            // Clamped so each fade ends on alpha 1 or 0 exactly.
            mTime = Math.max(mTime - pSeconds, 0);

            switch (mCurrentStatus){
                case STATUS_HIDE_TO_SHOW:
                    // Fade in: 1 - mTime / TIME for a linear ease; e.g. 0.11 s left gives 0.8.
                    setAlpha(1 - mFunction.getPercentageDone(mTime, TIME, 0, 1));
                    break;
                case STATUS_SHOW_TO_HIDE:
                    // Fade out: mTime / TIME, falling from 1 to 0.
                    setAlpha(mFunction.getPercentageDone(mTime, TIME, 0, 1));
                    break;
            }

            // SHOW has no case above, so it holds the box at full alpha for one TIME period before
            // the fade out.
            if (mTime <= 0) {
                mTime = TIME;
                mCurrentStatus = (mCurrentStatus + 1) % 4;

                if (mCurrentStatus == STATUS_HIDE) {
                    // Runs the stored callback once the box is fully hidden, and clears it.
                    setRunAfterHide(null);
                }
            }
        }
    }

    @Override
    public void reset() {
        // Leaves the current alpha as it is, so a box cut short mid-fade stays partly visible
        // until the next fade.
        mCurrentStatus = STATUS_HIDE;
        mTime = 0;
        setRunAfterHide(null);
    }

    /**
     * A pending callback always runs before it is replaced, so none is dropped. Passing null is
     * how it gets fired. It runs on the calling thread, after the field is replaced, so a callback
     * that shows the next message is not run again.
     */
    public void setRunAfterHide(Runnable pRunAfterHide) {
        Runnable run = mRunAfterHide;
        this.mRunAfterHide = pRunAfterHide;
        //Если прошлое событие не обработано - выполним его
        if (run != null) {
            run.run();
        }
    }
}
