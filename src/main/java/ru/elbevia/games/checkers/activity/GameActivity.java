/*
 * Game screen: sets up a portrait 480×640 AndEngine camera, fetches the texture and sound
 * environments and builds a GameScene from the launch extras. AndEngine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order. That order ensures mEngine and
 * mCamera exist before the environments and the scene use them.
 */
package ru.elbevia.games.checkers.activity;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

import ru.elbevia.games.checkers.InfoGame;
import ru.elbevia.games.checkers.R;
import ru.elbevia.games.checkers.SoundEnvironment;
import ru.elbevia.games.checkers.TextureEnvironment;
import ru.elbevia.games.checkers.scene.GameScene;

public class GameActivity extends LayoutGameActivity {
	
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 640;
	
	private TextureEnvironment mTEnv = null;
	private SoundEnvironment mSEnv = null;
	
	private Camera mCamera;
	
	private InfoGame mInfoGame;
	private GameScene mGameScene;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the camera's 3:4 ratio on screens of another shape. Sound is
		// enabled because a SoundEnvironment is loaded in onLoadResources.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT), this.mCamera).setNeedsSound(true));
	}
	
	@Override
	public void onLoadResources() {
		mTEnv = TextureEnvironment.getInstance(this, mEngine);
		mSEnv = SoundEnvironment.getInstance(this, mEngine);
	}
	
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		mInfoGame = new InfoGame(this);
		
		final Intent intent = getIntent();
		// Both extras are put by ActivityController.openGame. If an Intent arrives without extras,
		// getExtras returns null and this line throws.
		mGameScene = new GameScene(mTEnv, mSEnv, mInfoGame, mCamera, 
				intent.getExtras().getInt("type"), intent.getExtras().getBoolean("continue"));
		return mGameScene;
	}
	
	@Override
	public void onLoadComplete() {
		
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.game;
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameRenderSurfaceView;
	}
	
}
