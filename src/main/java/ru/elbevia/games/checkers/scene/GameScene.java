/*
 * Runs one checkers match. It uses five draw layers, a zero-gravity physics world, and drag
 * gestures that flick the selected checker. The constructor builds the helper objects and calls
 * reset, which attaches them and calls newRound. newRound replaces the physics world and
 * regenerates the checkers. Touch input selects nothing by itself: something else calls
 * setCurrentChecker, then the drag sets the arrow and a release launches the checker. Physics
 * contacts toggle the touched checkers and play a sound. The onWin* callbacks show messages and
 * schedule the next round through postRunnable, so it runs on a later scene update.
 */
package ru.elbevia.games.checkers.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;

import ru.elbevia.games.checkers.InfoGame;
import ru.elbevia.games.checkers.R;
import ru.elbevia.games.checkers.SoundEnvironment;
import ru.elbevia.games.checkers.TextureEnvironment;
import ru.elbevia.games.checkers.level.Generator;
import ru.elbevia.games.checkers.shape.Arrow;
import ru.elbevia.games.checkers.shape.Board;
import ru.elbevia.games.checkers.shape.Checker;
import ru.elbevia.games.checkers.shape.DitherSprite;
import ru.elbevia.games.checkers.shape.FinalMessageBox;
import ru.elbevia.games.checkers.shape.MessageBox;
import ru.elbevia.games.checkers.shape.StatusTroops;
import ru.elbevia.utils.Util;

public class GameScene extends Scene implements Scene.IOnSceneTouchListener, ContactListener {

	public static final int GAME_U_vs_A = 0;
	public static final int GAME_U_vs_U = 1;
	public static final int GAME_A_vs_A = 2;
	public static final int GAME_CONTINUE = 3;

	protected TextureEnvironment mTEnv;
	protected SoundEnvironment mSEnv;

	private PhysicsWorld mPhysicsWorld;
	private Camera mCamera;

	private InfoGame mInfoGame;

	private DitherSprite mBackground;
	private Board mBoard;
	private StatusGame mStatus;
	private Generator mGenerator;
	private MessageBox mMessage;
	private int mTypeGame;
	private Arrow mArrow = null;
	private Checker mCurrentChecker = null;
	private ArrayList<Checker> mListCheckers = new ArrayList<Checker>(20);
	private StatusTroops[] mStatusTroops = new StatusTroops[2];
	private FinalMessageBox mFinalMessage;

	public GameScene(TextureEnvironment pTEnv, final SoundEnvironment pSEnv, InfoGame pInfoGame, Camera pCamera, int pTypeGame, boolean pContinue) {
		// Five layers, indexed 0 to 4 by the get*Layer methods: background, board, checkers,
		// arrow, messages.
		super(5);

		this.mTEnv = pTEnv;
		this.mSEnv = pSEnv;
		this.mCamera = pCamera;
		this.mInfoGame = pInfoGame;

		mTypeGame = pTypeGame;

		this.mBackground = new DitherSprite(0, 0, mTEnv.mBackgroundTextureRegion);

		this.mStatus = new StatusGame(this, pTypeGame, pContinue);
		this.mGenerator = new Generator(this, mStatus);
		this.mArrow = new Arrow(this);
		this.mMessage = new MessageBox(this);
		this.mFinalMessage = new FinalMessageBox(this, mTypeGame == GAME_U_vs_A);
		// The board side is the smaller camera dimension minus 10, so it fits on both axes.
		this.mBoard = new Board(pCamera.getCenterX(), pCamera.getCenterY(), Math.min(pCamera.getWidth() - 10, pCamera.getHeight() - 10), this);

		this.setOnSceneTouchListener(this);

		this.reset();
	}

