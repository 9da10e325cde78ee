/*
 * Splash screen that shows a centred logo while TextureEnvironment.getInstance runs on a worker
 * thread, then opens the start menu and closes itself. Only the small logo texture is loaded
 * before the first scene is drawn. The longer work starts in onLoadComplete, after the scene is
 * already up.
 */
package ru.elbevia.games.checkers.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import ru.elbevia.games.checkers.SoundEnvironment;
import ru.elbevia.games.checkers.TextureEnvironment;

public class LoadingActivity extends BaseGameActivity {
	
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 640;
	
	private TextureEnvironment mTEnv = null;
	private SoundEnvironment mSEnv = null;
	
	private Texture mTexture;
	private Camera mCamera;
	private Scene mScene;
	
	private Thread mThread;
	
	private TextureRegion mLogoTextureRegion;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, LoadingActivity.CAMERA_WIDTH, LoadingActivity.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(LoadingActivity.CAMERA_WIDTH, LoadingActivity.CAMERA_HEIGHT), mCamera).setNeedsSound(true));
	}
	
	@Override
	public void onLoadResources() {
		// The texture has to be large enough to hold the logo image placed at its origin (0, 0).
		this.mTexture = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLogoTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/logo_for_loading.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture);
	}
	
	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new Scene(1);
		
		final Sprite logo = new Sprite(0, 0, mLogoTextureRegion);
		// Centres the sprite on the camera: a 128×64 logo lands at ((480−128)/2, (640−64)/2) =
		// (176, 288).
		logo.setPosition((mCamera.getWidth() - logo.getWidth()) / 2, (mCamera.getHeight() - logo.getHeight()) / 2);
		mScene.getTopLayer().addEntity(logo);
		
		return mScene;
	}
	
	@Override
	public void onLoadComplete() {
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the update and UI threads, so the logo keeps rendering meanwhile. The
				// engine argument is null here, unlike the calls in the menu and game activities.
				TextureEnvironment.getInstance(LoadingActivity.this, null);
				
				LoadingActivity.this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						ActivityController.openStartMenu(LoadingActivity.this);
						// Posted to the update thread once getInstance returns. finish removes the
						// splash from the back stack, so Back from the menu does not come here
						// again.
						LoadingActivity.this.finish();
					}
				});
			}
		});
		
		mThread.start();
	}
	
}
