/*
 * Start-menu screen: a portrait 480×640 AndEngine activity whose scene is a StartMenuScene built
 * from the texture environment, the camera and a new InfoGame. Unlike GameActivity it fetches no
 * SoundEnvironment, so mSEnv stays null even though the engine enables sound. When the activity is
 * destroyed it also tears down the shared ad view.
 */
package ru.elbevia.games.checkers.activity;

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
import ru.elbevia.games.checkers.scene.StartMenuScene;
import ru.elbevia.games.checkers.view.AdViewSingle;

public class MenuActivity extends LayoutGameActivity {
	
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 640;
	
	private TextureEnvironment mTEnv = null;
	private SoundEnvironment mSEnv = null;
	
	private Camera mCamera;
	
	private InfoGame mInfoGame;
	private StartMenuScene mMenuScene;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, MenuActivity.CAMERA_WIDTH, MenuActivity.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(MenuActivity.CAMERA_WIDTH, MenuActivity.CAMERA_HEIGHT), this.mCamera).setNeedsSound(true));
	}
	
	@Override
	public void onLoadResources() {
		// onLoadEngine has already run, so mEngine is set when it is passed here.
		mTEnv = TextureEnvironment.getInstance(this, mEngine);
	}
	
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		mInfoGame = new InfoGame(this);
		mMenuScene = new StartMenuScene(mTEnv, mCamera, mInfoGame);
		return mMenuScene;
	}
	
	@Override
	public void onLoadComplete() {
		
	}
	
	@Override
	protected int getLayoutID() {
		// Uses the same layout and render surface view id as GameActivity.
		return R.layout.game;
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameRenderSurfaceView;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs after the engine's own teardown in super.onDestroy. It is the only AdViewSingle
		// call among these activities.
		AdViewSingle.onDestroy();
	}
}