	public void reset() {

		mListCheckers.clear();

		if(mBackground != null) {
			mBackground.setWidth(mCamera.getWidth());
			mBackground.setHeight(mCamera.getHeight());
			this.getBackgroundLayer().addEntity(mBackground);
		}

		mArrow.setVisible(false);
		mArrow.addToLayer(getArrowLayer());

		mBoard.addToLayer(getBoardLayer());

		mMessage.addToLayer(getMessageLayer());

		// A quarter of the total vertical margin is the middle of the gap above or below the
		// centered board. Example: height 800 and board 470 give y = 82.5, so the troop panels sit
		// at 82.5 and 717.5.
		float y = (mCamera.getHeight() - mBoard.getBoardSize()) / 4.0f;

		mStatusTroops[0] = new StatusTroops(this, y, false, 0, false);
		// Index 0 is the top panel and index 1 the bottom one. Only the bottom panel gets the
		// user-versus-AI flag.
		mStatusTroops[1] = new StatusTroops(this, mCamera.getHeight() - y, true, 1, (mTypeGame == GAME_U_vs_A));

		for(int i = 0; i < mStatusTroops.length; i++) {
			mStatusTroops[i].addToLayer(getMessageLayer());
			mStatusTroops[i].refreshScore();
		}

		this.newRound();
	}

	public void newRound() {

		// Old checkers are killed before the list is cleared, because the list is the only
		// reference the scene keeps.
		for(Checker c : mListCheckers) {
			c.kill();
		}

		mListCheckers.clear();

		this.setCurrentChecker(null);

		// The old world is unregistered and disposed before a fresh one replaces it, so bodies
		// from the previous round are dropped. The new world steps 27 times per second with no
		// gravity, since the board is seen from above.
		this.unregisterUpdateHandler(this.mPhysicsWorld);
		if(this.mPhysicsWorld != null) {
			this.mPhysicsWorld.dispose();
		}
		this.mPhysicsWorld = new FixedStepPhysicsWorld(27, new Vector2(0, 0), false);
		this.registerUpdateHandler(this.mPhysicsWorld);
		this.mPhysicsWorld.setContactListener(this);

		// The generator must run after the new world exists, because new checkers need
		// getPhysicsWorld.
		this.mGenerator.generate();

		this.mStatus.setStatus(StatusGame.STATUS_BEGIN);
		this.mStatus.setStatus(StatusGame.STATUS_WAIT);
	}

	public void setCurrentChecker(Checker pChecker) {
		mCurrentChecker = pChecker;
		if(pChecker != null) {
			// The arrow starts at the checker's center, computed from its top-left corner plus
			// half its size.
			mArrow.setStart(pChecker.getX() + pChecker.getWidth() / 2, pChecker.getY() + pChecker.getHeight() / 2);
		} else {
			mArrow.setVisible(false);
		}
	}

	public ILayer getBackgroundLayer() {
		return getLayer(0);
	}

	public ILayer getBoardLayer() {
		return getLayer(1);
	}

	public ILayer getCheckersLayer() {
		return getLayer(2);
	}

	public ILayer getArrowLayer() {
		return getLayer(3);
	}

	public ILayer getMessageLayer() {
		return getLayer(4);
	}

	public Board getBoard() {
		return mBoard;
	}

	public PhysicsWorld getPhysicsWorld() {
		return mPhysicsWorld;
	}

	public SoundEnvironment getSEnv() {
		return this.mSEnv;
	}

	public TextureEnvironment getTEnv() {
		return this.mTEnv;
	}

