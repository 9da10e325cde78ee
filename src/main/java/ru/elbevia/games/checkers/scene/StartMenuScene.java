/*
 * Builds the start menu: a background, a logo centered horizontally at y = 33, and five scaled
 * sprite items placed below the logo by OffsetYMenuAnimator. The click handler folds the three
 * game-mode items into one case that carries the chosen game type. If no usable nickname is set,
 * it opens the nickname dialog first and starts the game from that dialog's callback. The other
 * items open the nickname dialog or the rating screen.
 */
package ru.elbevia.games.checkers.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;

import ru.elbevia.games.checkers.InfoGame;
import ru.elbevia.games.checkers.TextureEnvironment;
import ru.elbevia.games.checkers.activity.ActivityController;
import ru.elbevia.games.checkers.menu.OffsetYMenuAnimator;
import ru.elbevia.games.checkers.shape.DitherSprite;

public class StartMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {

	private static final int MENU_EMPTY = 0;
	private static final int MENU_START_U_vs_A = 1;
	private static final int MENU_START_U_vs_U = 2;
	private static final int MENU_START_A_vs_A = 3;
	private static final int MENU_SCORES = 4;
	private static final int MENU_EDIT_NICKNAME = 5;

	private InfoGame mInfoGame;

	private Sprite mLogo;
	private DitherSprite mBackground;

	private ScaleMenuItemDecorator mUvsA, mUvsU, mAvsA, mEditNickName, mScores;

	public StartMenuScene(TextureEnvironment pEnv, Camera pCamera, InfoGame pInfoGame) {
		super(pCamera);

		this.mInfoGame = pInfoGame;

		this.setBackgroundEnabled(false);

		this.setOnMenuItemClickListener(this);

		final Rectangle r = new Rectangle(pCamera.getMinX(), pCamera.getMinY(), pCamera.getWidth(), pCamera.getHeight());
		r.setColor(0.0f, 0.0f, 0.0f, 0.33f);

		this.mLogo = new Sprite((pCamera.getWidth() - pEnv.mLogoTextureRegion.getWidth()) / 2, 33, pEnv.mLogoTextureRegion);

		this.mBackground = new DitherSprite(0, 0, pEnv.mBackgroundTextureRegion);

		// menu items are placed below the logo
		final float menuOffsetY = mLogo.getY() + mLogo.getHeight();
		setMenuAnimator(new OffsetYMenuAnimator(menuOffsetY));

		// Each item scales to 1.05 when selected and 1.0 otherwise.
		this.mUvsA = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_START_U_vs_A, pEnv.mMenuGameUvsATextureRegion), 1.05f, 1.0f);
		this.mUvsU = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_START_U_vs_U, pEnv.mMenuGameUvsUTextureRegion), 1.05f, 1.0f);
		this.mAvsA = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_START_A_vs_A, pEnv.mMenuGameAvsATextureRegion), 1.05f, 1.0f);
		this.mEditNickName = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_EDIT_NICKNAME, pEnv.mMenuChangeNickTextureRegion), 1.05f, 1.0f);
		this.mScores = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SCORES, pEnv.mMenuScoresTextureRegion), 1.05f, 1.0f);

		this.getBottomLayer().addEntity(mBackground);

		this.getTopLayer().addEntity(mLogo);

		// The items are stacked in the order they are added, so scores appears above the nickname
		// item.
		this.addMenuItem(mUvsA);
		this.addMenuItem(mUvsU);
		this.addMenuItem(mAvsA);
		this.addMenuItem(mScores);
		this.addMenuItem(mEditNickName);

		this.buildAnimations();
	}

	public void refresh() {

		this.buildAnimations();
	}

	public InfoGame getInfoGame() {
		return this.mInfoGame;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene menuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		int item = pMenuItem.getID();
		int type = GameScene.GAME_U_vs_A;
		// Two-player and AI-versus-AI are rewritten to the user-versus-AI case with their own game
		// type. Any other ID keeps its value and the default type.
		switch(item) {
		case MENU_START_U_vs_U:
			item = MENU_START_U_vs_A;
			type = GameScene.GAME_U_vs_U;
			break;

		case MENU_START_A_vs_A:
			item = MENU_START_U_vs_A;
			type = GameScene.GAME_A_vs_A;
			break;

		default:
			// do nothing
		}
		switch(item) {

		case MENU_EMPTY:
			// do nothing
			return true;

		case MENU_START_U_vs_A: {
			String nn = mInfoGame.getNickName();
			final int fType = type;
			// The null test comes first so equals is never called on null.
			if(nn == null || mInfoGame.isNickNoname() || nn.equals("")) {

				// fType is final so the dialog callback can start the chosen game mode after the
				// nickname is saved.
				ActivityController.openDialogEditNickname(mInfoGame.getContext(), mInfoGame, new Runnable() {
					@Override
					public void run() {
						ActivityController.openGame(StartMenuScene.this.mInfoGame.getContext(), fType);
					}
				});
			}
			else ActivityController.openGame(mInfoGame.getContext(), type);
		}
		return true;

		case MENU_EDIT_NICKNAME:
			ActivityController.openDialogEditNickname(mInfoGame.getContext(), mInfoGame, null);
			return true;

		case MENU_SCORES: {
			ActivityController.openRating(mInfoGame.getContext(), true);
		}
		return true;

		// Unknown IDs return false, meaning the click was not handled here.
		default:
			return false;
		}
	}

}
