/*
 * A playable disc on the board: a sprite with a gold highlight sprite, both driven by one Box2D
 * circle body. A touch on the current player's disc while the scene waits makes it the scene's
 * current checker, and go() pushes it and switches the status to moving. Each frame it snaps
 * near-stopped bodies to rest and tells the scene. A disc whose centre leaves the board fades out
 * and is then removed by kill(). The isDied flag is read by all these paths and stops them from
 * touching the body once set.
 */
package ru.elbevia.games.checkers.shape;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;

public class Checker extends DitherSprite {

    /**
     * Shared by every checker; the first argument is density, so each body's mass follows from its
     * radius.
     */
    private static final FixtureDef BALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.015f, /**Упругость*/0.33f, /**Трение*/0.9f);
    /**
     * Box2D linear damping, which bleeds speed off a sliding body each step until the snap-to-rest
     * check in onManagedUpdate stops it.
     */
    private static final float LINEAR_DAMPING = 1; //ToDo: Надо использовать расчет силы трения
    private Body mBody;
    private GameScene mScene;
    private int mColor;
    /**
     * Highlight drawn around the checker; it stays transparent until turnOn or turnOnOff fades it
     * in.
     */
    private DitherSprite mGoldSprite;
    private PhysicsConnector mConnector;
    private PhysicsConnector mGoldConnector;
    /**
     * Set once the checker leaves the board or is killed, and never cleared.
     */
    private boolean isDied = false;

    public Checker(float pX, float pY, int color, final GameScene pScene) {
        // Colour 0 picks the first ball texture, any other value the second.
        super(pX, pY, color == 0 ? pScene.getTEnv().mBallTextureRegion : pScene.getTEnv().mBall2TextureRegion);
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);


        mGoldSprite = new DitherSprite(pX, pY, pScene.getTEnv().mGoldBallTextureRegion);
        mGoldSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mGoldSprite.setAlpha(0);

        mScene = pScene;
        mColor = color;
        pScene.registerTouchArea(this);
        // Scales the disc to 8 units less than a board cell; e.g. a 48-unit cell and a 64-unit
        // texture give 40 / 64 = 0.625.
        this.setScale((pScene.getBoard().getBlockSize() - 8) / this.getWidth());
        // pX and pY are taken as the centre, so half the unscaled size is subtracted to get the
        // top-left.
        this.setPosition(pX - (this.getWidth() / 2f), pY - (this.getHeight() / 2f));

        // The highlight is scaled to the full cell size, so it shows as a ring a few units wider
        // than the disc.
        mGoldSprite.setScale((pScene.getBoard().getBlockSize()) / this.getWidth());
        mGoldSprite.setPosition(pX - (this.getWidth() / 2f), pY - (this.getHeight() / 2f));

        // The circle body is built from the sprite's current scale and position, so the calls
        // above must come first.
        mBody = PhysicsFactory.createCircleBody(mScene.getPhysicsWorld(),
            this,
            BodyDef.BodyType.DynamicBody, BALL_FIXTURE_DEF
        );

        mBody.setLinearDamping(LINEAR_DAMPING);
        // The disc and its highlight are tied to the same body, both taking its position and
        // rotation, so they move as one.
        mConnector = new PhysicsConnector(this, mBody, true, true, false, false);
        mScene.getPhysicsWorld().registerPhysicsConnector(mConnector);
        mGoldConnector = new PhysicsConnector(mGoldSprite, mBody, true, true, false, false);
        pScene.getPhysicsWorld().registerPhysicsConnector(mGoldConnector);

        // Movement comes only from the body through the connectors.
        this.setUpdatePhysics(false);
        // Only the highlight is added to the layer here; kill() removes this sprite from the same
        // layer as well.
        pScene.getCheckersLayer().addEntity(mGoldSprite);

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        // Selection happens only on touch-down, and only when this checker is alive, nothing is
        // moving, it belongs to the current player and the status is WAIT.
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //ToDo: Проверить доступность ближайшего хода шашки, т.к. бьющие шашки обязаны быть доступными
            if (!this.isDied && !mScene.gameInMoving() && mScene.getStatus().getCurrentPlayer() == mColor && mScene.getStatus().getCurrentStatus() == StatusGame.STATUS_WAIT) {
                mScene.setCurrentChecker(this);
            }
        }
        return false;
    }

    public Body getBody() {
        return mBody;
    }

    public boolean isMoving() {
        // A dead checker never counts as moving, and its body, which may already be destroyed, is
        // not read.
        return !this.isDied && this.mBody.getLinearVelocity().len() > 0.001;
    }

    public boolean isDied() {
        return this.isDied;
    }

    public int getColor() {
        return this.mColor;
    }

    /**
     * Impulses longer than 1 are cut to unit length, e.g. (3, 4) becomes (0.6, 0.8); nor() changes
     * the caller's vector in place.
     */
    public void go(Vector2 pVector) {
        if (pVector.len() > 1) pVector.nor();
        // The point argument is the world origin, not the body's centre; any spin that adds is
        // cancelled on the next line.
        mBody.applyLinearImpulse(pVector, new Vector2());
        mBody.setAngularVelocity(0.0f);
        // Blocks new selections in onAreaTouched, which needs the waiting status.
        mScene.getStatus().setStatus(StatusGame.STATUS_MOVING);
    }

    public void kill() {
        // Set first so isMoving and onManagedUpdate stop reading the body before it is destroyed.
        this.isDied = true;
        // Connectors are removed before destroyBody so neither one reads a destroyed body on a
        // later update.
        mScene.getPhysicsWorld().unregisterPhysicsConnector(mConnector);
        mScene.getPhysicsWorld().unregisterPhysicsConnector(mGoldConnector);
        mScene.getPhysicsWorld().destroyBody(mBody);
        mScene.getCheckersLayer().removeEntity(this);
        mScene.getCheckersLayer().removeEntity(this.mGoldSprite);
        mScene.unregisterTouchArea(this);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (!this.isDied) {
            // Tests the sprite's centre, so a checker falls off once its centre crosses the board
            // edge.
            if (!mScene.getBoard().inBoard(getX() + (this.getWidth() / 2f), getY() + (this.getHeight() / 2f))) {
                this.isDied = true;
                // isDied is set before this call so this checker no longer reports itself as
                // moving.
                mScene.movingGameMaybeStopped();

                //Останавливаем все возможные модификаторы
                this.clearShapeModifiers();

                // Fades out over one second; the body stays live during the fade and is removed
                // only afterwards.
                this.addShapeModifier(new AlphaModifier(1, 1, 0, new IShapeModifier.IShapeModifierListener() {
                    @Override
                    public void onModifierFinished(IModifier<IShape> iShapeIModifier, IShape iShape) {
                        // kill() is posted to run later instead of being called inside the
                        // modifier callback, so the body and entities are not removed in the
                        // middle of the update pass.
                        mScene.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                kill();
                            }
                        });
                    }
                }));
            }
        }

        // Checked again because the block above may have just set isDied.
        if (!this.isDied) {
            float v = this.mBody.getLinearVelocity().len();
            // Speeds between 0 and 0.1 count as stopped and are set to exactly 0, e.g. 0.05
            // becomes 0. A body already at 0 is skipped, so the scene is not told again every
            // frame.
            if (v > 0 && v < 0.1) { //Остановленное тело, в общем то
                this.mBody.setLinearVelocity(new Vector2());
                this.mBody.setAngularVelocity(0.0f);
                mScene.movingGameMaybeStopped();
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    public void turnOn() {
        // Clearing first keeps an earlier fade from fighting the new one.
        this.mGoldSprite.clearShapeModifiers();
        this.mGoldSprite.addShapeModifier(new AlphaModifier(1, 0, 1));
    }

    public void turnOff() {
        this.mGoldSprite.clearShapeModifiers();
        this.mGoldSprite.addShapeModifier(new AlphaModifier(1, 1, 0));
    }

    public void turnOnOff() {
        this.mGoldSprite.clearShapeModifiers();
        // A blink: a 0.33 s fade in, then a chained 0.33 s fade out.
        this.mGoldSprite.addShapeModifier(new AlphaModifier(0.33f, 0, 1, new IShapeModifier.IShapeModifierListener() {
            @Override
            public void onModifierFinished(IModifier<IShape> iShapeIModifier, IShape iShape) {
                Checker.this.mGoldSprite.addShapeModifier(new AlphaModifier(0.33f, 1, 0));
            }
        }));
    }
}