	public InfoGame getInfoGame() {
		return this.mInfoGame;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public ArrayList<Checker> getListCheckers() {
		return this.mListCheckers;
	}

	public StatusGame getStatus() {
		return this.mStatus;
	}

	public int getTypeGame() {
		return this.mTypeGame;
	}

	public StatusTroops getStatusTroops(int pPlayer) {
		return mStatusTroops[pPlayer];
	}

	public boolean gameInMoving() {
		for(Checker c : mListCheckers) {
			if(c.isMoving()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The status returns to WAIT only once no checker in the list is moving.
	 */
	public void movingGameMaybeStopped() {

		if(!gameInMoving()) {
			onMovingStopped();
		}
	}

	public void onMovingStopped() {
		mStatus.setStatus(StatusGame.STATUS_WAIT);
	}

	public void onWinRound(final int pWin) {

		mMessage.setMessage(-1, Util.getString(mInfoGame.getContext(), R.string.messageNextRound));
		mMessage.showAndHide(
				new Runnable() {
					@Override
					public void run() {
						GameScene.this.postRunnable(
								new Runnable() {
									@Override
									public void run() {
										GameScene.this.newRound();
									}
								}
								);
					}
				}
				);
	}

	public void onWinLevel(final int pWin) {

		// The panel popped is the other player's: pWin 0 pops index 1, and pWin 1 pops index 0.
		mStatusTroops[(pWin + 1) % 2].popAndActivate();

		mMessage.setMessage(-1, Util.getString(mInfoGame.getContext(), R.string.messageNextRound));
		mMessage.showAndHide(
				new Runnable() {
					@Override
					public void run() {
						GameScene.this.postRunnable(
								new Runnable() {
									@Override
									public void run() {
										// newRound is posted rather than called inside the message
										// callback, so it runs on a later scene update.
										GameScene.this.newRound();
									}
								}
								);
					}
				}
				);
	}

	public void onWin(final int pWin) {
		postRunnable(
				new Runnable() {
					@Override
					public void run() {
						// A negative pWin is treated as player 0; for example, -1 becomes 0.
						final int win = Math.max(pWin, 0);

						mFinalMessage.addToLayer(GameScene.this.getMessageLayer());

						int score = mStatus.getScore(win);
						// when the winner is the AI, show the other player's score
						if (mStatus.getTypePlayers()[win] == StatusGame.PLAYER_ANDROID) {
							score = mStatus.getScore((win + 1) % 2);
						}
						mFinalMessage.show(win, score);
					}
				}
				);
	}

	public void showMessageWhoPlay(Runnable pRun) {

		mMessage.setMessage(mStatus.getCurrentPlayer(), Util.getString(mInfoGame.getContext(), R.string.messagePlay));
		mMessage.showAndHide(pRun);
	}

	public int[] getCountCheckers() {
		int[] res = new int[2];
		for (final Checker c : mListCheckers) {
			if(!c.isDied()) {
				// The checker's color is used as the array index, so it must be 0 or 1. Dead
				// checkers are not counted.
				res[c.getColor()] ++;
			}
		}
		return res;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Touches are ignored until a checker is selected. Every path returns true, so the scene
		// always consumes the event.
		if(mCurrentChecker != null) {
			if(touchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				mArrow.setFinish(touchEvent.getX(), touchEvent.getY());
				mArrow.setVisible(true);
			}
			if(touchEvent.getAction() == TouchEvent.ACTION_UP) {
				mArrow.setVisible(false);
				Vector2 v = mArrow.getVector2();
				float len = v.len();
				// Drags no longer than 0.22 are treated as a cancel. Longer ones are rescaled so
				// 0.22 maps to 0 and 1.0 maps to 1. For example, a length of 0.61 gives (0.61 -
				// 0.22) / 0.78 = 0.5. The length is read before nor() changes v in place.
				if(len > 0.22) {
					mCurrentChecker.go(v.nor().mul((len - 0.22f) / 0.78f));
				}
				// Selection is cleared after every release, whether or not the checker moved.
				this.setCurrentChecker(null);
			}
		}
		return true;
	}

	@Override
	public void beginContact(final Contact contact) {
		for (final Checker c : mListCheckers) {
			// A checker is toggled when its body is either side of the contact.
			if(c.getBody() == contact.getFixtureA().getBody() || c.getBody() == contact.getFixtureB().getBody()) {
				c.turnOnOff();
			}
		}

		// The sound is deferred to a scene update rather than played inside the physics callback.
		// It is skipped when no sound is loaded.
		postRunnable(
				new Runnable() {
					@Override
					public void run() {
						if (GameScene.this.getSEnv().mBamSound != null) {
							GameScene.this.getSEnv().mBamSound.play();
						}
					}
				}
				);
	}

	@Override
	public void endContact(final Contact contact) {
	}
}
